/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout by id in the given root view and
 * assigns them to its fields. unbind clears both fields and drops the stored fragment, so the
 * views are no longer held through this binding.
 */
package elsaria.haier.com.elsaria.modules.search.anim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class SearchAnimFragment_ViewBinding implements Unbinder {
  private SearchAnimFragment target;

  @UiThread
  public SearchAnimFragment_ViewBinding(SearchAnimFragment target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAnimFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshSrl = null;
  }
}
