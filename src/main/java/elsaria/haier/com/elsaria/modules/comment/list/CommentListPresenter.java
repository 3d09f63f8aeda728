/*
 * Loads one page of comments into the shared list mList, either from an injected mapper function
 * or from the repository, and keeps a trailing "more" row and an empty-state row in step with it.
 * loadPagedDatas picks the source: a set mapper wins; otherwise setCommentParams must have run,
 * and subComments chooses between the replies of one comment and the comments on one item. In
 * summary mode only SUMMARY_SIZE rows are requested. A more row, carrying params with isSummary
 * cleared, is appended when the server reports more records than that. deleteComment and
 * addCommentOnTop edit mList locally and then drop or add that more row by counting rows.
 */
package elsaria.haier.com.elsaria.modules.comment.list;

import com.quamenia.app.business.adapter.AdapterModel;
import com.quamenia.app.business.adapter.bean.EmptyBean;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.dtos.PageCursor;
import com.quamenia.app.business.common.paged.QuameniaLightPagePresenter;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.funcs.Function;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.comment.CommentContract;
import elsaria.haier.com.elsaria.modules.comment.CommentRepository;
import elsaria.haier.com.elsaria.utils.LightListX;

public class CommentListPresenter extends QuameniaLightPagePresenter<AdapterModel>
        implements CommentContract.ICommentListPresenter {

    public static final int      PAGE_SIZE            = 15;
    public static final int    SUMMARY_SIZE         = 6;

    @Lookup("MVP_V")
    CommentContract.ICommentListView mView;

    @Override public int getPageSize() {
        // Summary mode requests 6 rows instead of 15. The same 6 is the record count above which a
        // more row is shown.
        return mCommentParams.isSummary ? SUMMARY_SIZE : PAGE_SIZE;
    }

    @Lookup("REPO")
    CommentRepository mRepo;
    /**
     * Null until setCommentParams is called. loadPagedDatas returns early on null, but
     * getPageSize, showNoMore, onRequestState, addCommentOnTop and the delete callback read it
     * directly.
     */
    private CommentParams                     mCommentParams;

    /**
     * When set, replaces the network load, and its result is treated as one complete page.
     */
    private Function<Void, List<CommentBean>> mMapper;

    @Override public void init() {

    }

    @Override public void loadPagedDatas(int pageNo) {
        if (mMapper != null) {
            // The mapper is called with a null input, and the list it returns is used as is.
            List<CommentBean> listData = mMapper.apply(null);
            PageCursor page = new PageCursor();
            page.pageNo = pageNo;
            page.pageSize = mPageSize;
            // totalPage 1 marks the mapped list as the only page, so 8 mapped comments give
            // totalRecord 8 and no further page.
            page.totalPage = 1;
            page.totalRecord = listData.size();
            // Each CommentBean is wrapped as a comment adapter row before being handed to the
            // paging base class.
            onPagedDataResponse(pageNo, ListX.map(listData, AdapterModel.Comment::commentItem), page);
            PageBean pageBean = new PageBean<>();
            pageBean.list = listData;
            pageBean.page = page;
            mView.onCommentLoadSuccess(pageBean);
            return;
        }
        if(mCommentParams == null){
            return;
        }
        if (mCommentParams.subComments) {
            // 一级评论id
            if (mCommentParams.commentId <= 0) {
                // Ids of zero or below get a toast and no request; onPagedDataFail is not called
                // either.
                HToast.show("数据异常[1]～");
                return;
            }
            // Replies of one comment are keyed only by commentId, while the item branch below
            // needs itemId and itemType.
            mRepo.getCommentList(mCommentParams.commentId, pageNo, getPageSize())
                    .subscribe(Observers.make(
                            mView,
                            pageBean -> {
                                onPagedDataResponse(pageNo, ListX.map(pageBean.list, AdapterModel.Comment::commentItem), pageBean.page);
                                mView.onCommentLoadSuccess(pageBean);
                            },
                            e -> onPagedDataFail()));
        } else {
            if (mCommentParams.itemId <= 0) {
                HToast.show("数据异常[2]～");
                return;
            }
            mRepo.getCommentList(mCommentParams.itemId, mCommentParams.itemType, pageNo, getPageSize())
                    .subscribe(Observers.make(
                            mView,
                            commentPageBean -> {
                                onPagedDataResponse(pageNo, ListX.map(commentPageBean.list, AdapterModel.Comment::commentItem), commentPageBean.page);
                                // 添加更多
                                if (mCommentParams.isSummary) {
                                    // Example: summary mode requests 6, so a totalRecord of 9
                                    // appends a more row, while exactly 6 shows none.
                                    if (commentPageBean.getPage().totalRecord > SUMMARY_SIZE) {
                                        addCommentMore();
                                    }
                                }
                                mView.onCommentLoadSuccess(commentPageBean);
                            },
                            e -> onPagedDataFail()));
        }
    }

    /**
     * Appends one more row to the end of mList unless the list is empty or already ends with one,
     * so repeated calls add at most one. Paging load-more is then switched off, and the more row
     * becomes the way to see the rest.
     */
    private void addCommentMore() {
        if (EmptyX.isEmpty(mList)) {
            return;
        }
        // 1004: 更多按钮类型
        if (mList.get(mList.size() - 1).type == AdapterModel.TYPE_MORE) {
            return;
        }
        AdapterModel item = AdapterModel.Common.moreItem();
        CommentParams params = mCommentParams.newOne();
        // With isSummary cleared on the object from newOne(), the list opened from the more row
        // pages with PAGE_SIZE and gets no more row of its own.
        params.isSummary = false;
        item.setExtra(params);
        mList.updateAdd(item);
        mView.getPagedAdapter().notifyDataSetChanged();
        mView.setLoadMoreEnable(false);
        mView.setNoMoreData(false);
    }

    private void deleteCommentMore() {
        // Works on a snapshot and writes it back with update, so only a trailing more row is
        // removed and every other row stays.
        List<AdapterModel> temp = mList.snapshot();
        if (EmptyX.isEmpty(temp)) {return;}
        if (temp.get(temp.size() - 1).type == AdapterModel.TYPE_MORE) {
            temp.remove(temp.size() - 1);
            mList.update(temp);
        }

    }


    /**
     * Deletes on the server first and changes mList only on success. On failure only a toast is
     * shown and the list is left as it was.
     */
    @Override public void deleteComment(CommentBean bean) {
        if (bean == null) {
            return;
        }
        mRepo.delOneComment(bean.getId())
                .subscribe(Observers.make(
                        mView, dto -> {
                            // 删除一条评论
                            LightListX.updateRemove(mList, 1, false, item -> {
                                CommentBean itemData = item.getData();
                                // Rows whose data is null never match, and rows are matched by
                                // comment id.
                                return itemData != null && itemData.getId() == bean.getId();
                            });
                            // When the last comment is gone, the empty state is raised, and
                            // onRequestState below may turn it into an inline empty row.
                            if (EmptyX.isEmpty(getPagedDatas())) {
                                // 261: 空状态
                                onRequestState(261);
                            }
                            mView.onCommentDeleteSuccess(bean);
                            // Passing false with 7 asks whether mList holds at most 7 rows or
                            // fewer than 7 comment rows. For example, 6 comments plus the more row
                            // is 7 rows, so the more row is removed.
                            if (mCommentParams.isSummary && isCommentThanOrLess(false, SUMMARY_SIZE + 1)) {
                                // 需要删除更多按钮
                                deleteCommentMore();
                            }
                        },
                        e -> HToast.show("评论删除失败")));
    }

    /**
     * With top true, returns whether mList has at least count rows or more than count comment
     * rows. With top false, returns whether it has at most count rows or fewer than count comment
     * rows. The size check counts every row, more and empty rows included, and answers before the
     * loop runs.
     */
    private boolean isCommentThanOrLess(boolean top, int count) {
        if (top) {
            if (mList.size() >= count) {
                return true;
            }
            return calcCommentCount() > count;
        } else {
            if (mList.size() <= count) {
                return true;
            }
            return calcCommentCount() < count;
        }
    }

    private int calcCommentCount() {
        int commentCount = 0;
        for (AdapterModel model : mList) {
            // Only voice and text comment rows are counted, so more and empty rows are ignored.
            if (model.type == AdapterModel.TYPE_COMMENT_VOICE || model.type == AdapterModel.TYPE_COMMENT_TEXT) {
                commentCount++;
            }
        }
        return commentCount;
    }

    @Override public void addCommentOnTop(CommentBean data) {
        // With internalEmpty, an inline empty row that is the only row is dropped, so the new
        // comment does not sit above an empty-state row.
        if (mCommentParams.internalEmpty) {
            List<AdapterModel> list = mList.snapshot();
            // 1003: 空页面类型
            if (mList.size() == 1 && mList.get(0).getItemType() == AdapterModel.TYPE_EMPTY) {
                list.clear();
            }
            list.add(0, AdapterModel.Comment.commentItem(data));
            mList.update(list);
        } else {
            mList.updateAdd(0, AdapterModel.Comment.commentItem(data));
        }
        onRequestState(263);

        // 添加更多按钮
        if (mCommentParams.isSummary && isCommentThanOrLess(true, SUMMARY_SIZE + 1)) {
            addCommentMore();
        }
    }


    @Override public void setCommentParams(CommentParams commentParams) {
        mCommentParams = commentParams;
    }

    @Override public void setMapper(Function<Void, List<CommentBean>> mapper) {
        mMapper = mapper;
    }

    /**
     * Taken from the params, so setCommentParams must have run before the base class asks.
     */
    @Override protected boolean showNoMore() {
        return mCommentParams.showNoMore;
    }

    @Override protected void onRequestState(int state) {
        // With internalEmpty, the empty state 261 is handled here instead of in the base class:
        // mList is replaced by one empty row and load-more is disabled.
        if (mCommentParams.internalEmpty && state == 261) {
            mList.updateClear();
            EmptyBean emptyBean = null;
            // At showLevel 1 the empty text is set only in summary mode or for pageType 1 or 3.
            // Level 2 always gets its own text, and every other case passes a null EmptyBean to
            // emptyItem.
            if (mCommentParams.showLevel == 1) {
                if (mCommentParams.isSummary || mCommentParams.pageType == 1 || mCommentParams.pageType == 3) {
                    emptyBean = new EmptyBean("暂无评论哦", "", R.drawable.audio_player_no_comment);
                }
            } else if (mCommentParams.showLevel == 2) {
                emptyBean = new EmptyBean("没有回复", "说说你的看法吧", R.drawable.icon_no_all_comment);
            }
            mList.update(ListX.listOf(AdapterModel.Common.emptyItem(emptyBean)));
            mView.getPagedAdapter().notifyDataSetChanged();
            mView.setLoadMoreEnable(false);
            mView.setNoMoreData(false);
        } else {
            // All other states, and 261 without internalEmpty, go through the base class handling.
            super.onRequestState(state);
        }
    }
}
