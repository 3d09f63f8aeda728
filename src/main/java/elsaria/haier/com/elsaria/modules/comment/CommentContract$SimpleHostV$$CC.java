/*
 * Static counterparts of SimpleHostV's defaults, with the view as $this: comment input reports
 * disabled, and the load callback does nothing.
 */
package elsaria.haier.com.elsaria.modules.comment;

import com.quamenia.app.business.api.dtos.PageBean;

public abstract class CommentContract$SimpleHostV$$CC {
  /**
   * @see CommentContract.SimpleHostV#isEnableCommentInput()
   */
  public static boolean isEnableCommentInput(CommentContract.SimpleHostV $this) {
    return false;
  }

  /**
   * @see CommentContract.SimpleHostV#onCommentLoaded(PageBean)
   */
  public static void onCommentLoaded(CommentContract.SimpleHostV $this, PageBean listPagedBean) {
  }
}
