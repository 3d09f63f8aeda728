/*
 * Fragment base that creates its presenter from @MvpV in onPreInit and calls preInit after it. Its
 * layout comes from the annotation through MvpHelper.
 */
package com.telvarix.component.basic.mvx.mvp.app;

import com.telvarix.component.basic.app.AppFragment;
import com.telvarix.component.basic.app.view.ViewOpts;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;

/**
 * MVP Fragment：布局与 presenter 取自类上的 @MvpV
 * preInit 在 presenter 创建之后、init 之前
 */
public abstract class MvpFragment<P extends IMvpPresenter> extends AppFragment {

    private P mPresenter;

    @Override
    public void onPreInit() {
        // If onPreInit runs again on the same fragment instance, the existing presenter and its
        // state are kept rather than replaced.
        if (mPresenter == null) {
            mPresenter = MvpHelper.createPresenter(this);
        }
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
