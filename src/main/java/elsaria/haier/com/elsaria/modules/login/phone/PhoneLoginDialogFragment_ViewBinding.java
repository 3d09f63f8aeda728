/*
 * Binds the dialog's views and listeners. The constructor finds each required view in the inflated
 * layout, fills the dialog's typed fields, and attaches debounced click listeners that all forward
 * to onViewClicked, plus a touch listener on the submit button. Each clickable view is also kept
 * in a field here so unbind can detach its listeners. unbind reverses this work and may run only
 * once per binder.
 */
package elsaria.haier.com.elsaria.modules.login.phone;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class PhoneLoginDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private PhoneLoginDialogFragment target;

  private View view2131231435;

  private View view2131230913;

  private View view2131231113;

  private View view2131230909;

  private View view2131231262;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public PhoneLoginDialogFragment_ViewBinding(final PhoneLoginDialogFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: it is found, cast into the dialog's field where one
    // exists, stored, and given a listener.
    View view;
    target.mMobileInputEt = Utils.findRequiredViewAsType(source, R.id.mobile_input_et, "field 'mMobileInputEt'", EditText.class);
    target.mCodeInputEt = Utils.findRequiredViewAsType(source, R.id.code_input_et, "field 'mCodeInputEt'", EditText.class);
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.phone_earse_iv, "field 'mPhoneEarseIv' and method 'onViewClicked'");
    target.mPhoneEarseIv = Utils.castView(view, R.id.phone_earse_iv, "field 'mPhoneEarseIv'", ImageView.class);
    view2131231435 = view;
    // DebouncingOnClickListener drops a second click that arrives before its reset is posted, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_earse_iv, "field 'mCodeEarseIv' and method 'onViewClicked'");
    target.mCodeEarseIv = Utils.castView(view, R.id.code_earse_iv, "field 'mCodeEarseIv'", ImageView.class);
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'mGetCodeTv' and method 'onViewClicked'");
    target.mGetCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'mGetCodeTv'", TextView.class);
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // close_iv and login_submit_tv have no field in the dialog, so they are only stored here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_submit_tv, "method 'onViewClicked' and method 'onTouch'");
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The touch result is passed straight back; the dialog returns false, so the click still gets
    // through.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginDialogFragment target = this.target;
    // A second unbind fails at once instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileInputEt = null;
    target.mCodeInputEt = null;
    target.mPhoneEarseIv = null;
    target.mCodeEarseIv = null;
    target.mGetCodeTv = null;

    // Listeners are removed from the stored views because the anonymous listener classes hold a
    // reference to the dialog.
    view2131231435.setOnClickListener(null);
    view2131231435 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131231262.setOnClickListener(null);
    // The submit view carries both a click and a touch listener, so both are cleared.
    view2131231262.setOnTouchListener(null);
    view2131231262 = null;
  }
}
