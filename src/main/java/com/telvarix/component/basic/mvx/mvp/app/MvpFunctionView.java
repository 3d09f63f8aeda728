/*
 * AppFunctionView base whose presenter is built from @MvpV in onPreInit; init is given an empty
 * body here.
 */
package com.telvarix.component.basic.mvx.mvp.app;

import com.telvarix.component.basic.app.AppFunctionView;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;

/**
 * MVP 功能视图：presenter 取自类上的 @MvpV(p)
 */
public abstract class MvpFunctionView<HOST, P extends IMvpPresenter> extends AppFunctionView<HOST> {

    private P mPresenter;

    public MvpFunctionView(HOST host) {
        super(host);
    }

    @Override
    public void onPreInit() {
        // Unlike the page classes, no preInit hook follows presenter creation.
        mPresenter = MvpHelper.createPresenter(this);
    }

    @Override
    public void init() {
    }

    public P getPresenter() {
        return mPresenter;
    }
}
