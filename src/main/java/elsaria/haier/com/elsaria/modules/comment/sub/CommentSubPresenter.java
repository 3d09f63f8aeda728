/*
 * Fetches one comment's detail from the repository by commentId, hands it to the view, and keeps
 * it as the comment that the fragment's list callbacks read and change through getComment.
 */
package elsaria.haier.com.elsaria.modules.comment.sub;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.util.HToast;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.comment.CommentContract;
import elsaria.haier.com.elsaria.modules.comment.CommentRepository;

public class CommentSubPresenter extends QuameniaPresenter implements CommentContract.ICommentSubPresenter {

    @Lookup("MVP_V") CommentContract.ICommentSubView mView;
    @Lookup("KEY_COMMENT_PARAMS") CommentParams       mCommentParams;
    @Lookup("REPO") CommentRepository                 mRepo;

    private CommentBean mCommentBean;

    @Override
    public void loadDatas() {
        // Missing params or a commentId of zero or less shows a toast and sends no request, so the
        // view never gets onCommentDetailUpdate and getComment stays null.
        if (mCommentParams == null || mCommentParams.commentId <= 0) {
            HToast.show("数据异常[1]");
            return;
        }
        mRepo.getCommentDetail(mCommentParams.commentId)
             .subscribe(Observers.make(this, commentBean -> {
                                           // The view is notified before mCommentBean is assigned,
                                           // so getComment still returns the previous value while
                                           // onCommentDetailUpdate runs.
                                           mView.onCommentDetailUpdate(commentBean);
                                           mCommentBean = commentBean;
                                       }, e -> {

                                       }));
    }

    @Override
    public void init() {

    }

    @Override
    public CommentBean getComment() {
        return mCommentBean;
    }
}
