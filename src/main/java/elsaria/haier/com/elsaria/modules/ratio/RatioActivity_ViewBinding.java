/*
 * Binds RatioActivity's views and back-button click from a source view, and unbind releases them.
 * The tab lists are built in morning, science, sleep order, which the activity relies on as page
 * order. Each lookup is required, so a missing id fails the binding instead of leaving a null
 * field.
 */
package elsaria.haier.com.elsaria.modules.ratio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class RatioActivity_ViewBinding implements Unbinder {
  private RatioActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view7f080064;

  @UiThread
  public RatioActivity_ViewBinding(RatioActivity target) {
    // With only the activity given, the window's decor view is the source for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RatioActivity_ViewBinding(final RatioActivity target, View source) {
    this.target = target;

    View view;
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ViewPager.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'clickView'");
    view7f080064 = view;
    // The debouncing listener drops clicks that arrive before it re-enables, so a fast double tap
    // calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mTabTvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.morning_tv, "field 'mTabTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.science_tv, "field 'mTabTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sleep_tv, "field 'mTabTvs'", TextView.class));
    target.mTabIndicators = Utils.listOf(
        Utils.findRequiredView(source, R.id.morning_view, "field 'mTabIndicators'"), 
        Utils.findRequiredView(source, R.id.science_view, "field 'mTabIndicators'"), 
        Utils.findRequiredView(source, R.id.sleep_view, "field 'mTabIndicators'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    RatioActivity target = this.target;
    // A second unbind throws instead of clearing twice, and target is nulled first so that this
    // check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentVp = null;
    target.mStatusBarView = null;
    target.mTabTvs = null;
    target.mTabIndicators = null;

    view7f080064.setOnClickListener(null);
    view7f080064 = null;
  }
}
