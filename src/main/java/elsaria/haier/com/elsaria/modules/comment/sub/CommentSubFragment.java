/*
 * Shows one comment with its replies. init asks the presenter to load the comment detail, and the
 * presenter answers through onCommentDetailUpdate. That method turns mCommentParams into a level-2
 * reply setup, builds the input and list views around one shared CommentStatus, places the origin
 * comment as the list header and starts loading replies. The load, add and delete callbacks then
 * keep the presenter's comment, meaning its reply list and child count, in step. onDestroy posts
 * that comment in an update event.
 */
package elsaria.haier.com.elsaria.modules.comment.sub;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quamenia.app.business.adapter.AdapterModel;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.model.comment.bean.CommentStatus;
import com.quamenia.app.business.split.like.LikeContract;
import com.quamenia.app.business.split.like.LikePresenter;
import com.allevia.common.x.ListX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.comment.CommentContract;
import elsaria.haier.com.elsaria.modules.comment.event.CommentEvent;
import elsaria.haier.com.elsaria.modules.comment.input.CommentInputMvpView;
import elsaria.haier.com.elsaria.modules.comment.list.CommentItemBinder;
import elsaria.haier.com.elsaria.modules.comment.list.CommentListMvpView;
import elsaria.haier.com.elsaria.modules.comment.media.MediaPlayMgr;

@Layout(R.layout.comment_detail_fragment)
public class CommentSubFragment extends QuameniaFragment implements CommentContract.ICommentSubView {

    @BindView(R.id.title_tv) TextView                                                             mTitleTv;
    @BindView(R.id.title_cv) CardView                                                             mTitleCv;
    @Lookup(clazz = CommentSubPresenter.class, value = "MVP_P") CommentContract.ICommentSubPresenter mPresenter;
    @Lookup("KEY_COMMENT_PARAMS") CommentParams                                                   mCommentParams;
    @Lookup(clazz = LikePresenter.class, value = "MVP_P") LikeContract.ILikePresenter             mLikePresenter;

    private CommentInputMvpView mCommentInputMvpView;
    private CommentListMvpView  mCommentListView;

    /**
     * Stores the params in the arguments under the same key that the fragment's injector reads
     * into mCommentParams.
     */
    public static CommentSubFragment newInstance(CommentParams params) {
        Bundle args = new Bundle();
        CommentSubFragment fragment = new CommentSubFragment();
        args.putParcelable("KEY_COMMENT_PARAMS", params);
        fragment.setArguments(args);
        return fragment;
    }

    public CommentContract.ICommentSubPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void init() {
        mPresenter.loadDatas();
    }


    @Override
    public void onCommentDetailUpdate(CommentBean originCommentOnLevel2) {
        // A null detail returns before any view is built, so no input or reply list appears.
        if (originCommentOnLevel2 == null) {
            return;
        }
        if (mCommentParams == null) {
            mCommentParams = new CommentParams();
        }
        // The title card is shown only when a subtitle action is supplied; tapping the title text
        // runs that action.
        if (mCommentParams.subTitleRunnable != null) {
            mTitleCv.setVisibility(View.VISIBLE);
            mTitleTv.setOnClickListener(v -> mCommentParams.subTitleRunnable.run());
        }
        // These flags are set before the input and list views are constructed, because both
        // receive this same mCommentParams.
        mCommentParams.internalEmpty = true;
        mCommentParams.subComments = true;
        mCommentParams.showLevel = 2;
        mCommentParams.originCommentOnLevel2 = originCommentOnLevel2;

        // A deleted origin comment turns off input, so no replies can be added to it.
        if (originCommentOnLevel2.isDelete()) {
            mCommentParams.enableInput = false;
        }

        // Input and list views share this one status object.
        CommentStatus status = new CommentStatus();

        mCommentInputMvpView = new CommentInputMvpView(mCommentParams, status, this);
        mCommentInputMvpView.setTargetComment(originCommentOnLevel2);

        mCommentListView = new CommentListMvpView(mCommentParams, status, this);
        mCommentListView.bindCommentInputView(mCommentInputMvpView);

        LightAdapter pagedAdapter = (LightAdapter) mCommentListView.getPagedAdapter();

        // the origin comment is shown as the list header
        int itemType = -1;
        LightView layoutProvider = null;
        if(originCommentOnLevel2.isDelete()){
            itemType = AdapterModel.TYPE_COMMENT_DELETE;
            layoutProvider = LightView.from(R.layout.comment_delete_item);
        } else {
            if (originCommentOnLevel2.getCommentType() == CommentBean.TYPE_TEXT) {
                itemType = AdapterModel.TYPE_COMMENT_TEXT;
                layoutProvider = LightView.from(R.layout.comment_text_item);
            } else if (originCommentOnLevel2.getCommentType() == CommentBean.TYPE_VOICE) {
                itemType = AdapterModel.TYPE_COMMENT_VOICE;
                layoutProvider = LightView.from(R.layout.comment_voice_item);
            }
        }
        LightView finalLayoutProvider = layoutProvider;
        // Origin comments that are neither deleted, text nor voice leave layoutProvider null, so
        // no header is added, but replies still load.
        if (finalLayoutProvider != null) {
            CommentItemBinder binder = new CommentItemBinder(itemType, mLikePresenter);
            pagedAdapter.header().addHeaderView(finalLayoutProvider, holder -> {
                binder.onBindView(holder, AdapterModel.Comment.commentItem(originCommentOnLevel2), null);
                // The header hides remove_tv after the normal comment binding.
                holder.setGone(R.id.remove_tv);
            });
        }
        // Replies start loading only after the header is in place.
        mCommentListView.startLoadComments();
    }

    @Override
    public void onCommentLoadSuccess(PageBean<CommentBean> pageBean) {
        // Appends the page to the held comment (a first page, as on a refresh, starts the list
        // anew) and sets the child count to the server's totalRecord, not to the list size.
        CommentBean comment = mPresenter.getComment();
        if (pageBean.page.isFirstPage()) {
            comment.getList().clear();
        }
        comment.getList()
               .addAll(pageBean.list);
        comment.setChild(pageBean.page.totalRecord);
    }

    @Override
    public void onCommentAddSuccess(CommentBean commentBean) {
        // A new reply goes to the front of the list and raises the child count by one, for example
        // 5 to 6. If no comment has been loaded yet, the reply is ignored.
        CommentBean comment = mPresenter.getComment();
        if (comment != null) {
            comment.getList()
                   .add(0, commentBean);
            comment.setChild(comment.getChild() + 1);
        }
    }

    @Override
    public void onCommentDeleteSuccess(CommentBean comment) {
        CommentBean parentComment = mPresenter.getComment();
        if (parentComment != null) {
            // Replies are matched by id. When none matches, index is -1 and neither the list nor
            // the count changes. A match removes it and lowers the count, for example 5 to 4.
            int index = ListX.indexOf(parentComment.getList(), target -> target.getId() == comment.getId());
            if (index >= 0) {
                parentComment.getList()
                             .remove(index);
                parentComment.setChild(parentComment.getChild() - 1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts the presenter's comment, which is still null if the detail never loaded.
        CommentEvent.postUpdateCommentEvent(mPresenter.getComment());
        MediaPlayMgr.getInst().release();
    }
}
