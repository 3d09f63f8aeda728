/*
 * Binds the RecyclerView and refresh layout of a SearchPostFragment from its root view, and clears
 * them on unbind. findRequiredViewAsType fails at bind time if either id is missing from the
 * layout. unbind works once: it nulls the stored target, so a second call throws
 * IllegalStateException.
 */
package elsaria.haier.com.elsaria.modules.search.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class SearchPostFragment_ViewBinding implements Unbinder {
  private SearchPostFragment target;

  @UiThread
  public SearchPostFragment_ViewBinding(SearchPostFragment target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the fragment is no longer referenced even before its fields
    // are cleared.
    this.target = null;

    target.mContentRv = null;
    target.mRefreshSrl = null;
  }
}
