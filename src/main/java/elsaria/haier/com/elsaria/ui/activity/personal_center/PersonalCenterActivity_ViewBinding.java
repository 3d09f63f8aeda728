/*
 * Connects PersonalCenterActivity's view fields to views found under a source view and sends
 * clicks on the clickable ones to onViewClicked; unbind undoes this. The one-argument constructor
 * uses the activity window's decor view as the source. For each clickable view it keeps a
 * reference of its own, so unbind can detach the listener even for ll_my_star, which has no field
 * on the activity. unbind works once; a second call throws.
 */
package elsaria.haier.com.elsaria.ui.activity.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import elsaria.haier.com.elsaria.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PersonalCenterActivity target;

  /**
   * Kept only so unbind can remove the click listeners later.
   */
  private View ivBackView;
  private View civHeadView;
  private View llMyBabyView;
  private View llAccountView;
  private View llClearCacheView;
  private View llAboutUsView;
  private View llTimeControlView;
  private View tvLogoutView;
  private View llMyStarView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method for that error; castView then checks the view's type before it is stored.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeated clicks before delegating to the activity's
    // single click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onViewClicked'");
    target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    civHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and type-checked in one step, and no reference is
    // kept for them here.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_my_baby, "field 'llMyBaby' and method 'onViewClicked'");
    target.llMyBaby = Utils.castView(view, R.id.ll_my_baby, "field 'llMyBaby'", LinearLayout.class);
    llMyBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swWifi = Utils.findRequiredViewAsType(source, R.id.sw_wifi, "field 'swWifi'", Switch.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onViewClicked'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    llClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_control, "field 'llTimeControl' and method 'onViewClicked'");
    target.llTimeControl = Utils.castView(view, R.id.ll_time_control, "field 'llTimeControl'", LinearLayout.class);
    llTimeControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets only a click listener; the activity has no field for it, so only the local
    // reference keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.ll_my_star, "method 'onViewClicked'");
    llMyStarView = view;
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
    PersonalCenterActivity target = this.target;
    // A second unbind throws; target is cleared before anything else so a call that fails partway
    // is not retried silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after unbind.
    target.ivBack = null;
    target.civHead = null;
    target.tvNickname = null;
    target.rlHead = null;
    target.llMyBaby = null;
    target.llAccount = null;
    target.swWifi = null;
    target.llWifi = null;
    target.tvCacheSize = null;
    target.llClearCache = null;
    target.llAboutUs = null;
    target.llTimeControl = null;
    target.tvLogout = null;

    // Each listener captures target, so removing them breaks the link from the views back to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    civHeadView.setOnClickListener(null);
    civHeadView = null;
    llMyBabyView.setOnClickListener(null);
    llMyBabyView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    llClearCacheView.setOnClickListener(null);
    llClearCacheView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llTimeControlView.setOnClickListener(null);
    llTimeControlView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    llMyStarView.setOnClickListener(null);
    llMyStarView = null;
  }
}
