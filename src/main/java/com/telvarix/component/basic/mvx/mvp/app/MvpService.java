/*
 * Service base that creates its presenter from @MvpV(p) during onPreInit. The annotation's layout
 * is not used here, and getPresenter returns null when no presenter class is given.
 */
package com.telvarix.component.basic.mvx.mvp.app;

import com.telvarix.component.basic.app.AppService;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;

/**
 * MVP Service：presenter 取自类上的 @MvpV(p)，在 init 之前创建
 */
public abstract class MvpService<P extends IMvpPresenter> extends AppService {

    private P mPresenter;

    @Override
    protected void onPreInit() {
        mPresenter = MvpHelper.createPresenter(this);
    }

    public P getPresenter() {
        return mPresenter;
    }
}
