/*
 * An embedded comment list whose RecyclerView has vertical scrolling and focus turned off. Its
 * adapter is built from the presenter's list. A host starts it with startLoadComments or
 * refreshComments, both using a page size of 6. Tapping reply opens the comment detail screen,
 * aimed at the tapped comment only when another user wrote it. Several view callbacks are empty,
 * and handleRequestState always returns false, so paging indicators and request states have no
 * visible effect here.
 */
package elsaria.haier.com.elsaria.modules.comment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.allevia.common.x.RecycleX;
import com.telvarix.component.basic.app.AppFunctionView;
import com.telvarix.component.basic.mvx.mvp.contract.LoadMoreContract$V$$CC;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;

public class CommentSimpleMvpView extends AppFunctionView<CommentContract.SimpleHostV> implements CommentContract.CommentV {

    @Lookup(clazz = CommentPresenter.class, value = "MVP_P")
    CommentContract.CommentP mPresenter;

    /**
     * Kept in a field so refreshComments can cancel a pending refresh before posting a new one.
     */
    private Runnable mRefreshRunnable = () -> mPresenter.refresh();

    @BindView(R.id.comment_content_rv) RecyclerView mContentRv;

    /**
     * The adapter is built from the presenter's list, so rows it shows come from the list the
     * presenter edits.
     */
    private CommentListAdapter mCommentListAdapter = new CommentListAdapter(mPresenter.getListDatas());

    public CommentContract.CommentP getPresenter() {
        return mPresenter;
    }

    public CommentSimpleMvpView(CommentContract.SimpleHostV hostView) {
        super(hostView);
        mCommentListAdapter.bindToRecyclerView(mContentRv);
        mCommentListAdapter.setCommentPresenter(mPresenter);
        mCommentListAdapter.setOnReplyListener((commentBean, childCommentBean) -> {
            // The author is taken from the child comment when one was tapped, otherwise from the
            // top-level comment.
            int creator = childCommentBean == null ? commentBean.getCreator() : childCommentBean.getCreator();
            CommentParams params = new CommentParams(mPresenter.getItemId(), mPresenter.getItemType(), mHostView.isEnableCommentInput());
            // Only comments by other users put their ids into the params and set autoUp to false;
            // the user's own comments open the detail screen without a target.
            if (creator != UserMgr.getUser()
                                  .getUserId()) {
                if (commentBean != null) params.commentId = commentBean.getId();
                if (childCommentBean != null) params.childCommentId = childCommentBean.getId();
                params.autoUp = false;
            }
            AppPhoneRouter.startCommentDetail(getContext(), params);

        });

        // Vertical scrolling is turned off on the list through this layout manager.
        mContentRv.setLayoutManager(new LinearLayoutManager(mHostView.getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mContentRv.setFocusable(false);
        mContentRv.setAdapter(mCommentListAdapter);
    }

    @Override
    public CommentListAdapter getCommentAdapter() {
        return mCommentListAdapter;
    }

    @Override
    public void scrollToPosition(int position) {
        mContentRv.scrollToPosition(position);
    }

    @Override
    public void onCommentLoaded(PageBean<CommentBean> pageBean) {
        // An empty first page replaces the list with a single CommentBean(true) row.
        // refreshLastCount after the clear and again after the add leaves mLastCount at 1.
        if (pageBean.page.totalRecord <= 0 && pageBean.page.pageNo == 1) {
            mPresenter.getListDatas()
                      .clear();
            mPresenter.refreshLastCount();
            mPresenter.getListDatas().add(new CommentBean(true));
            mCommentListAdapter.notifyDataSetChanged();
            mPresenter.refreshLastCount();

            setLoadMoreEnable(false);
            setNoMoreData(false);

            mCommentListAdapter.notifyDataSetChanged();
        }
        // The host is told about every loaded page, empty or not.
        mHostView.onCommentLoaded(pageBean);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {

    }

    @Override
    public void setRefreshEnable(boolean enable) {

    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
       // Delegates to the contract's shared helper, since this view keeps no no-more-data state of
       // its own.
       LoadMoreContract$V$$CC.setNoMoreData(this, noMoreData);
    }

    @Override
    public void finishLoadMore(boolean success) {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public boolean handleRequestState(int state) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RecycleX.recycle(mCommentListAdapter);
    }

    @Override
    public void init() {
    }

    public void startLoadComments(String itemType, int itemId) {
        mPresenter.setPageSize(6);
        // The id and type are written to the data bundle because updateItemTypeAndItemId reads
        // them back from there.
        getData().putInt("KEY_ITEM_ID", itemId);
        getData().putString("KEY_ITEM_TYPE", itemType);
        mPresenter.updateItemTypeAndItemId();
        mPresenter.loadDatas();
    }

    public void refreshComments(String itemType, int itemId) {
        mPresenter.setPageSize(6);
        // The id and type are set directly, and both the presenter list and the adapter data are
        // cleared and the mLastCount reset before the refresh.
        mPresenter.setItemTypeAndId(itemType, itemId);
        mPresenter.getListDatas().clear();
        mCommentListAdapter.getData().clear();
        mPresenter.refreshLastCount();
        mCommentListAdapter.notifyDataSetChanged();

        // Removing first means repeated calls before the next frame queue only one refresh.
        mContentRv.removeCallbacks(mRefreshRunnable);
        mContentRv.post(mRefreshRunnable);
    }

    @Override
    public void sendCommendSuccess() {

    }
}
