/*
 * Pairs a collect view, which is told whether an add or a delete succeeded, with a presenter that
 * issues those requests by item id and type.
 */
package com.quamenia.app.business.split.collect;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

public interface CollectContract  extends IMvpContract {
    interface IView extends IMvpView {
        void delCollectResult(boolean success);
        void addCollectResult(boolean success);
    }

    interface IPresenter extends IMvpPresenter {
        void postAddCollect(String collectedId,String type);
        void postDelCollect(String collected,String type);
    }
}
