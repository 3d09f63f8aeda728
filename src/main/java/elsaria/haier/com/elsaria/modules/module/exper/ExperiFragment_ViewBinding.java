/*
 * Binds ExperiFragment's recycler view and refresh layout by id from the given root view, and
 * unbind clears both fields again.
 */
package elsaria.haier.com.elsaria.modules.module.exper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class ExperiFragment_ViewBinding implements Unbinder {
  private ExperiFragment target;

  @UiThread
  public ExperiFragment_ViewBinding(ExperiFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a view of another type makes the constructor
    // throw.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperiFragment target = this.target;
    // Unbinding twice throws because the first call already cleared the target. Subclasses that
    // override unbind must call super.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshSrl = null;
  }
}
