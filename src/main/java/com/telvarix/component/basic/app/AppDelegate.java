/*
 * Holds the per-page state that pages hand over: the owner, the root view, cached view options, a
 * handler, an empty-bundle fallback, the lifecycle state, Rx subscriptions, result views and
 * pending permission requests. attach must come first, since most methods read mTarget. The root
 * view comes from setContentView, onCreateView or setRootView and is then used by bind. Result and
 * permission callbacks run over copies of the lists, and onDestroy cancels requests by uniqueKey
 * and clears what the delegate holds.
 */
package com.telvarix.component.basic.app;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvarix.component.basic.app.view.IElegantView;
import com.telvarix.component.basic.app.view.IOnResultView;
import com.telvarix.component.basic.app.view.IView;
import com.telvarix.component.basic.app.view.ViewOpts;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.IApiAnchor;
import com.telvarix.component.basic.mvx.mvvm.LiveDataX;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 页面代理：页面（Activity、Fragment、DialogFragment、功能视图、Service）把布局、视图绑定、
 * 初始化状态、结果回调、权限、延时任务与请求的清理交给它；页面销毁时调用 onDestroy
 */
public class AppDelegate implements IDelegate {

    private LifecycleOwner mTarget;
    private ViewOpts       mViewOpts;
    private View           mRootView;
    private Handler        mHandler;
    private Bundle         mEmptyBundle;

    private final AppLiveLifecycleState mLifecycleState = new AppLiveLifecycleState();
    private final CompositeDisposable   mDisposables    = new CompositeDisposable();
    private final List<IOnResultView>   mOnResultViews  = new ArrayList<>();
    private final List<AppPermission>   mPermissions    = new ArrayList<>();

    @Override
    public <T extends LifecycleOwner> void attach(T target) {
        mTarget = target;
    }

    @Override
    public void addObserver(@NonNull LifecycleObserver observer) {
        // Throws on a null mTarget, so attach must come before this.
        mTarget.getLifecycle().addObserver(observer);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mTarget.getLifecycle();
    }

    @NonNull
    @Override
    public Bundle getBundle() {
        // Activities give their intent extras and fragments their arguments; any other owner, or a
        // missing bundle, gets the empty fallback.
        Bundle bundle = null;
        if (mTarget instanceof Activity) {
            Intent intent = ((Activity) mTarget).getIntent();
            bundle = intent == null ? null : intent.getExtras();
        } else if (mTarget instanceof android.support.v4.app.Fragment) {
            bundle = ((android.support.v4.app.Fragment) mTarget).getArguments();
        }
        if (bundle == null) {
            // One empty bundle is made per delegate and reused, so values put into it stay between
            // calls; the result is never null.
            if (mEmptyBundle == null) {
                mEmptyBundle = new Bundle();
            }
            bundle = mEmptyBundle;
        }
        return bundle;
    }

    @Override
    public ViewOpts getViewOpts() {
        if (mViewOpts == null) {
            // Built once from the owner's class and cached.
            mViewOpts = ViewOpts.of(mTarget.getClass());
        }
        return mViewOpts;
    }

    // 页面可以重写 getViewOpts
    private int layoutOf() {
        // The owner's own getViewOpts wins, so an override is honoured; a null options object
        // gives layout 0.
        ViewOpts opts = mTarget instanceof IView ? ((IView) mTarget).getViewOpts() : getViewOpts();
        return opts == null ? 0 : opts.getLayout();
    }

    @Override
    public void setContentView(AppActivity activity) {
        int layout = layoutOf();
        // A layout of 0 or less skips setContentView, yet the decor view is still stored, so bind
        // works against whatever the window holds.
        if (layout > 0) {
            activity.setContentView(layout);
        }
        mRootView = activity.getWindow().getDecorView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        int layout = layoutOf();
        // Without a layout a fragment gets a null view, and bind then does nothing.
        mRootView = layout > 0 ? inflater.inflate(layout, container, false) : null;
        return mRootView;
    }

    /**
     * 绑定到宿主的视图（功能视图没有自己的布局）
     */
    void setRootView(View rootView) {
        mRootView = rootView;
    }

    View getRootView() {
        return mRootView;
    }

    @Override
    public void bind() {
        if (mRootView != null) {
            // ButterKnife binds the owner's annotated fields against the root view; with no root
            // view nothing is bound.
            ButterKnife.bind(mTarget, mRootView);
        }
    }

    @Override
    public AppLiveLifecycleState getLifecycleState() {
        return mLifecycleState;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    public Handler post(final Runnable runnable, long delay) {
        if (mHandler == null) {
            // Made lazily on the main looper, so posted runnables run on the main thread whatever
            // thread posts them; onDestroy removes any still pending.
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(runnable, delay);
        // Returned so the caller can remove the runnable itself.
        return mHandler;
    }

    @Override
    public LiveDataX<AppPermission.Response> requestPermission(String... permissions) {
        AppPermission permission = new AppPermission();
        // Kept until it reports the result as handled or the page is destroyed.
        mPermissions.add(permission);
        // Only IElegantView owners supply an activity; others pass null.
        Activity activity = mTarget instanceof IElegantView ? ((IElegantView) mTarget).getActivity() : null;
        return permission.request(mTarget, activity, permissions);
    }

    @Override
    public void addOnResultView(IOnResultView onResultView) {
        mOnResultViews.add(onResultView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Iterates a copy, so a view may add or remove views during the callback without breaking
        // the loop.
        for (IOnResultView view : new ArrayList<>(mOnResultViews)) {
            view.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (AppPermission permission : new ArrayList<>(mPermissions)) {
            // Each pending request checks the result; those that return true are done and dropped,
            // and the rest keep waiting.
            if (permission.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                mPermissions.remove(permission);
            }
        }
        for (IOnResultView view : new ArrayList<>(mOnResultViews)) {
            view.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public int uniqueKey() {
        // Owners that implement IApiAnchor choose the key; for AppActivity both branches give its
        // identity hash.
        return mTarget instanceof IApiAnchor ? ((IApiAnchor) mTarget).uniqueKey() : System.identityHashCode(mTarget);
    }

    @Override
    public void onDestroy() {
        // Requests tagged with this page's key are cancelled first; the composite is cleared, not
        // disposed, so it stays usable.
        Api.cancel(uniqueKey());
        mDisposables.clear();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // The lifecycle state, result views and pending permissions are emptied, so nothing is
        // called back after destroy.
        mLifecycleState.clear();
        mOnResultViews.clear();
        mPermissions.clear();
    }

    void setState(String state) {
        mLifecycleState.setState(state);
    }
}
