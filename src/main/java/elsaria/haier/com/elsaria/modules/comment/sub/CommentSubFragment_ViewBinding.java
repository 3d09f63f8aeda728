/*
 * Binds the fragment's title TextView and title CardView from a given root view for ButterKnife,
 * and unbind clears both fields.
 */
package elsaria.haier.com.elsaria.modules.comment.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class CommentSubFragment_ViewBinding implements Unbinder {
  private CommentSubFragment target;

  @UiThread
  public CommentSubFragment_ViewBinding(CommentSubFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type; the quoted text names the
    // field in the error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleCv = Utils.findRequiredViewAsType(source, R.id.title_cv, "field 'mTitleCv'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSubFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTitleCv = null;
  }
}
