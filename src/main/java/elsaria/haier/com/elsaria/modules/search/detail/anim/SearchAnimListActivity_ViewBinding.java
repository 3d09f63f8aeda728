/*
 * Binds the activity's title, list and refresh-layout fields to views found by id under a root
 * view, and sets them back to null on unbind.
 */
package elsaria.haier.com.elsaria.modules.search.detail.anim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class SearchAnimListActivity_ViewBinding implements Unbinder {
  private SearchAnimListActivity target;

  @UiThread
  public SearchAnimListActivity_ViewBinding(SearchAnimListActivity target) {
    // The one-argument form uses the window's decor view as the root, so the ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAnimListActivity_ViewBinding(SearchAnimListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is of another type, and the field name in
    // the message identifies which binding failed.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mPagedRv = Utils.findRequiredViewAsType(source, R.id.paged_rv, "field 'mPagedRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAnimListActivity target = this.target;
    // target is nulled after this check, so a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mPagedRv = null;
    target.mRefreshSrl = null;
  }
}
