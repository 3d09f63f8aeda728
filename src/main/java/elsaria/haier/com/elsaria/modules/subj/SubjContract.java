/*
 * Groups the MVP interfaces for the subject screens: one view/presenter pair for a single
 * subject's detail and one for the paged subject list, built from shared refresh, load-more, list
 * and request contracts.
 */
package elsaria.haier.com.elsaria.modules.subj;

import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StorySubjectBean;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;
import com.telvarix.component.basic.mvx.mvp.contract.ListContract;
import com.telvarix.component.basic.mvx.mvp.contract.LoadMoreContract;
import com.telvarix.component.basic.mvx.mvp.contract.RefreshContract;

import java.util.List;

import elsaria.haier.com.elsaria.modules.comment.CommentContract;

/**
 * @anno:  专题契约类
 */
public interface SubjContract extends IMvpContract {

    /**
     * 专题详情
     */
    interface IView extends RequestContract.V, IMvpView, CommentContract.ICommentListHostView {

        /**
         * Called by the presenter after a detail request succeeds, with the bean just fetched.
         */
        void updateStorySubjView(StorySubjectBean storySubjectBean);


    }

    /**
     * Exposes the last loaded subject and its stories; in SubjPresenter both stay null until a
     * request succeeds. getItemId returns the subject id.
     */
    interface IPresenter extends DataContract.P, IMvpPresenter {
        StorySubjectBean getStorySubjData();

        List<StoryBean> getStoryBeans();

        int getItemId();

    }

    /**
     * 专题列表
     */
    interface IListView extends LoadMoreContract.V, RefreshContract.V, RequestContract.V, DataContract.V, IMvpView, ListContract.V {

    }

    /**
     * Combines refresh, load-more and data loading with a list contract typed on StorySubjectBean.
     */
    interface IListPresenter extends LoadMoreContract.P, RefreshContract.P, DataContract.P, IMvpPresenter,ListContract.P<StorySubjectBean> {

    }

}
