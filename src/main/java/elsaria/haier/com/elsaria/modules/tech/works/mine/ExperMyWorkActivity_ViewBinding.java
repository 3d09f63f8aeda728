/*
 * Finds the title bar, list and refresh layout by id, either in the activity's window or in a
 * given root view, and assigns them to the activity's fields. `unbind` nulls those fields and
 * drops the activity, so a second `unbind` throws.
 */
package elsaria.haier.com.elsaria.modules.tech.works.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class ExperMyWorkActivity_ViewBinding implements Unbinder {
  private ExperMyWorkActivity target;

  @UiThread
  public ExperMyWorkActivity_ViewBinding(ExperMyWorkActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set for the
    // ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperMyWorkActivity_ViewBinding(ExperMyWorkActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ExperMyWorkActivity target = this.target;
    // A cleared binding cannot be unbound twice; the exception makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSrl = null;
    target.mContentRv = null;
    target.mTitleView = null;
  }
}
