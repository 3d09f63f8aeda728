/*
 * Activity base that plugs the MVP helpers into AppActivity's creation steps. onInterceptPreCreate
 * returns preViewAttach's answer. onPreInit creates and attaches the presenter from @MvpV before
 * calling preInit. getViewOpts swaps in the annotated layout.
 */
package com.telvarix.component.basic.mvx.mvp.app;

import com.telvarix.component.basic.app.AppActivity;
import com.telvarix.component.basic.app.view.ViewOpts;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;

/**
 * MVP 页面：布局与 presenter 取自类上的 @MvpV
 * preViewAttach 在设置布局前（窗口设置），preInit 在 presenter 创建之后、init 之前
 */
public abstract class MvpActivity<P extends IMvpPresenter> extends AppActivity {

    private P mPresenter;

    @Override
    public boolean onInterceptPreCreate() {
        return preViewAttach();
    }

    public boolean preViewAttach() {
        return false;
    }

    @Override
    public void onPreInit() {
        // Null when the class has no @MvpV or names no presenter class.
        mPresenter = MvpHelper.createPresenter(this);
        preInit();
    }

    public void preInit() {
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public ViewOpts getViewOpts() {
        return MvpHelper.viewOpts(this, super.getViewOpts());
    }
}
