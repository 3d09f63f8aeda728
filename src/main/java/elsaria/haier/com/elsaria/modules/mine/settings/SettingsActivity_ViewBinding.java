/*
 * Binds the settings screen's views and clicks. The constructor finds each view by id, stores it
 * in the activity's fields, and sends clicks on every row to onViewClicked through a listener that
 * drops rapid repeat taps. It keeps its own reference to each clickable view, so unbind can remove
 * the listeners and null every field. unbind may be called only once.
 */
package elsaria.haier.com.elsaria.modules.mine.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.view.PersonalBodyView;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SettingsActivity target;

  /**
   * Each of these fields holds one clickable view, so unbind can detach its listener after the
   * activity's fields are cleared.
   */
  private View view2131231396;

  private View view2131231401;

  private View view2131231413;

  private View view2131231428;

  private View view2131231433;

  private View view2131230741;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole layout set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The title view gets no click listener; its back action is set in SettingsActivity.init.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.settings_title_view, "field 'mTitleView'", TitleView.class);
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.about_feedback_view, "field 'mFeedbackView' and method 'onViewClicked'");
    target.mFeedbackView = Utils.castView(view, R.id.about_feedback_view, "field 'mFeedbackView'", PersonalBodyView.class);
    view2131230741 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled.
    // This stops double-opened screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_safe_view, "field 'mAccountSafe' and method 'onViewClicked'");
    target.mAccountSafe = Utils.castView(view, R.id.personal_safe_view, "field 'mAccountSafe'", PersonalBodyView.class);
    view2131231428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_without_wifi_btn, "field 'mWifiConfigSw' and method 'onViewClicked'");
    target.mWifiConfigSw = Utils.castView(view, R.id.personal_without_wifi_btn, "field 'mWifiConfigSw'", Switch.class);
    view2131231433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_exit, "field 'mExitTv' and method 'onViewClicked'");
    target.mExitTv = Utils.castView(view, R.id.personal_exit, "field 'mExitTv'", TextView.class);
    view2131231413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_cache_view, "field 'mCachePbv2' and method 'onViewClicked'");
    target.mCachePbv2 = Utils.castView(view, R.id.personal_cache_view, "field 'mCachePbv2'", PersonalBodyView.class);
    view2131231401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_about_view, "field 'mAboutPbv' and method 'onViewClicked'");
    target.mAboutPbv = Utils.castView(view, R.id.personal_about_view, "field 'mAboutPbv'", PersonalBodyView.class);
    view2131231396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Calling unbind twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mFeedbackView = null;
    target.mAccountSafe = null;
    target.mWifiConfigSw = null;
    target.mExitTv = null;
    target.mCachePbv2 = null;
    target.mAboutPbv = null;

    // Detaching each listener removes the views' reference to the activity through the anonymous
    // listeners.
    view2131230741.setOnClickListener(null);
    view2131230741 = null;
    view2131231428.setOnClickListener(null);
    view2131231428 = null;
    view2131231433.setOnClickListener(null);
    view2131231433 = null;
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
    view2131231401.setOnClickListener(null);
    view2131231401 = null;
    view2131231396.setOnClickListener(null);
    view2131231396 = null;
  }
}
