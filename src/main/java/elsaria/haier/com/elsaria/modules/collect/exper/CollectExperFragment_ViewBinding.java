/*
 * Binds and releases the fragment's RecyclerView and SmartRefreshLayout fields through
 * ButterKnife. The constructor looks up content_rv and refresh_srl in the source view, and the
 * lookup fails if either view is missing or has the wrong type. unbind clears both fields and can
 * succeed only once.
 */
package elsaria.haier.com.elsaria.modules.collect.exper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class CollectExperFragment_ViewBinding implements Unbinder {
  private CollectExperFragment target;

  @UiThread
  public CollectExperFragment_ViewBinding(CollectExperFragment target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectExperFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the fragment is dropped first, then the fragment's own view fields are
    // nulled.
    this.target = null;

    target.mContentRv = null;
    target.mRefreshSrl = null;
  }
}
