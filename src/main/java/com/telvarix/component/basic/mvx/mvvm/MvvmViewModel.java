/*
 * ViewModel base that ties together a page, one-time setup and request cancellation.
 * onMvvmViewAttach holds the page weakly and, on its first call only, injects fields through
 * ComponentX and runs init. publish and subscribe pass string commands to the page through a
 * LiveDataX. uniqueKey makes the instance an IApiAnchor whose requests Api.cancel drops in
 * onCleared.
 */
package com.telvarix.component.basic.mvx.mvvm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.telvarix.component.basic.ComponentX;
import com.telvarix.component.basic.app.view.IElegantView;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.IApiAnchor;

import java.lang.ref.WeakReference;

/**
 * ViewModel 基类：首次关联页面时注入 @Lookup 字段（数据取自页面），然后 init；作为请求锚点，销毁时取消请求
 */
public abstract class MvvmViewModel extends AndroidViewModel implements IApiAnchor {

    /**
     * Weak, so the ViewModel does not keep a destroyed page alive; each attach replaces it.
     */
    private WeakReference<IElegantView> mViewRef;
    private boolean                     mInited;
    private final LiveDataX<String>     mCommand = new LiveDataX<>();

    public MvvmViewModel(@NonNull Application application) {
        super(application);
    }

    public void onMvvmViewAttach(IElegantView view) {
        mViewRef = new WeakReference<>(view);
        // Later attaches only swap the page reference, so injection and init run once per
        // ViewModel instance.
        if (!mInited) {
            mInited = true;
            ComponentX.inject(this);
            init();
        }
    }

    /**
     * 当前关联的页面
     */
    public IElegantView getMvvmView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    protected abstract void init();

    /**
     * 向订阅的页面发出一条命令
     */
    public void publish(String command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mCommand.setValue(command);
        } else {
            // From background threads the command is posted, and several posts made before the
            // main thread runs deliver only the last one.
            mCommand.postValue(command);
        }
    }

    /**
     * 页面在自己的生命周期内接收命令
     */
    public void subscribe(LifecycleOwner owner, Observer<String> observer) {
        // Null commands are filtered out. As with any LiveData, a page that subscribes later still
        // receives the last command.
        mCommand.observeNonNull(owner, observer);
    }

    @Override
    public int uniqueKey() {
        // Identity-based key, so requests are grouped per ViewModel instance rather than per page.
        return System.identityHashCode(this);
    }

    // 页面销毁，取消未完成的请求
    @Override
    protected void onCleared() {
        super.onCleared();
        Api.cancel(uniqueKey());
    }
}
