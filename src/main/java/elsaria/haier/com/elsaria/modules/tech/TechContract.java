/*
 * Groups the MVP view and presenter interfaces for the experiment screens: uploading a work,
 * paging my works and an experiment's works, the experiment detail with its videos, a work's
 * detail with comments, and a catalog. Most interfaces declare few or no methods of their own and
 * instead mix in shared contracts for data loading, requests, lists, paging, likes, collects, ads,
 * hits and comments. A presenter reports back through its paired view, e.g.
 * IExperWorkDetailPresenter loads a work and the view receives it through onExperWorkUpdate.
 */
package elsaria.haier.com.elsaria.modules.tech;

import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.exper.bean.ExperWorkBean;
import com.quamenia.app.business.split.ad.AdContract;
import com.quamenia.app.business.split.collect.CollectContract;
import com.quamenia.app.business.split.hits.HitsContract;
import com.quamenia.app.business.split.like.LikeContract;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;
import com.telvarix.component.basic.mvx.mvp.contract.ListContract;

import java.util.List;

import elsaria.haier.com.elsaria.modules.comment.CommentContract;
import elsaria.haier.com.elsaria.modules.tech.model.TechWrapBean;

public interface TechContract extends IMvpContract {

    interface UploadV extends IMvpView, DataContract.V, RequestContract.V, ListContract.V {
        void onGetMyExperWork(ExperWorkBean experWorkBean);

        void onUploadResult(boolean success);
    }

    interface IMyExperWorkView extends IMvpView, QuameniaPageContract.IView, LikeContract.ILikeView {

    }

    /**
     * Pages TechWrapBean items; deleteWork receives the row position together with the work id.
     */
    interface IMyExperWorkPresenter extends IMvpPresenter, QuameniaPageContract.IPresenter<TechWrapBean> {
        void deleteWork(int position, int worksId);
    }

    /**
     * The works list adds like callbacks on top of paging and request callbacks, and its
     * presenter, WorksP, pages the same TechWrapBean type as IMyExperWorkPresenter.
     */
    interface WorksV extends IMvpView, RequestContract.V,
            QuameniaPageContract.IView,
            LikeContract.ILikeView {

    }

    interface WorksP extends IMvpPresenter, RequestContract.P,
            QuameniaPageContract.IPresenter<TechWrapBean> {

    }

    interface ITechExperView extends IMvpView, DataContract.V, RequestContract.V,
            CollectContract.IView, LikeContract.ILikeView,
            AdContract.IAdView, HitsContract.IHitsView {

        void onGetExperPlayItem(List<ExperSubsetBean> techVideos, int position);

        void onUpdateTechInfo(String intro);

        void onGetVideoBean(ExperSubsetBean videoBean);

        void updateSubButtonUi(ExperSubsetBean currentExperBean);
    }

    interface ITechExperPresenter extends IMvpPresenter, DataContract.P, RequestContract.P {
        void getExperDetailData();

        void playTechVideoPart(int position);

        /**
         * Lets a caller read the presenter's current sub-experiment, the same type passed to
         * updateSubButtonUi.
         */
        ExperSubsetBean getCurrentExperBean();
    }

    /**
     * getExperWork returns the presenter's last loaded work; ExperWorkDetailPresenter returns null
     * until its detail request succeeds.
     */
    interface IExperWorkDetailPresenter extends IMvpPresenter, DataContract.P{

        ExperWorkBean getExperWork();
    }

    /**
     * Combines the comment list and comment input host callbacks with likes, because the work
     * detail screen hosts both comment views and a liked work header.
     */
    interface IExperWorkDetailView extends IMvpView,
            DataContract.V,
            CommentContract.ICommentListHostView,
            CommentContract.ICommentInputHostView,
            LikeContract.ILikeView {

        void onExperWorkUpdate(ExperWorkBean bean);
    }

    /**
     * ListContract.P is typed on LocalMedia, the picked media items; uploadWorkImageFile and
     * submitMyWork both take the text content plus that media list.
     */
    interface UploadP extends IMvpPresenter, DataContract.P, RequestContract.P,
            ListContract.P<LocalMedia> {
        void getMyExperWork();

        void uploadWorkImageFile(String content, List<LocalMedia> localMediaList);

        void submitMyWork(String content, List<LocalMedia> localMediaList);

        int getExperimentId();
    }

    interface ICatalogView extends IMvpView, DataContract.V {

    }

    interface ICatalogPresenter extends IMvpPresenter, DataContract.P {

    }

    /**
     * Extends only the like view, not IMvpView, so implementers get like callbacks without the MVP
     * view contract.
     */
    interface IWorkListView extends LikeContract.ILikeView {

    }
}
