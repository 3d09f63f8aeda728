/*
 * Static counterpart of ICommentInputHostView.onCommentAddSuccess that takes the view as $this and
 * does nothing.
 */
package elsaria.haier.com.elsaria.modules.comment;

import com.quamenia.app.business.model.comment.bean.CommentBean;

public abstract class CommentContract$ICommentInputHostView$$CC {
  /**
   * @see CommentContract.ICommentInputHostView#onCommentAddSuccess(CommentBean)
   */
  public static void onCommentAddSuccess(CommentContract.ICommentInputHostView $this, CommentBean commentBean) {
  }
}
