/*
 * Binds and clears the fragment's content_rv RecyclerView field. The constructor finds the view by
 * id in source with findRequiredViewAsType, and unbind nulls both the stored target and the field.
 * A second unbind throws IllegalStateException, because the first one clears target.
 */
package elsaria.haier.com.elsaria.modules.mine.recent.story;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class RecentStoryFragment_ViewBinding implements Unbinder {
  private RecentStoryFragment target;

  @UiThread
  public RecentStoryFragment_ViewBinding(RecentStoryFragment target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentStoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
  }
}
