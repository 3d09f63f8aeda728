/*
 * Screen that lists all comments for an item, under the title "全部留言" (all comments). Loading and
 * display live in a CommentMvpView created in init, and the refresh layout's load-more and refresh
 * handlers call that view's presenter. The activity implements CommentContract.V, so the presenter
 * can finish loads and switch paging, and the no-more footer is kept on the comment adapter. Back
 * presses and destruction go to the same CommentMvpView.
 */
package elsaria.haier.com.elsaria.modules.comment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.mgrs.KVMgr;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.app.Layout;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(value = R.layout.comment_detail_activity, name = "评论详情")
public class CommentDetailActivity extends QuameniaActivity
    implements CommentContract.V {

    @BindView(R.id.title_view)
    TitleView          mTitleView;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;

    /**
     * Sends item id, type and input flag as separate extras, and also the whole CommentParams
     * under KEY_COMMENT_PARAMS.
     */
    public static void startActivity(Context context, CommentParams params) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("KEY_ITEM_ID", params.itemId);
        intent.putExtra("KEY_ITEM_TYPE", params.itemType);
        intent.putExtra("KEY_ENABLE_INPUT", params.enableInput);
        intent.putExtra("KEY_COMMENT_PARAMS", params);
        context.startActivity(intent);
    }

    private CommentMvpView mCommentMvpView;

    @Override
    public void init() {
        if (mEmptyLayout != null) {
            // The empty-view type comes from a flag in the in-memory store, read once during init.
            if(KVMgr.memory().getBool("KEY_VIDEO_OR_STORY")){
                mEmptyLayout.setType(24);
            }else {
                mEmptyLayout.setType(25);
            }

            // The empty view's refresh action starts the same auto-refresh as the pull gesture.
            mEmptyLayout.setRefreshListener(view -> mRefreshSrl.autoRefresh());
        }
        // Must exist before the autoRefresh call below, which reads its presenter directly rather
        // than inside a handler.
        mCommentMvpView = new CommentMvpView(this);
        mTitleView.initTitleView("全部留言");
        mTitleView.setClickLeftFinish(getActivity());

        HViewX.initSmartRefresh(mRefreshSrl,
            refreshLayout -> mCommentMvpView.getPresenter().loadMore(),
            refreshLayout -> mCommentMvpView.getPresenter().refresh());

        HViewX.autoRefresh(mRefreshSrl, mCommentMvpView.getPresenter());
    }

    @Override
    public void finishLoadMore(boolean success) {
        mRefreshSrl.finishLoadMore(success);
    }

    @Override
    public void finishRefresh() {
        mRefreshSrl.finishRefresh();
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mRefreshSrl.setEnableRefresh(enable);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshSrl.setEnableLoadMore(enable);
        // Turning load-more off also adds the no-more footer; turning it on removes all footers.
        setNoMoreData(!enable);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        if (noMoreData) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.no_more_layout, null);
            mCommentMvpView.getCommentAdapter().addFooterView(view);
        } else {
            mCommentMvpView.getCommentAdapter().removeAllFooterView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before init has created the comment view.
        if (mCommentMvpView != null) {
            mCommentMvpView.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // The comment view gets the back press first, and the activity handles it only when that
        // returns false.
        if (!mCommentMvpView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
