/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to views found by id in the
 * given source view. unbind nulls both fields and drops the target, so the fragment must not use
 * them afterwards.
 */
package elsaria.haier.com.elsaria.modules.search.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class SearchTechFragment_ViewBinding implements Unbinder {
  private SearchTechFragment target;

  @UiThread
  public SearchTechFragment_ViewBinding(SearchTechFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has a different
    // type, so the layout must contain both ids.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTechFragment target = this.target;
    // A second unbind throws because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshSrl = null;
  }
}
