/*
 * Defines a like presenter that sends a toggle for an ILikeable and hands the updated item to a
 * caller-supplied Consumer. It also defines a host interface for reaching that presenter.
 */
package elsaria.haier.com.elsaria.plugin.like;

import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

public interface LikeContract extends IMvpContract {

    interface ILikePresenter extends IMvpPresenter {

        void toggleLike(ILikeable likeable, Consumer<ILikeable> apply);
    }

    interface ILikeHostPresenter extends IMvpPresenter {
        ILikePresenter getLikePresenter();
    }

    interface ILikeView extends IMvpView {
    }
}
