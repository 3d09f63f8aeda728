/*
 * Presenter behind the comment input: it tracks which comment a reply is aimed at and posts text
 * or voice comments through the injected CommentRepository. Injection fills in both the view and
 * the repository. If setCommentParams is not called before posting, itemType and itemId come from
 * a default empty CommentParams. After a successful post, the reply target falls back to
 * mParams.originCommentOnLevel2 if that is set, or to no target otherwise, and the next post goes
 * there.
 */
package elsaria.haier.com.elsaria.modules.comment.input;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.model.comment.bean.AddCommentBean;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.util.HToast;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.io.File;

import elsaria.haier.com.elsaria.modules.comment.CommentContract;
import elsaria.haier.com.elsaria.modules.comment.CommentRepository;

public class CommentInputPresenter extends QuameniaPresenter implements CommentContract.ICommentInputPresenter {

  @Lookup("MVP_V")
  CommentContract.ICommentInputView mView;
  @Lookup("REPO")
  CommentRepository                mRepo;

  private CommentParams mParams = new CommentParams();
  private CommentBean   mTargetComment;

  @Override
  public void init() {}

  @Override
  public void setCommentParams(CommentParams params) {
    mParams = params;
  }

  @Override
  public void setTargetComment(CommentBean targetComment) {
    // The input is cleared when the target is dropped or switched to a comment with another id;
    // going from no target to a target keeps any text already typed.
    if(targetComment == null || (mTargetComment != null && targetComment.getId() != mTargetComment.getId())) {
      mView.clearInputView();
    }
    mTargetComment = targetComment;
  }

  @Override
  public CommentBean getTargetComment() {
    return mTargetComment;
  }

  private void addComment(AddCommentBean addCommentBean) {
    mRepo.postAddComment(addCommentBean)
        .subscribe(Observers.make(mView, comment -> {
          HToast.show("留言成功");
          mView.onCommentAddSuccess(comment);
          if(mParams.originCommentOnLevel2 != null) {
            mTargetComment = mParams.originCommentOnLevel2;
          } else {
            mTargetComment = null;
          }
        }, e -> {
          HToast.show("留言失败，请重试");
        }));
  }

  @Override
  public void addTextComment(String text) {
    if(mTargetComment != null) {
      addComment(AddCommentBean.makeComment(mParams.itemType, mParams.itemId, mTargetComment.getId()).setText(text));
    } else {
      // Without a target, 0 is passed where a comment id would otherwise go.
      addComment(AddCommentBean.makeComment(mParams.itemType, mParams.itemId, 0).setText(text));
    }
  }

  @Override
  public void addVoiceComment(File path, int second) {
    if(mTargetComment != null) {
      addComment(AddCommentBean.makeComment(mParams.itemType, mParams.itemId, mTargetComment.getId()).setVoice(path, second));
    } else {
      addComment(AddCommentBean.makeComment(mParams.itemType, mParams.itemId, 0).setVoice(path, second));
    }
  }
}
