/*
 * Binds the fragment's RecyclerView and refresh layout by id from an inflated view, and clears
 * both again on unbind.
 */
package elsaria.haier.com.elsaria.modules.ranking.tech;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class RankingListFragment_ViewBinding implements Unbinder {
  private RankingListFragment target;

  @UiThread
  public RankingListFragment_ViewBinding(RankingListFragment target, View source) {
    this.target = target;

    // Required lookups: a missing view, or one of another type, fails here instead of leaving the
    // field null.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListFragment target = this.target;
    // A second unbind throws, since target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshSrl = null;

  }
}
