package elsaria.haier.com.elsaria.modules.mine.mycomment;

import com.quamenia.app.business.common.paged.QuameniaLightPagePresenter;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.ListX;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

/**
 * Pages the user's comments 15 at a time. A delete removes the row locally instead of reloading
 * the list.
 */
public class MyCommentPresenter extends QuameniaLightPagePresenter<CommentBean> implements MyCommentContract.P {

    @Lookup("MVP_V")                     MyCommentContract.V  mView;
    @Lookup("REPO")                      MyCommentRepository  mRepo;

    @Override
    public int getPageSize() {
        return 15;
    }

    @Override
    public void loadPagedDatas(int pageNo) {
        getCommentList(pageNo);
    }

    //获取评论列表
    private void getCommentList(int pageNo) {
        // pageNo is captured and handed back with the response, or the failure is reported to the
        // paging base class.
        mRepo.getCommentList(pageNo, getPageSize())
                .subscribe(Observers.make(mView, data -> onPagedDataResponse(pageNo, data.list, data.page), e -> onPagedDataFail()));
    }

    @Override
    public void deleteComment(Extra extra, int commentId) {
        mRepo.deleteComment(commentId).subscribe(Observers.make(mView, data -> {
            HToast.show("删除成功");
            // The row is found by the comment's id, so a reload since the tap removes the right row
            // or none. This happens only on success; a failure leaves the list unchanged.
            int index = ListX.indexOf(mList, c -> c.getId() == commentId);
            if (index >= 0) {
                mList.updateRemove(index);
            }
        }, e -> HToast.show("删除失败")));
    }
}
