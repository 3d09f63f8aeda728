/*
 * Fills PicturebookAllActivity's back image, the title, gps and right text views, the book grid
 * and the refresh layout from views under a source view, and sends back-button clicks to the
 * activity's no-argument onViewClicked(). unbind() clears those fields and the back button's
 * listener, and works only once.
 */
package elsaria.haier.com.elsaria.ui.activity.picbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class PicturebookAllActivity_ViewBinding implements Unbinder {
  private PicturebookAllActivity target;

  /**
   * Held only so unbind() can remove the back button's listener.
   */
  private View ivbackLeftView;

  @UiThread
  public PicturebookAllActivity_ViewBinding(PicturebookAllActivity target) {
    // Searches the whole window, so the activity's content view must already hold every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicturebookAllActivity_ViewBinding(final PicturebookAllActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivback_left, "field 'ivbackLeft' and method 'onViewClicked'");
    target.ivbackLeft = Utils.castView(view, R.id.ivback_left, "field 'ivbackLeft'", ImageView.class);
    ivbackLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, which finishes the activity; the clicked view is not
        // passed on.
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.gps = Utils.findRequiredViewAsType(source, R.id.gps, "field 'gps'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rvBook'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicturebookAllActivity target = this.target;
    // Reached on a second unbind() call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivbackLeft = null;
    target.title = null;
    target.gps = null;
    target.right = null;
    target.rvBook = null;
    target.swipeRefresh = null;

    // Removing the listener drops the anonymous class, which holds the activity, from the back
    // view.
    ivbackLeftView.setOnClickListener(null);
    ivbackLeftView = null;
  }
}
