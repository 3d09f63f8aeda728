/*
 * Base activity that runs a fixed creation sequence and hands layout, view binding, lifecycle
 * state, result and permission callbacks and cleanup to one AppDelegate. The delegate is attached
 * first, so every later step, onInterceptPreCreate included, can reach it. Its extras bundle is
 * the page data used for injection, and uniqueKey is the key the delegate cancels requests by on
 * destroy.
 */
package com.telvarix.component.basic.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.telvarix.component.basic.ComponentX;
import com.telvarix.component.basic.app.view.IElegantView;
import com.telvarix.component.basic.app.view.IInitFlow;
import com.telvarix.component.basic.app.view.IInitFlow$$CC;
import com.telvarix.component.basic.app.view.IView;
import com.telvarix.component.basic.app.view.ViewOpts;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.foundation.api.IApiAnchor;

/**
 * Activity 基类，创建顺序：
 * onInterceptPreCreate（窗口设置，返回 true 则不再继续）→ 设置 @Layout 布局并绑定视图 →
 * 注入（extras、presenter 等 @Lookup 字段）→ onPreInit → STATE_PRE_INIT（presenter.init）→
 * init → onPostInit
 */
public abstract class AppActivity extends AppCompatActivity implements IView, IElegantView, IInitFlow, IApiAnchor {

    private final AppDelegate mDelegate = new AppDelegate();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mDelegate.attach(this);
        // Asked before super.onCreate, so theme and window setup can happen in time; when it
        // returns true, no layout, binding, injection or init follows, though onDestroy still
        // cleans up.
        boolean intercept = onInterceptPreCreate();
        super.onCreate(savedInstanceState);
        if (intercept) {
            return;
        }
        mDelegate.setContentView(this);
        // Binding needs the root view that setContentView just stored, so these two calls keep
        // this order.
        mDelegate.bind();
        ComponentX.inject(this);
        X.registerEvent(this);
        onPreInit();
        // Each state is set after its step returns, so anything waiting on a state runs after that
        // step and before the next.
        mDelegate.setState(AppLiveLifecycleState.STATE_PRE_INIT);
        init();
        mDelegate.setState(AppLiveLifecycleState.STATE_INIT);
        onPostInit();
        mDelegate.setState(AppLiveLifecycleState.STATE_POST_INIT);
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
        // Uses the interface's shared default body.
        IInitFlow$$CC.onPostInit(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 之后的注入（如 Mantis.inject(group, this)）读新的 extras
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delegate passes the result to each registered IOnResultView.
        getViewDelegate().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The delegate settles matching pending permission requests first, then tells the result
        // views.
        getViewDelegate().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        X.unRegisterEvent(this);
        // The delegate then cancels requests keyed by uniqueKey, disposes subscriptions and drops
        // posted runnables.
        mDelegate.onDestroy();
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
    public AppActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int uniqueKey() {
        // The identity hash differs between live instances in practice, but it is not guaranteed
        // unique.
        return System.identityHashCode(this);
    }
}
