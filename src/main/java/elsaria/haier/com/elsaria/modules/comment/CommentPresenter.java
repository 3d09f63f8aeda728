/*
 * Presenter for the paged comment list of one item, identified by the item id and type. It reads
 * them from the view's data bundle in init or updateItemTypeAndItemId, or takes them through
 * setItemTypeAndId. loadDatas and loadMore append server pages, while refresh replaces the list.
 * addComment, deleteOneComment and toggleLiked change the list only after the server succeeds,
 * then notify the adapter at positions shifted by its header count. setCurCommentBean picks
 * whether a new comment is top-level or a reply, and mLastCount records how many models the
 * adapter has already been told about.
 */
package elsaria.haier.com.elsaria.modules.comment;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.model.comment.bean.AddCommentBean;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentPresenter extends QuameniaPresenter implements CommentContract.CommentP {

    @Lookup("REPO")
    CommentRepository mRepo;
    @Lookup("MVP_V")
    CommentContract.CommentV mView;

    /**
     * Last page response received. Its totalRecord is adjusted locally on add and delete and
     * pushed back to the view. It is null while a refresh is in flight, so those adjustments are
     * skipped then.
     */
    private PageBean<CommentBean> mCommentBeanPageBean;
    private List<CommentBean>     mCommentBeans;
    private CommentParams         mCommentParams;
    /**
     * One-based page number. loadMore increments it before requesting, and a failed load-more
     * decrements it again.
     */
    private int                   mPageNo    = 1;
    /**
     * Defaults to 15; CommentSimpleMvpView sets it to 6 before loading.
     */
    private int                   mPageSize  = 15;
    /**
     * Count of models already announced to the adapter. A new page's insert range starts here, so
     * every direct edit of the list must update it.
     */
    private int                   mLastCount = 0;
    /**
     * Reply target. When it is null, new comments are posted as top-level comments.
     */
    private CommentBean           mCurCommentBean;
    /**
     * Filled from the parent argument of setCurCommentBean. When it is non-null, its id wins over
     * mCurCommentBean's id as the reply's parent id.
     */
    private CommentBean           mCurChildCommentBean;
    private int                   mItemId;
    private String                mItemType;
    /**
     * Set once a page reports no more data. After that only refresh clears it, and loadDatas does
     * nothing until then.
     */
    private boolean               mIsNoMoreData;

    @Override
    public void init() {
        // The id defaults to -1 and the type to an empty string, and requestComments refuses to
        // run with either default.
        mCommentParams = mView.getData().getParcelable("KEY_COMMENT_PARAMS");
        mItemId = mView.getData().getInt("KEY_ITEM_ID", -1);
        mItemType = mView.getData().getString("KEY_ITEM_TYPE", "");
        mCommentBeans = new ArrayList<>();
    }


    @Override
    public void toggleLiked(CommentBean bean) {
        // The like state is captured before the request, so the toast text and the count delta
        // reflect the state at tap time, not after the flip.
        final boolean isLike = bean.checkIsLike();
        mRepo.toggleLiked(bean.getId())
             .subscribe(Observers.make(
                     mView,
                     status -> {
                         // Only status 1 counts as success. The flag is flipped and the count
                         // moves by one, for example a liked comment with 5 likes drops to 4.
                         if (status == 1) {
                             HToast.show((isLike ? "取消点赞" : "点赞") + "成功");
                             //  点赞、取消点赞  count + 1 , -1
                             bean.setIsLike(bean.reverseLike());
                             bean.setLikeCount(isLike ? bean.getLikeCount() - 1 : bean.getLikeCount() + 1);
                             mView.getCommentAdapter().notifyItemChanged(layoutPosition(mView.getCommentAdapter(), bean.getModelPosition()));
                         } else {
                             HToast.show((isLike ? "取消点赞" : "点赞") + "失败");
                         }
                     },
                     e -> {
                         HToast.show((isLike ? "取消点赞" : "点赞") + "失败");
                     }));
    }

    @Override
    public int getItemId() {
        return mItemId;
    }

    @Override
    public String getItemType() {
        return mItemType;
    }

    @Override
    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    @Override
    public void updateItemTypeAndItemId() {
        // Re-reads id and type from the bundle that startLoadComments has just written. The old
        // list is dropped, and the adapter may not exist yet, hence the null check.
        mItemId = mView.getData().getInt("KEY_ITEM_ID", -1);
        mItemType = mView.getData().getString("KEY_ITEM_TYPE", "");
        mCommentBeans.clear();
        if (mView.getCommentAdapter() != null) mView.getCommentAdapter().notifyDataSetChanged();
    }

    @Override
    public CommentParams getCommentParams() {
        return mCommentParams;
    }

    @Override
    public void addComment(AddCommentBean bean) {
        mRepo.postAddComment(bean)
             .subscribe(Observers.make(
                     mView,
                     newComment -> {

                         HToast.show("留言成功");

                         final List<CommentBean> commentBeans = mView.getCommentAdapter().getData();
                         // If the only row shown is the no-data row, the list is cleared first so
                         // that row is not left beside the new comment.
                         if (!EmptyX.isEmpty(commentBeans) && commentBeans.size() == 1 && commentBeans.get(0).isNoData()) {
                             mCommentBeans.clear();
                             mView.getCommentAdapter().notifyDataSetChanged();
                         }

                         // Raises the local total and re-pushes the page so the view's comment
                         // count stays in step without a reload.
                         if (mCommentBeanPageBean != null) {
                             mCommentBeanPageBean.page.totalRecord++;
                             mView.onCommentLoaded(mCommentBeanPageBean);
                         }

                         if (mCurCommentBean == null) {
                             // A top-level comment goes to index 0, which is adapter position
                             // headCount. mLastCount grows with it so a later page's insert range
                             // starts after it.
                             mCommentBeans.add(0, newComment);
                             final int headCount = mView.getCommentAdapter().getHeaderLayoutCount();
                             mView.getCommentAdapter().notifyItemInserted(headCount);
                             mLastCount = mCommentBeans.size();
                             mView.scrollToPosition(0);
                         } else {
                             // A reply is appended to its parent row's child list and the whole
                             // row is rebound. A negative model position means the row is unknown
                             // and nothing changes.
                             final int modelPosition = mCurCommentBean.getModelPosition();
                             if (modelPosition >= 0) {
                                 mCommentBeans.get(modelPosition)
                                              .getList()
                                              .add(newComment);
                                 mView.getCommentAdapter().notifyItemChanged(layoutPosition(mView.getCommentAdapter(), modelPosition));
                             }
                         }

                         mView.sendCommendSuccess();

                         mView.handleRequestState(263);
                     }
             ));
    }

    private int layoutPosition(BaseQuickAdapter adapter, int modelPosition) {
        // Converts a list index to an adapter position, for example model 3 with one header
        // becomes adapter position 4.
        return modelPosition + adapter.getHeaderLayoutCount();
    }

    @Override
    public void setCurCommentBean(CommentBean bean, CommentBean parent) {
        mCurCommentBean = bean;
        mCurChildCommentBean = parent;
    }

    @Override
    public void deleteOneComment(CommentBean parent, CommentBean child) {

        // A reply is deleted by child's id, while parent only locates the top-level row.
        final int commentId = child == null ? parent.getId() : child
                .getId();
        mRepo
                .delOneComment(commentId)
                .subscribe(Observers.make(
                        mView,
                        bean -> {
                            // A child position of -1 on parent means the deleted comment is the
                            // top-level row itself; otherwise only the child inside that row is
                            // removed.
                            final int childModelPosition = parent.getChildModelPosition();
                            final int modelPosition = parent.getModelPosition();
                            // 父评论消失
                            if (childModelPosition == -1) {
                                if (getListDatas().remove(modelPosition) != null) {

                                    if (mCommentBeanPageBean != null) {
                                        mCommentBeanPageBean.page.totalRecord--;
                                        // 防止本地删除值为负数
                                        if (mCommentBeanPageBean.page.totalRecord < 0) {
                                            mCommentBeanPageBean.page.totalRecord = 0;
                                        }
                                        mView.onCommentLoaded(mCommentBeanPageBean);
                                    }

                                    mView.getCommentAdapter().notifyItemRemoved(layoutPosition(mView.getCommentAdapter(), modelPosition));
                                }
                                // Recomputed after removal so the next page's insert range does
                                // not start one past the real end.
                                mLastCount = getListDatas().size();
                            }
                            // 父评论删除 子删除
                            else {
                                // The row is rebound only if the child was actually found in its
                                // parent's list.
                                if (getListDatas().get(modelPosition).getList().remove(child)) {
                                    mView.getCommentAdapter().notifyItemChanged(layoutPosition(mView.getCommentAdapter(), modelPosition));
                                }
                            }

                            // Deleting the last comment switches the view to request state 261.
                            if (EmptyX.isEmpty(getListDatas())) {
                                mView.handleRequestState(261);
                            }
                        },
                        error -> HToast.show("删除失败"),
                        () -> {

                        }));
    }

    @Override
    public void addTextComment(String text) {
        // mCurCommentBean, set through setCurCommentBean, decides between a reply and a top-level
        // post.
        if (mCurCommentBean == null) {
            addTextComment4Post(text);
        } else {
            addTextComment4OtherMan(text);
        }
    }

    @Override
    public void addVoiceComment(File file, int voiceTime) {
        if (mCurCommentBean == null) {
            addVoiceComment4Post(file, voiceTime);
        } else {
            addVoiceComment4OtherMan(file, voiceTime);
        }
    }

    @Override
    public void addTextComment4OtherMan(String text) {
        // Both mCurCommentBean and mCurChildCommentBean are read without a null check here, so
        // callers go through addTextComment or addVoiceComment, which only route here when
        // mCurCommentBean is set.
        final int id = mCurChildCommentBean == null ? mCurCommentBean.getId() : mCurChildCommentBean.getId();
        addComment(AddCommentBean.makeComment(mItemType, mItemId, id)
                                 .setText(text));
    }

    @Override
    public void addTextComment4Post(String text) {
        // A parent id of 0 marks a top-level comment on the item.
        addComment(AddCommentBean.makeComment(mItemType, mItemId, 0L)
                                 .setText(text));
    }


    @Override
    public void addVoiceComment4Post(File text, int audioSec) {
        addComment(AddCommentBean.makeComment(mItemType, mItemId, 0L)
                                 .setVoice(text, audioSec));
    }

    @Override
    public void addVoiceComment4OtherMan(File text, int audioSec) {
        final int id = mCurChildCommentBean == null ? mCurCommentBean.getId() : mCurChildCommentBean.getId();
        addComment(AddCommentBean.makeComment(mItemType, mItemId, id)
                                 .setVoice(text, audioSec));
    }

    private void requestComments(boolean isLoadMore, Consumer<PageBean<CommentBean>> consumer) {

        // Skips the request while the item id is negative or the type is empty, as happens before
        // init data arrives.
        if (mItemId < 0 || EmptyX.isEmpty(mItemType)) {
            HToast.show("数据加载中～");
            return;
        }

        mRepo
                .getCommentList(mItemId, mItemType, mPageNo, mPageSize)
                .subscribe(Observers.make(
                        mView,
                        consumer,
                        e -> {
                            // Rolls the page back so the same page is requested again, for example
                            // a failed load of page 3 leaves mPageNo at 2.
                            if (isLoadMore && mPageNo > 1) {
                                mPageNo--;
                            }
                            mView.finishLoadMore(false);
                            mView.finishRefresh();
                            // Request state 262 is raised only when a refresh fails, not when
                            // loading more fails.
                            if (!isLoadMore) {
                                mView.handleRequestState(262);
                            }
                        },
                        () -> {
                            // Completion also ends both indicators, since the success consumer
                            // alone does not end the refresh.
                            mView.finishLoadMore(false);
                            mView.finishRefresh();
                        }
                ));
    }

    @Override
    public void loadMore() {
        // The page is advanced before loadDatas runs, so loadDatas requests the next page.
        mPageNo++;
        loadDatas();
    }

    @Override
    public void loadDatas() {

        if (mIsNoMoreData) {
            return;
        }

        requestComments(true, bean -> {

            mCommentBeanPageBean = bean;

            mView.handleRequestState(259);

            // 判断是否有更多数据
            if (bean.page.noMoreData()) {
                mView.setLoadMoreEnable(false);
                mIsNoMoreData = true;
            } else {
                mView.setLoadMoreEnable(true);
                mIsNoMoreData = false;
            }

            // Pages are appended in arrival order; refresh is the path that replaces the list.
            mCommentBeans.addAll(bean.getList());

            final RecyclerView.Adapter commentAdapter = mView.getCommentAdapter();
            // Page 1 rebinds everything. Later pages insert only the new tail, for example 15 old
            // items, one header and 6 new items insert 6 rows at position 16.
            if (mPageNo == 1) {
                commentAdapter.notifyDataSetChanged();
            } else {
                if (commentAdapter != null) {
                    final int headCount = ((BaseQuickAdapter) commentAdapter).getHeaderLayoutCount();
                    commentAdapter.notifyItemRangeInserted(mLastCount + headCount, getListDatas().size() - mLastCount);
                }
            }
            mLastCount = getListDatas().size();

            mView.finishLoadMore(true);
            mView.onCommentLoaded(mCommentBeanPageBean);
            mView.handleRequestState(263);
            // An empty first page additionally raises states 261 and 265.
            if (mPageNo == 1 && EmptyX.isEmpty(mCommentBeans)) {
                mView.handleRequestState(261);
                mView.handleRequestState(265);
            }
        });
    }

    @Override
    public List<CommentBean> getListDatas() {
        return mCommentBeans;
    }

    @Override
    public void refresh() {
        // Resets paging and the no-more flag so a refresh can reopen load-more after the list had
        // been exhausted.
        mPageNo = 1;
        mIsNoMoreData = false;
        mView.setNoMoreData(false);
        // Dropped so that an add or delete during the in-flight refresh does not adjust a stale
        // total.
        mCommentBeanPageBean = null;

        requestComments(false, bean -> {

            mCommentBeanPageBean = bean;

            mView.handleRequestState(259);
            // Clears and refills the list inside the callback, so the old rows stay visible until
            // the new page arrives.
            mCommentBeans.clear();
            mCommentBeans.addAll(bean.getList());
            mView.getCommentAdapter().notifyDataSetChanged();
            mLastCount = getListDatas().size();

            mView.finishLoadMore(true);
            mView.finishRefresh();
            mView.onCommentLoaded(mCommentBeanPageBean);
            mView.handleRequestState(263);
            if (mPageNo == 1 && EmptyX.isEmpty(mCommentBeans)) {
                mView.handleRequestState(261);
                mView.handleRequestState(265);
            }
        });
    }

    @Override
    public void setItemTypeAndId(String itemType, int itemId) {
        mItemType = itemType;
        mItemId = itemId;
    }

    @Override
    public void refreshLastCount() {
        // Callers that edit the list directly, such as CommentSimpleMvpView, call this so range
        // inserts start at the true end.
        mLastCount = getListDatas().size();
    }


}
