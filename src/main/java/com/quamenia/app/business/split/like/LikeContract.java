/*
 * MVP pair for liking: the presenter takes an ILikeable and a callback, which LikePresenter calls
 * with the same object after updating it; the view declares no methods of its own.
 */
package com.quamenia.app.business.split.like;

import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

public interface LikeContract extends IMvpContract {

    interface ILikePresenter extends IMvpPresenter {

        void toggleLike(ILikeable likeable, Consumer<ILikeable> callback);
    }

    interface ILikeView extends IMvpView {

    }
}
