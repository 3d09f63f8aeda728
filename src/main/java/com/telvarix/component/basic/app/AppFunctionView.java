/*
 * Attaches a piece of UI logic, with no layout of its own, to a host such as an Activity, a
 * Fragment or another view object. All setup runs inside the constructor. It finds a root view in
 * the host, binds it, hooks into the host's result callbacks and lifecycle, injects, registers for
 * events and runs the init steps. Data, activity, context, lifecycle and anchor key come from the
 * host when it supports them; otherwise they come from the delegate or are null.
 */
package com.telvarix.component.basic.app;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.allevia.common.able.Destroyable;
import com.telvarix.component.basic.ComponentX;
import com.telvarix.component.basic.app.view.IElegantView;
import com.telvarix.component.basic.app.view.IInitFlow;
import com.telvarix.component.basic.app.view.IInitFlow$$CC;
import com.telvarix.component.basic.app.view.IOnResultView;
import com.telvarix.component.basic.app.view.IView;
import com.telvarix.component.basic.app.view.ViewOpts;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.foundation.api.IApiAnchor;

/**
 * 功能视图：没有自己的页面，附着在宿主（Activity、Fragment 或其它 IMvpView）上完成一块功能
 * 构造时绑定宿主视图中的控件、注入 @Lookup 字段，然后 onPreInit → STATE_PRE_INIT → init → onPostInit；
 * 生命周期、数据、请求锚点都跟随宿主，宿主销毁时 onDestroy
 */
public abstract class AppFunctionView<HOST> implements IView, IElegantView, IInitFlow, IApiAnchor,
        IOnResultView, LifecycleOwner, Destroyable {

    protected HOST mHostView;

    private final AppDelegate mDelegate = new AppDelegate();

    /**
     * init runs inside this constructor, before a subclass's field initializers and constructor
     * body. Overrides of the init steps must therefore not depend on them.
     */
    public AppFunctionView(HOST host) {
        mHostView = host;
        mDelegate.attach(this);
        // A Fragment host yields its view only after onCreateView, so building this earlier passes
        // a null root.
        mDelegate.setRootView(rootViewOf(host));
        mDelegate.bind();
        if (host instanceof IView) {
            ((IView) host).getViewDelegate().addOnResultView(this);
        }
        // Ties destruction to the host: the host's ON_DESTROY calls onDestroy. Hosts that are not
        // LifecycleOwners get no such call from this class.
        if (host instanceof LifecycleOwner) {
            ((LifecycleOwner) host).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                void onHostDestroy() {
                    onDestroy();
                }
            });
        }
        ComponentX.inject(this);
        X.registerEvent(this);
        onPreInit();
        mDelegate.setState(AppLiveLifecycleState.STATE_PRE_INIT);
        init();
        mDelegate.setState(AppLiveLifecycleState.STATE_INIT);
        onPostInit();
        mDelegate.setState(AppLiveLifecycleState.STATE_POST_INIT);
    }

    private static View rootViewOf(Object host) {
        if (host instanceof Fragment) {
            return ((Fragment) host).getView();
        }
        Activity activity = host instanceof Activity ? (Activity) host
                : host instanceof IElegantView ? ((IElegantView) host).getActivity() : null;
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    @Override
    public boolean onInterceptPreCreate() {
        return false;
    }

    @Override
    public void onPreInit() {
    }

    @Override
    public void onPostInit() {
        IInitFlow$$CC.onPostInit(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public void onDestroy() {
        X.unRegisterEvent(this);
        mDelegate.onDestroy();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return ((LifecycleOwner) mHostView).getLifecycle();
    }

    @Override
    public IDelegate getViewDelegate() {
        return mDelegate;
    }

    @Override
    public ViewOpts getViewOpts() {
        return mDelegate.getViewOpts();
    }

    @NonNull
    @Override
    public Bundle getData() {
        return mHostView instanceof IElegantView ? ((IElegantView) mHostView).getData() : mDelegate.getBundle();
    }

    @Override
    public Activity getActivity() {
        return mHostView instanceof IElegantView ? ((IElegantView) mHostView).getActivity() : null;
    }

    @Override
    public Context getContext() {
        return mHostView instanceof IElegantView ? ((IElegantView) mHostView).getContext() : null;
    }

    @Override
    public int uniqueKey() {
        // Reusing the host's key puts this view's requests in the same Api group, so cancelling
        // the host's key also cancels them.
        return mHostView instanceof IApiAnchor ? ((IApiAnchor) mHostView).uniqueKey() : System.identityHashCode(this);
    }
}
