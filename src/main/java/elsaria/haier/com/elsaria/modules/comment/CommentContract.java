/*
 * MVP contracts for the comment feature, grouped as nested interfaces. Host views get comment
 * callbacks as default no-op methods, so an implementer overrides only the ones it needs.
 * Presenter contracts add posting, deletion, likes and paging on top of the shared load-more,
 * refresh, data and list contracts. The input and list contracts are both configured through
 * setCommentParams, and bindCommentListView links an input view to a list view.
 */
package elsaria.haier.com.elsaria.modules.comment;

import com.quamenia.app.business.adapter.AdapterModel;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.quamenia.app.business.model.comment.bean.AddCommentBean;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.split.like.LikeContract;
import com.allevia.common.able.Destroyable;
import com.allevia.common.funcs.Function;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;
import com.telvarix.component.basic.mvx.mvp.contract.ListContract;
import com.telvarix.component.basic.mvx.mvp.contract.LoadMoreContract;
import com.telvarix.component.basic.mvx.mvp.contract.RefreshContract;

import java.io.File;
import java.util.List;

public interface CommentContract {

    // 为所有评论数据提供回调
    interface HostV extends IMvpView, LoadMoreContract.V, RefreshContract.V, RequestContract.V {
        /**
         * The default ignores the page; CommentV redeclares this method without a body, so comment
         * views must implement it.
         */
        default void onCommentLoaded(PageBean<CommentBean> listPagedBean) {

        }
    }

    interface SimpleHostV extends IMvpView {
        default void onCommentLoaded(PageBean<CommentBean> listPagedBean) {

        }

        /**
         * Input stays off unless a host overrides this.
         */
        default boolean isEnableCommentInput() {
            return false;
        }
    }

    interface ICommentListHostView extends IMvpView {

        /**
         * Both callbacks do nothing by default.
         */
        default void onCommentLoadSuccess(PageBean<CommentBean> commentBeanPageBean) {

        }

        default void onCommentDeleteSuccess(CommentBean bean) {

        }
    }

    interface ICommentInputHostView extends IMvpView {
        default void onCommentAddSuccess(CommentBean commentBean) {

        }
    }

    // P 层
    interface CommentP extends LoadMoreContract.P, RefreshContract.P, DataContract.P,
        ListContract.P<CommentBean>, IMvpPresenter {

        /**
         * Sets what the comments belong to, an item type string and an integer id, which
         * getItemType and getItemId read back.
         */
        void setItemTypeAndId(String type, int id);

        void updateItemTypeAndItemId();

        // 获取 ItemType
        String getItemType();

        // 获取 ItemId
        int getItemId();

        // 添加文字评论
        void addTextComment(String text);

        // 添加文字评论给其他人
        void addTextComment4OtherMan(String text);

        // 添加文字评论给主贴
        void addTextComment4Post(String text);

        // 添加语音评论
        void addVoiceComment(File file, int duration);

        // 添加语音评论给其他人
        void addVoiceComment4OtherMan(File file, int duration);

        // 添加语音评论给主贴
        void addVoiceComment4Post(File file, int duration);

        // 点赞或取消
        void toggleLiked(CommentBean commentBean);

        // 刷新最后一次评论数量
        void refreshLastCount();

        /**
         * addComment takes a ready AddCommentBean, while the text and voice variants above take
         * raw text, or a file with its duration.
         */
        void addComment(AddCommentBean addCommentBean);

        void setCurCommentBean(CommentBean first, CommentBean second);

        /**
         * Takes the same two-comment pair as setCurCommentBean.
         */
        void deleteOneComment(CommentBean first, CommentBean second);

        CommentParams getCommentParams();

        void setPageSize(int pageSize);

    }

    // V 层
    interface CommentV extends HostV, IMvpView, Destroyable {

        CommentListAdapter getCommentAdapter();

        /**
         * Redeclared without a body, which removes HostV's no-op default for CommentV
         * implementers.
         */
        @Override
        void onCommentLoaded(PageBean<CommentBean> listPagedBean);

        /**
         * Separate from onCommentLoaded: signals a sent comment rather than a loaded page.
         */
        void sendCommendSuccess();

        void scrollToPosition(int itemPosition);
    }

    // 只有评论视图
    interface V extends HostV {

    }

    interface ICommentInputView extends IMvpView {

        /**
         * Pairs this input view with an ICommentListView; both sides also take CommentParams
         * through their own setCommentParams.
         */
        void bindCommentListView(ICommentListView listView);

        void clearInputView();

        void onCommentAddSuccess(CommentBean commentBean);

        void setCommentActiveState(boolean active);

        void setCommentParams(CommentParams params);

        void setTargetComment(CommentBean targetComment);
    }

    /**
     * The target comment set here is read back through getTargetComment; CommentParams arrive
     * through setCommentParams.
     */
    interface ICommentInputPresenter extends IMvpPresenter {

        void setCommentParams(CommentParams params);

        // 添加文字评论
        void addTextComment(String text);

        // 添加语音评论
        void addVoiceComment(File file, int duration);

        // 获取、设置目标评论
        CommentBean getTargetComment();

        void setTargetComment(CommentBean targetComment);

    }

    /**
     * Pages AdapterModel rows through the shared paged-presenter contract, while its own methods
     * take CommentBean.
     */
    interface ICommentListPresenter extends QuameniaPageContract.IPresenter<AdapterModel> {
        void setCommentParams(CommentParams params);

        void deleteComment(CommentBean commentBean);

        void addCommentOnTop(CommentBean commentBean);

        /**
         * The mapper is a Function from Void to a comment list, the same type that
         * ICommentListView.startLoadComments accepts.
         */
        void setMapper(Function<Void, List<CommentBean>> mapper);
    }

    interface ICommentListView extends QuameniaPageContract.IView, LikeContract.ILikeView {

        /**
         * The three callbacks default to no-ops; only the loading and parameter methods below must
         * be implemented.
         */
        default void onCommentLoadSuccess(PageBean<CommentBean> commentBeanPageBean) {

        }

        default void onCommentDeleteSuccess(CommentBean bean) {

        }

        default void onCommentAddSuccess(CommentBean commentBean) {

        }

        /**
         * Two forms: without a mapper, and with one of the same type the list presenter's
         * setMapper takes.
         */
        void startLoadComments();

        void startLoadComments(Function<Void, List<CommentBean>> mapper);

        void setCommentParams(CommentParams params);

    }

    /**
     * Sub-comment view: combines a data view with the list-host, input-host and like callbacks,
     * plus a detail-update callback.
     */
    interface ICommentSubView extends IMvpView, DataContract.V, ICommentListHostView,
        ICommentInputHostView, LikeContract.ILikeView {
        void onCommentDetailUpdate(CommentBean commentBean);
    }

    /**
     * Sub-comment presenter: supplies the comment being shown through getComment.
     */
    interface ICommentSubPresenter extends IMvpPresenter, DataContract.P {
        CommentBean getComment();
    }


}
