/*
 * Binds MainStoryFragment's six annotated view fields by id from the given source view, failing
 * through findRequiredViewAsType when a view is absent or of the wrong type. unbind nulls the same
 * fields and drops the target reference.
 */
package elsaria.haier.com.elsaria.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class MainStoryFragment_ViewBinding implements Unbinder {
  private MainStoryFragment target;

  @UiThread
  public MainStoryFragment_ViewBinding(MainStoryFragment target, View source) {
    this.target = target;

    target.ivbackLeft = Utils.findRequiredViewAsType(source, R.id.ivback_left, "field 'ivbackLeft'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.gps = Utils.findRequiredViewAsType(source, R.id.gps, "field 'gps'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rvBook'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainStoryFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.ivbackLeft = null;
    target.title = null;
    target.gps = null;
    target.right = null;
    target.rvBook = null;
    target.swipeRefresh = null;
  }
}
