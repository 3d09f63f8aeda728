/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout by id under the given root view,
 * assigns them to its fields, and clears those fields on unbind.
 */
package elsaria.haier.com.elsaria.modules.collect.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class CollectPostFragment_ViewBinding implements Unbinder {
  private CollectPostFragment target;

  @UiThread
  public CollectPostFragment_ViewBinding(CollectPostFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or has another type. The message names the field
    // concerned.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectPostFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshSrl = null;
  }
}
