/*
 * Static counterparts of ICommentListHostView's two default callbacks, load success and delete
 * success. Each takes the view as $this and ignores every argument.
 */
package elsaria.haier.com.elsaria.modules.comment;

import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.model.comment.bean.CommentBean;

public abstract class CommentContract$ICommentListHostView$$CC {
  /**
   * @see CommentContract.ICommentListHostView#onCommentLoadSuccess(PageBean)
   */
  public static void onCommentLoadSuccess(CommentContract.ICommentListHostView $this,
      PageBean commentBeanPageBean) {
  }

  /**
   * @see CommentContract.ICommentListHostView#onCommentDeleteSuccess(CommentBean)
   */
  public static void onCommentDeleteSuccess(CommentContract.ICommentListHostView $this, CommentBean bean) {
  }
}
