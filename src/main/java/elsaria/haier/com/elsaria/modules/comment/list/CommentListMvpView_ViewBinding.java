/*
 * Binds the comment list view's RecyclerView and its optional refresh and empty layouts from a
 * given root view, and sets all three back to null on unbind.
 */
package elsaria.haier.com.elsaria.modules.comment.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class CommentListMvpView_ViewBinding implements Unbinder {
  private CommentListMvpView target;

  @UiThread
  public CommentListMvpView_ViewBinding(CommentListMvpView target, View source) {
    this.target = target;

    // The RecyclerView is required, so a missing id throws. The refresh and empty layouts may be
    // absent and then stay null, which is why the list view null-checks them.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.comment_content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mCommentEmptyLayout = Utils.findOptionalViewAsType(source, R.id.comment_empty_layout, "field 'mCommentEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListMvpView target = this.target;
    // Target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshLayout = null;
    target.mCommentEmptyLayout = null;
  }
}
