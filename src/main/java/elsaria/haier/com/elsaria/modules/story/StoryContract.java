/*
 * Declares the view and presenter interfaces of the story screens in pairs: index host, cover,
 * play and science list. Several views also take on the comment, collect and request contracts, so
 * a screen implementing them must supply those methods too. Nothing here holds state; these are
 * only the method sets that a screen and its presenter call on each other.
 */
package elsaria.haier.com.elsaria.modules.story;

import android.support.v7.widget.RecyclerView;

import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.story.bean.RelatedStoryBean;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.story.dto.RelatedStoryBeanDTO;
import com.quamenia.app.business.split.collect.CollectContract;
import com.telvarix.adapter.collections.LightList;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

import java.util.List;

import elsaria.haier.com.elsaria.modules.comment.CommentContract;

/**
 * Contracts of the story pages: the cover page host (Index), the cover fragments (V/P), the play
 * screen (IPlayView/IPlayPresenter) and the popular-science list.
 */
public interface StoryContract extends IMvpContract {

    // 封面页宿主
    interface IndexV extends IMvpView {

        /**
         * Takes the app's common StoryBean, a different type from the model StoryBean that
         * P.getStoryBean returns, so the two cannot be passed for each other.
         */
        void updateOnResult(elsaria.haier.com.elsaria.common.beans.StoryBean storyBean);
    }

    interface IndexP extends IMvpPresenter {

        void loadDatas();
    }

    // 封面页
    interface V extends IMvpView, RequestContract.V, CollectContract.IView,
            CommentContract.ICommentListHostView {

        void updateStoryUI();

        /**
         * Returns a raw adapter type, so callers get no compile-time check of its view holder
         * type.
         */
        RecyclerView.Adapter getContentAdapter();
    }

    interface P extends IMvpPresenter {

        int getStoryId();

        int getCurrentCount();

        StoryBean getStoryBean();

        List<StoryItemBean> getStoryBeanList();

        void sortBeanList(boolean isReverse);

        void loadDatas();

        void setExpandList(boolean expand);
    }

    // 播放页
    interface IPlayView extends IMvpView, CommentContract.ICommentListHostView,
            CommentContract.ICommentInputHostView {

        void showExperiment(boolean isShow);

        void onRelatedStoryUpdate(RelatedStoryBeanDTO bean);

        void onSubsetStoryUpdate(StoryItemBean audioInfo);
    }

    interface IPlayPresenter extends IMvpPresenter {

        void getStoryExperiment(int storyId);

        void getRelatedStory(int storyId);

        ExperSubsetBean getTechExperBean();

        /**
         * Returns a LightList rather than the plain List that P's getters use.
         */
        LightList<RelatedStoryBean> getRelatedDatas();

        void requestSubsetStory(int id);
    }

    // 小科普
    interface ScienceView extends QuameniaPageContract.IPagefulView {

    }

    /**
     * Adds nothing to the paged presenter contract, so it serves only as a named type for the
     * science list.
     */
    interface SciencePresenter extends QuameniaPageContract.IPagefulPresenter {

    }
}
