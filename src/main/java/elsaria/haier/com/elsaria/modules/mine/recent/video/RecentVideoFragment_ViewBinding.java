/*
 * Binds the fragment's mContentRv to the RecyclerView with id content_rv inside the given source
 * view, and unbind clears that field. unbind may run only once, since a second call finds the
 * target null and throws IllegalStateException.
 */
package elsaria.haier.com.elsaria.modules.mine.recent.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class RecentVideoFragment_ViewBinding implements Unbinder {
  private RecentVideoFragment target;

  @UiThread
  public RecentVideoFragment_ViewBinding(RecentVideoFragment target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
  }
}
