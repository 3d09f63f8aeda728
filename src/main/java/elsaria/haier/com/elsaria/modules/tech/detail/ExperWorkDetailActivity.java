/*
 * Shows one experiment work with its comments. startActivity stores the work id under the extra
 * key "id", the same key the @Lookup on mItemId reads; init sets up the title bar and asks the
 * presenter to load, and the presenter calls onExperWorkUpdate with the loaded work. Only then are
 * the comment input and list views built around one CommentStatus, the work is bound as a header
 * row above the comments, and comments start loading. The share button reads the work back from
 * the presenter through getExperWork.
 */
package elsaria.haier.com.elsaria.modules.tech.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.model.comment.bean.CommentStatus;
import com.quamenia.app.business.model.exper.bean.ExperWorkBean;
import com.quamenia.app.business.split.like.LikeContract;
import com.quamenia.app.business.split.like.LikePresenter;
import com.quamenia.app.business.util.EmojiUutil;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.social.core.model.ShareObj;
import com.telvarix.social.core.util.FileUtil;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.TechWorksItemBinder;
import elsaria.haier.com.elsaria.common.dialog.ShareDialog;
import elsaria.haier.com.elsaria.modules.comment.input.CommentInputMvpView;
import elsaria.haier.com.elsaria.modules.comment.list.CommentListMvpView;
import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.model.TechWrapBean;

@Layout(R.layout.tech_exper_work_detail_activity)
public class ExperWorkDetailActivity extends QuameniaActivity implements
        TechContract.IExperWorkDetailView {

    public static void startActivity(Context context, int itemId) {
        Intent intent = new Intent(context, ExperWorkDetailActivity.class);
        intent.putExtra("id", itemId);
        context.startActivity(intent);
    }

    @BindView(R.id.title_view)
    TitleView mTitleView;

    @Lookup("id")
    int mItemId;
    /**
     * Both presenters come from the MVP_P lookup with their concrete class; mLikePresenter is
     * passed to the header item binder in onExperWorkUpdate.
     */
    @Lookup(clazz = LikePresenter.class, value = "MVP_P")
    LikeContract.ILikePresenter mLikePresenter;
    @Lookup(clazz = ExperWorkDetailPresenter.class, value = "MVP_P")
    TechContract.IExperWorkDetailPresenter mPresenter;
    /**
     * Injected from KEY_COMMENT_PARAMS, but onExperWorkUpdate replaces it with new params each
     * time a work arrives.
     */
    @Lookup("KEY_COMMENT_PARAMS")
    CommentParams mCommentParams;

    /**
     * Created in onExperWorkUpdate, so both stay null until the first work loads.
     */
    private CommentInputMvpView mCommentInputMvpView;
    private CommentListMvpView  mCommentListView;

    @Override
    public void init() {
        mTitleView.initTitleView("作品详情");
        mTitleView.setClickLeftFinish(getActivity());
        // The right icon is the share entry; its click listener is set just below.
        mTitleView.setRightImgIconRes(R.drawable.icon_share_black);
        // Builds the share content from the work the presenter holds. The content is decoded from
        // non-lossy ASCII escapes, and empty content falls back to a fixed caption; a work without
        // pictures shares the launcher icon, as the list does.
        mTitleView.getRightImgView().setOnClickListener(v -> {
            ExperWorkBean bean = mPresenter.getExperWork();
            String workContent = bean.getContent();
            // buildWebObj receives the text, a fixed second caption, an image path and the web URL
            // built from the work id by Urls.makeTechWorksWebUrl.
            ShareObj shareObj = ShareObj.buildWebObj(
                    EmojiUutil.decodeFromNonLossyAscii(
                            EmptyX.isEmpty(workContent) ? "这是一个非常有意思的实验，玩了停不下来的那种。" : workContent),
                    "开心玩实验，认真学科学。",
                    EmptyX.isEmpty(bean.getImageList()) ? FileUtil.mapResId2LocalPath(getContext(), R.mipmap.ic_launcher)
                            : bean.getImageList().get(0), Urls.makeTechWorksWebUrl(bean.getId()));
            Bundle extra = shareObj.getExtra();
            // Keeps any extra the ShareObj already carries and adds to it, creating a Bundle only
            // when none exists.
            if(extra == null){
                extra = new Bundle();
            }
            // The type "w" and the work id travel in the extra to ShareDialog.
            extra.putString("KEY_TYPE", "w");
            extra.putString("KEY_ITEM_ID", String.valueOf(bean.getId()));
            // Set back on the ShareObj because a new Bundle may have been created above.
            shareObj.setExtra(extra);
            new ShareDialog(getContext()).show(shareObj);
        });
        // Starts the detail request; everything comment-related waits for onExperWorkUpdate.
        mPresenter.loadDatas();
    }

    /**
     * Called by the presenter with each loaded work, and rebuilds the comment params and views on
     * every call.
     */
    @Override
    public void onExperWorkUpdate(ExperWorkBean bean) {
        // The item id comes from the injected mItemId rather than from bean, and itemType "w"
        // matches the type used for likes and sharing.
        mCommentParams = new CommentParams();
        mCommentParams.itemId = mItemId;
        mCommentParams.itemType = "w";
        mCommentParams.pageType = 1;
        mCommentParams.internalEmpty = true;
        mCommentParams.showLevel = 1;

        // The same CommentStatus instance goes to both the input view and the list view.
        CommentStatus commentStatus = new CommentStatus();
        mCommentInputMvpView = new CommentInputMvpView(mCommentParams, commentStatus, this);
        mCommentListView = new CommentListMvpView(mCommentParams, commentStatus, this);
        // Links the list to the input view before the list starts loading.
        mCommentListView.bindCommentInputView(mCommentInputMvpView);

        // The cast requires the list's paged adapter to be a LightAdapter.
        LightAdapter pagedAdapter = (LightAdapter) mCommentListView.getPagedAdapter();
        TechWorksItemBinder itemBinder = new TechWorksItemBinder(getContext());
        // Detail mode for the binder, with like actions handed to mLikePresenter.
        itemBinder.setWorkDetail(true);
        itemBinder.setLikePresenter(mLikePresenter);
        // The work is shown as a header above the comments, wrapped by TechWrapBean.work; the
        // lambda captures bean, so the header shows the work passed to this call.
        pagedAdapter.header().addHeaderView(LightView.from(R.layout.tech_exper_works_item),
                holder -> itemBinder.onBindView(holder, TechWrapBean.work(bean), null));
        // Comments load last, once params, the input link and the header are in place.
        mCommentListView.startLoadComments();
    }

    /**
     * 评论
     */
    @Override
    public void onCommentAddSuccess(CommentBean commentBean) {
        // These three overrides only call the default methods of IExperWorkDetailView.
        TechContract.IExperWorkDetailView.super.onCommentAddSuccess(commentBean);
    }

    @Override
    public void onCommentDeleteSuccess(CommentBean commentBean) {
        TechContract.IExperWorkDetailView.super.onCommentDeleteSuccess(commentBean);
    }

    @Override
    public void onCommentLoadSuccess(PageBean pageBean) {
        TechContract.IExperWorkDetailView.super.onCommentLoadSuccess(pageBean);
    }
}
