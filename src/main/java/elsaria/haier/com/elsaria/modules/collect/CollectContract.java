/*
 * Pairs each favourites screen with a presenter and a view interface: one pair for the index page
 * that shows the totals, and one pair for each list of saved posts, animations, album stories,
 * single stories and experiments. List presenters inherit paging from QuameniaPageContract, typed
 * by the bean they load, and each adds a delCollect that removes one entry. The list views add
 * nothing beyond paging and MVP hooks, while the index view also receives the totals.
 */
package elsaria.haier.com.elsaria.modules.collect;

import com.quamenia.app.business.common.beans.PostBean;
import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import elsaria.haier.com.elsaria.modules.collect.dtos.CollectCountBean;

public interface CollectContract extends IMvpContract {

    interface IndexP extends DataContract.P, RequestContract.P, IMvpPresenter {
    }

    interface IndexV extends DataContract.V, RequestContract.V, IMvpView {
        /**
         * The index presenter calls this whenever totals arrive from the server and again after
         * each local deletion, so it can run many times on one screen.
         */
        void updateOnCountRequested(CollectCountBean countBean);
    }

    interface PostP extends QuameniaPageContract.IPresenter<PostBean>, IMvpPresenter {
        /**
         * Post removal identifies the row by its adapter position, while the other list presenters
         * take an Extra instead.
         */
        void delCollect(int id, int position);
    }

    interface PostV extends QuameniaPageContract.IView, IMvpView {
    }

    interface AnimP extends QuameniaPageContract.IPresenter<VideoBean>, IMvpPresenter {
        void delCollect(int id, Extra extra);
    }

    interface AnimV extends QuameniaPageContract.IView, IMvpView {
    }

    interface StoryUnionP extends QuameniaPageContract.IPresenter<StoryBean>, IMvpPresenter {
        void delCollect(int id, Extra extra);
    }
    interface StorySubsetV extends QuameniaPageContract.IView, IMvpView {
    }

    interface StorySubsetP extends QuameniaPageContract.IPresenter<StoryItemBean>, IMvpPresenter {
        void delCollect(int id, Extra extra);
    }
    interface StoryUnionV extends QuameniaPageContract.IView, IMvpView {
    }

    interface GameP extends QuameniaPageContract.IPresenter<ExperSubsetBean>, IMvpPresenter {
        void delCollect(int id, Extra extra);
    }

    interface GameV extends QuameniaPageContract.IView, IMvpView {
    }
}
