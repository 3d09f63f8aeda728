/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to views in the inflated layout
 * by id. unbind clears those fields, and the constructor must run before unbind. A second unbind
 * throws because the stored target is cleared the first time.
 */
package elsaria.haier.com.elsaria.modules.search.composite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class SearchCompositeFragment_ViewBinding implements Unbinder {
  private SearchCompositeFragment target;

  @UiThread
  public SearchCompositeFragment_ViewBinding(SearchCompositeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or has another view
    // type, so both views must exist in search_composite_fragment.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCompositeFragment target = this.target;
    // The target is nulled just below, so calling unbind twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshSrl = null;
  }
}
