/*
 * Fills TimeControlActivity's two switches, two row layouts, four time text views and three label
 * text views from views found under a source view, and sends clicks on the six time rows and
 * labels, plus the back button, to the activity's onViewClicked(View). The one-argument
 * constructor searches the whole window. unbind() reverses the work once: it clears the activity's
 * fields, then detaches and drops the seven listened-to views this binding holds.
 */
package elsaria.haier.com.elsaria.ui.activity.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class TimeControlActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null and uses that null to refuse a second unbind.
   */
  private TimeControlActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener; the activity's own field is
   * cleared separately.
   */
  private View useTimeView;
  private View restTimeView;

  private View weekdayStartView;
  private View weekdayEndView;

  private View weekendStartView;
  private View weekendEndView;

  /**
   * The back button gets no field on the activity, so this reference is the only one this binding
   * holds.
   */
  private View backView;

  @UiThread
  public TimeControlActivity_ViewBinding(TimeControlActivity target) {
    // Uses the window's decor view as the search root, so every id must already be in the
    // activity's content view, or the required lookup throws.
    this(target, target.getWindow().getDecorView());

  }

  @UiThread
  public TimeControlActivity_ViewBinding(final TimeControlActivity target, View source) {
    this.target = target;

    // Finds the view and casts it in one step; the quoted text only labels the error raised when
    // the id is missing or the type is wrong.
    target.swTimeControl = Utils.findRequiredViewAsType(source, R.id.sw_time_control, "field 'swTimeControl'", Switch.class);
    target.swDisableTime = Utils.findRequiredViewAsType(source, R.id.sw_disable_time_control, "field 'swDisableTime'", Switch.class);
    View view;
    // Taken as a plain View first so the same reference can be cast into the field, stored for
    // unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_use_time, "field 'layoutUseTime' and method 'onViewClicked'");
    target.layoutUseTime = Utils.castView(view, R.id.ll_use_time, "field 'layoutUseTime'", LinearLayout.class);
    useTimeView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this single handler, which must tell them apart by p0's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rest_time, "field 'layoutRestTime' and method 'onViewClicked'");
    target.layoutRestTime = Utils.castView(view, R.id.ll_rest_time, "field 'layoutRestTime'", LinearLayout.class);
    restTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_weekday_use_time_start, "field 'weekdayStart' and method 'onViewClicked'");
    target.weekdayStart = Utils.castView(view, R.id.tv_weekday_use_time_start, "field 'weekdayStart'", TextView.class);
    weekdayStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weekday_use_time_end, "field 'weekdayEnd' and method 'onViewClicked'");
    target.weekdayEnd = Utils.castView(view, R.id.tv_weekday_use_time_end, "field 'weekdayEnd'", TextView.class);
    weekdayEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weekend_use_time_start, "field 'weekendStart' and method 'onViewClicked'");
    target.weekendStart = Utils.castView(view, R.id.tv_weekend_use_time_start, "field 'weekendStart'", TextView.class);
    weekendStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weekend_use_time_end, "field 'weekendEnd' and method 'onViewClicked'");
    target.weekendEnd = Utils.castView(view, R.id.tv_weekend_use_time_end, "field 'weekendEnd'", TextView.class);
    weekendEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // These three labels are display only and get no listener.
    target.tv_use_time = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tv_use_time'", TextView.class);
    target.tv_rest_time = Utils.findRequiredViewAsType(source, R.id.tv_rest_time, "field 'tv_rest_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

    // Looked up only to attach the click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    // Copied to a local so the field can be cleared before the activity's fields are.
    TimeControlActivity target = this.target;
    if (target == null) {
      // A second unbind() call lands here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.swTimeControl = null;
    target.swDisableTime = null;
    target.layoutUseTime = null;
    target.layoutRestTime = null;
    target.weekdayStart = null;
    target.weekdayEnd = null;
    target.weekendStart = null;
    target.weekendEnd = null;
    target.tv_use_time = null;
    target.tv_rest_time = null;
    target.tv_title = null;

    // Removing the listener drops the anonymous class, which holds the activity, from the view.
    useTimeView.setOnClickListener(null);
    useTimeView = null;
    restTimeView.setOnClickListener(null);
    restTimeView = null;

    weekdayStartView.setOnClickListener(null);
    weekdayStartView = null;
    weekdayEndView.setOnClickListener(null);
    weekdayEndView = null;

    weekendStartView.setOnClickListener(null);
    weekendStartView = null;
    weekendEndView.setOnClickListener(null);
    weekendEndView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
