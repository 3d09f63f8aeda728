/*
 * Binds the fragment's two RecyclerView fields to the views with the left and right partition ids
 * found under the given root view, and clears them again in unbind.
 */
package elsaria.haier.com.elsaria.modules.community.partition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class CommunityPartitionFragment_ViewBinding implements Unbinder {
  private CommunityPartitionFragment target;

  @UiThread
  public CommunityPartitionFragment_ViewBinding(CommunityPartitionFragment target, View source) {
    this.target = target;

    target.mRecyclerLeft = Utils.findRequiredViewAsType(source, R.id.partition_recycler_left, "field 'mRecyclerLeft'", RecyclerView.class);
    target.mRecyclerRight = Utils.findRequiredViewAsType(source, R.id.partition_recycler_right, "field 'mRecyclerRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPartitionFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerLeft = null;
    target.mRecyclerRight = null;
  }
}
