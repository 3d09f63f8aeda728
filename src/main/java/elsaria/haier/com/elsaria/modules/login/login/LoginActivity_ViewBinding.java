/*
 * Binds LoginActivity's views and listeners and releases them again. The constructor looks up each
 * required view in the source view, casts it into the matching activity field, and attaches
 * debounced click listeners that call onViewClicked or touch listeners that call onTouch. Every
 * view that received a listener is also kept in a private field, which unbind uses to detach the
 * listeners after clearing the activity fields; unbind may run only once.
 */
package elsaria.haier.com.elsaria.modules.login.login;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-cleared check.
   */
  private LoginActivity target;

  /**
   * Each of these fields keeps a view that got a listener, so unbind can remove it; top_img_iv
   * gets none and has no such field.
   */
  private View view2131231694;

  private View view2131231779;

  private View view2131231259;

  private View view2131231260;

  private View view2131231261;

  private View view2131230820;

  private View view2131231125;

  private View view2131231436;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With only the activity given, its window decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView with a description naming the field and handler that need the view; the
    // cast then checks it is a Button.
    view = Utils.findRequiredView(source, R.id.test_btn, "field 'mTestBtn' and method 'onViewClicked'");
    target.mTestBtn = Utils.castView(view, R.id.test_btn, "field 'mTestBtn'", Button.class);
    view2131231694 = view;
    // Clicks pass through DebouncingOnClickListener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopImgIv = Utils.findRequiredViewAsType(source, R.id.top_img_iv, "field 'mTopImgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.top_login_tv, "field 'mTopLoginTv' and method 'onTouch'");
    target.mTopLoginTv = Utils.castView(view, R.id.top_login_tv, "field 'mTopLoginTv'", TextView.class);
    view2131231779 = view;
    // The top login button, the three icons and the phone login view get touch listeners; each
    // returns the value of LoginActivity.onTouch, which is false.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_icon1, "field 'mLoginIcon1' and method 'onTouch'");
    target.mLoginIcon1 = Utils.castView(view, R.id.login_icon1, "field 'mLoginIcon1'", ImageView.class);
    view2131231259 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_icon2, "field 'mLoginIcon2' and method 'onTouch'");
    target.mLoginIcon2 = Utils.castView(view, R.id.login_icon2, "field 'mLoginIcon2'", ImageView.class);
    view2131231260 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_icon3, "field 'mLoginIcon3' and method 'onTouch'");
    target.mLoginIcon3 = Utils.castView(view, R.id.login_icon3, "field 'mLoginIcon3'", ImageView.class);
    view2131231261 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hang_tv, "field 'mHangTv' and method 'onViewClicked'");
    target.mHangTv = Utils.castView(view, R.id.hang_tv, "field 'mHangTv'", TextView.class);
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone login view has no activity field, so it is only looked up and kept here for its
    // two listeners.
    view = Utils.findRequiredView(source, R.id.phone_login_tv, "method 'onViewClicked' and method 'onTouch'");
    view2131231436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same view gets both a click and a touch listener, and unbind clears both.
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
    LoginActivity target = this.target;
    // A second unbind fails here instead of touching views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, then each kept view drops its listeners so they no longer
    // point at the activity.
    target.mTestBtn = null;
    target.mTopImgIv = null;
    target.mTopLoginTv = null;
    target.mLoginIcon1 = null;
    target.mLoginIcon2 = null;
    target.mLoginIcon3 = null;
    target.mBackIv = null;
    target.mHangTv = null;

    view2131231694.setOnClickListener(null);
    view2131231694 = null;
    view2131231779.setOnTouchListener(null);
    view2131231779 = null;
    view2131231259.setOnTouchListener(null);
    view2131231259 = null;
    view2131231260.setOnTouchListener(null);
    view2131231260 = null;
    view2131231261.setOnTouchListener(null);
    view2131231261 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131231436.setOnClickListener(null);
    view2131231436.setOnTouchListener(null);
    view2131231436 = null;
  }
}
