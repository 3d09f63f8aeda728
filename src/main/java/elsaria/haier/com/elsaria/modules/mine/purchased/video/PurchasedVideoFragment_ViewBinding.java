/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout in the given root view and stores
 * them in its fields. unbind releases both fields again.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class PurchasedVideoFragment_ViewBinding implements Unbinder {
  private PurchasedVideoFragment target;

  @UiThread
  public PurchasedVideoFragment_ViewBinding(PurchasedVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type, so the
    // layout has to contain both views.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedVideoFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshSrl = null;
  }
}
