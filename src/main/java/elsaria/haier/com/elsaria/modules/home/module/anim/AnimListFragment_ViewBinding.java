/*
 * Binds AnimListFragment's list and refresh layout by id inside the given root view, and nulls
 * both on unbind before the base binding's unbind runs.
 */
package elsaria.haier.com.elsaria.modules.home.module.anim;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment_ViewBinding;

public class AnimListFragment_ViewBinding extends HaierFragment_ViewBinding {
  private AnimListFragment target;

  @UiThread
  public AnimListFragment_ViewBinding(AnimListFragment target, View source) {
    // The base fragment's views are bound first.
    super(target, source);

    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AnimListFragment target = this.target;
    // The first unbind clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshSrl = null;

    super.unbind();
  }
}
