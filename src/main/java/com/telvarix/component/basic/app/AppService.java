/*
 * Service base that gives a service the same injection, event registration and init steps as the
 * page classes, without views. It stops at STATE_INIT and has no onPostInit step. getActivity is
 * always null, the service is its own context, and its teardown in onDestroy runs before the
 * framework's.
 */
package com.telvarix.component.basic.app;

import android.app.Activity;
import android.arch.lifecycle.LifecycleService;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.telvarix.component.basic.ComponentX;
import com.telvarix.component.basic.app.view.IElegantView;
import com.telvarix.component.basic.app.view.IView;
import com.telvarix.component.basic.app.view.ViewOpts;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.foundation.api.IApiAnchor;

/**
 * Service 基类：创建时注册事件、注入 @Lookup 字段，然后 onPreInit → STATE_PRE_INIT → init；销毁时清理
 */
public abstract class AppService extends LifecycleService implements IView, IElegantView, IApiAnchor {

    private final AppDelegate mDelegate = new AppDelegate();

    @Override
    public void onCreate() {
        super.onCreate();
        // Attached in onCreate rather than in the constructor, unlike the fragment bases.
        mDelegate.attach(this);
        ComponentX.inject(this);
        X.registerEvent(this);
        onPreInit();
        mDelegate.setState(AppLiveLifecycleState.STATE_PRE_INIT);
        init();
        mDelegate.setState(AppLiveLifecycleState.STATE_INIT);
    }

    /**
     * init 之前
     */
    protected void onPreInit() {
    }

    protected abstract void init();

    @Override
    public void onDestroy() {
        // Cleanup runs before super.onDestroy, so it happens while the lifecycle is still active.
        X.unRegisterEvent(this);
        mDelegate.onDestroy();
        super.onDestroy();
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
        return mDelegate.getBundle();
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int uniqueKey() {
        // The identity hash is the anchor key for requests made by this service.
        return System.identityHashCode(this);
    }
}
