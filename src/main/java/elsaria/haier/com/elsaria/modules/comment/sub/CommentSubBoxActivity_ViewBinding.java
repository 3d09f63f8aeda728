/*
 * Binds the activity's TitleView for ButterKnife and clears it again. The one-argument constructor
 * searches the window's decor view, and the two-argument constructor searches a given root.
 */
package elsaria.haier.com.elsaria.modules.comment.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class CommentSubBoxActivity_ViewBinding implements Unbinder {
  private CommentSubBoxActivity target;

  @UiThread
  public CommentSubBoxActivity_ViewBinding(CommentSubBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentSubBoxActivity_ViewBinding(CommentSubBoxActivity target, View source) {
    this.target = target;

    // Throws if title_view is missing or is not a TitleView; the quoted text names the field in
    // that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSubBoxActivity target = this.target;
    // Bindings can be cleared once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
