package com.telvarix.component.basic.mvx.mvp.app;

import com.telvarix.component.basic.app.AppFragment;
import com.telvarix.component.basic.app.view.ViewOpts;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;

/**
 * MVP Fragment：布局与 presenter 取自类上的 @MvpV
 * preInit 在 presenter 创建之后、init 之前；lazyLoad 在 Fragment 第一次对用户可见时调用
 */
public abstract class MvpFragment<P extends IMvpPresenter> extends AppFragment {

    private P       mPresenter;
    private boolean mViewReady;
    private boolean mLazyLoaded;

    @Override
    public void onPreInit() {
        if (mPresenter == null) {
            mPresenter = MvpHelper.createPresenter(this);
        }
        preInit();
    }

    public void preInit() {
    }

    @Override
    public void onPostInit() {
        super.onPostInit();
        mViewReady = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (mViewReady && !mLazyLoaded && getUserVisibleHint()) {
            mLazyLoaded = true;
            lazyLoad();
        }
    }

    public void lazyLoad() {
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public ViewOpts getViewOpts() {
        return MvpHelper.viewOpts(this, super.getViewOpts());
    }
}
