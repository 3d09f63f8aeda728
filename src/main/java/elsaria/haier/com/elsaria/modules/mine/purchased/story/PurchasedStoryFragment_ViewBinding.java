/*
 * Binds the fragment's list and refresh views from the source view by id, each required and
 * checked against its expected type. unbind drops its own target reference first and then nulls
 * both fields.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased.story;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class PurchasedStoryFragment_ViewBinding implements Unbinder {
  private PurchasedStoryFragment target;

  @UiThread
  public PurchasedStoryFragment_ViewBinding(PurchasedStoryFragment target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedStoryFragment target = this.target;
    // A second unbind fails here because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshSrl = null;
  }
}
