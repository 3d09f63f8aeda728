/*
 * Binds BabyInfoActivity's views and listeners with ButterKnife helpers and undoes that in unbind.
 * The constructor looks up each view under the given root and assigns it to the activity's field.
 * It routes click listeners to onViewClicked and adds a touch listener on the confirm view that
 * calls onTouch. Four fields keep the views that got listeners so unbind can detach them, and
 * unbind may be called only once.
 */
package elsaria.haier.com.elsaria.modules.mine.babyinfo;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class BabyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private BabyInfoActivity target;

  /**
   * Confirm view; it holds both a click listener and a touch listener.
   */
  private View view2131230815;

  /**
   * Girl image view, kept so unbind can remove its click listener.
   */
  private View view2131230816;

  /**
   * Boy image view, kept so unbind can remove its click listener.
   */
  private View view2131230814;

  /**
   * Jump-over view, kept so unbind can remove its click listener.
   */
  private View view2131231209;

  @UiThread
  public BabyInfoActivity_ViewBinding(BabyInfoActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public BabyInfoActivity_ViewBinding(final BabyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source; the message names the field and
    // method, so the failure points at this binding.
    view = Utils.findRequiredView(source, R.id.baby_info_boy_iv, "field 'mBoyIv' and method 'onViewClicked'");
    target.mBoyIv = Utils.castView(view, R.id.baby_info_boy_iv, "field 'mBoyIv'", ImageView.class);
    view2131230814 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_info_girl_iv, "field 'mGirlIv' and method 'onViewClicked'");
    target.mGirlIv = Utils.castView(view, R.id.baby_info_girl_iv, "field 'mGirlIv'", ImageView.class);
    view2131230816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBoyGenderRb = Utils.findRequiredViewAsType(source, R.id.rb_boy, "field 'mBoyGenderRb'", RadioButton.class);
    target.mGirlGenderRb = Utils.findRequiredViewAsType(source, R.id.rb_girl, "field 'mGirlGenderRb'", RadioButton.class);
    target.mWheelviewContainer = Utils.findRequiredViewAsType(source, R.id.baby_info_wheelview_container, "field 'mWheelviewContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.baby_info_confirm_tv, "field 'mConfirm', method 'onViewClicked', and method 'onTouch'");
    target.mConfirm = Utils.castView(view, R.id.baby_info_confirm_tv, "field 'mConfirm'", TextView.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Added alongside the click listener; target.onTouch returns false, so the click is still
    // delivered.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.mFistViewTv = Utils.findRequiredViewAsType(source, R.id.first_view_tv, "field 'mFistViewTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jump_over_tv, "field 'mJumpTv' and method 'onViewClicked'");
    target.mJumpTv = Utils.castView(view, R.id.jump_over_tv, "field 'mJumpTv'", TextView.class);
    view2131231209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyInfoActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the activity can no longer be reached through this binder.
    this.target = null;

    target.mBoyIv = null;
    target.mGirlIv = null;
    target.mBoyGenderRb = null;
    target.mGirlGenderRb = null;
    target.mWheelviewContainer = null;
    target.mConfirm = null;
    target.mFistViewTv = null;
    target.mJumpTv = null;
    target.mTitleView = null;

    // The listeners are removed so these views stop calling back into the released activity.
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131230815.setOnClickListener(null);
    view2131230815.setOnTouchListener(null);
    view2131230815 = null;
    view2131231209.setOnClickListener(null);
    view2131231209 = null;
  }
}
