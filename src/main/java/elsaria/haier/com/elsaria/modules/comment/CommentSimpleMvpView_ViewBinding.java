/*
 * Binds the comment_content_rv view found in source to the target's mContentRv.
 * findRequiredViewAsType fails if that view is missing or has another type. unbind nulls both the
 * field and the stored target.
 */
package elsaria.haier.com.elsaria.modules.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class CommentSimpleMvpView_ViewBinding implements Unbinder {

  private CommentSimpleMvpView target;

  @UiThread
  public CommentSimpleMvpView_ViewBinding(CommentSimpleMvpView target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.comment_content_rv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSimpleMvpView target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
  }
}
