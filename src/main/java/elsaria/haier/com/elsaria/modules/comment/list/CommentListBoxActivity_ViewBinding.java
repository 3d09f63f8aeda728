/*
 * Binds the activity's title view to its field on construction and clears it on unbind. The
 * one-argument constructor searches from the window's decor view, so the activity's content must
 * already be set, or the required lookup fails.
 */
package elsaria.haier.com.elsaria.modules.comment.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class CommentListBoxActivity_ViewBinding implements Unbinder {
  private CommentListBoxActivity target;

  @UiThread
  public CommentListBoxActivity_ViewBinding(CommentListBoxActivity target) {
    // The decor view is the root of the whole window, so the lookup reaches any view in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListBoxActivity_ViewBinding(CommentListBoxActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListBoxActivity target = this.target;
    // Target is nulled below, so a second unbind fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
