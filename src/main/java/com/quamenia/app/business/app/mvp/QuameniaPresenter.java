/*
 * Presenter base that prints errors only in dev config and forwards request states to its view
 * when that view accepts them.
 */
package com.quamenia.app.business.app.mvp;

import com.quamenia.app.business.common.contract.RequestContract;
import com.allevia.common.Common;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpPresenter;

public abstract class QuameniaPresenter extends MvpPresenter {

    public void report(Throwable throwable) {
        // Outside dev config, the throwable is dropped without output; a null throwable is ignored
        // either way.
        if (Common.appConfig().isDev()) {
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }
    }

    protected void onRequestState(int state) {
        IMvpView view = getView();
        // A null view or one not implementing RequestContract.V fails this check, so the state is
        // dropped.
        if (view instanceof RequestContract.V) {
            ((RequestContract.V) view).handleRequestState(state);
        }
    }
}
