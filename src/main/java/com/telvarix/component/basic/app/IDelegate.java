/*
 * Contract for a screen helper that is a LifecycleOwner, destroyable, an API anchor and a receiver
 * of activity and permission results. A target owner is attached, and lifecycle observers and
 * extra result views are added to it. The helper exposes the screen's Bundle and ViewOpts, sets or
 * builds the content view, posts delayed runnables, collects Rx disposables and issues permission
 * requests.
 */
package com.telvarix.component.basic.app;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allevia.common.able.Destroyable;
import com.telvarix.component.basic.app.view.IOnResultView;
import com.telvarix.component.basic.app.view.ViewOpts;
import com.telvarix.component.basic.foundation.api.IApiAnchor;
import com.telvarix.component.basic.mvx.mvvm.LiveDataX;

import io.reactivex.disposables.Disposable;

public interface IDelegate extends Destroyable, LifecycleOwner, IOnResultView, IApiAnchor {

    // 设置目标对象
    <T extends LifecycleOwner> void attach(T target);

    // 添加 LifecycleObserver
    void addObserver(@NonNull LifecycleObserver observer);

    // 获取 Bundle
    @NonNull
    Bundle getBundle();

    // 获取 ViewOpts
    ViewOpts getViewOpts();

    // 添加 IOnResultView
    void addOnResultView(IOnResultView onResultView);

    void setContentView(AppActivity activity);

    View onCreateView(LayoutInflater inflater, ViewGroup container);

    void bind();
    
    AppLiveLifecycleState getLifecycleState();

    void addDisposable(Disposable disposable);

    Handler post(final Runnable runnable, long delay);

    /**
     * Takes any number of permission names and returns a LiveDataX that carries an
     * AppPermission.Response.
     */
    LiveDataX<AppPermission.Response> requestPermission(String... permissions);
}
