/*
 * Static counterpart of HostV.onCommentLoaded that takes the view as $this and does nothing.
 */
package elsaria.haier.com.elsaria.modules.comment;

import com.quamenia.app.business.api.dtos.PageBean;

public abstract class CommentContract$HostV$$CC {
  /**
   * @see CommentContract.HostV#onCommentLoaded(PageBean)
   */
  public static void onCommentLoaded(CommentContract.HostV $this, PageBean listPagedBean) {
  }
}
