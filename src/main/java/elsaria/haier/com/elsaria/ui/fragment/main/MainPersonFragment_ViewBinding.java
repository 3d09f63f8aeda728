/*
 * Binds MainPersonFragment's layout views to its fields and sends taps on nine of them to
 * onViewClicked; unbind reverses it. The constructor looks up each id in the source view and
 * assigns the typed view to the target field. For clickable views it also keeps a private
 * reference and attaches a listener. unbind must run exactly once per binding: it nulls the
 * target's fields and detaches every listener it attached.
 */
package elsaria.haier.com.elsaria.ui.fragment.main;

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

public class MainPersonFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private MainPersonFragment target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the target's own
   * fields have been nulled.
   */
  private View ivBackClickView;
  private View civHeadClickView;
  private View llMyBabyClickView;
  private View llMyStarClickView;
  private View llAccountClickView;
  private View llTimeControlClickView;
  private View llClearCacheClickView;
  private View llAboutUsClickView;
  private View tvLogoutClickView;

  @UiThread
  public MainPersonFragment_ViewBinding(final MainPersonFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the failure raised when
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Debouncing listener that drops rapid repeated taps before forwarding the view to the
    // fragment's single click dispatcher.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onViewClicked'");
    target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    civHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in one step and are not kept for
    // listener removal.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_my_baby, "field 'llMyBaby' and method 'onViewClicked'");
    target.llMyBaby = Utils.castView(view, R.id.ll_my_baby, "field 'llMyBaby'", LinearLayout.class);
    llMyBabyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_star, "field 'llMyStar' and method 'onViewClicked'");
    target.llMyStar = Utils.castView(view, R.id.ll_my_star, "field 'llMyStar'", LinearLayout.class);
    llMyStarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    llAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_time_control is bound like the other entries; onViewClicked opens TimeControlActivity for
    // it without a token check.
    view = Utils.findRequiredView(source, R.id.ll_time_control, "field 'llTimeControl' and method 'onViewClicked'");
    target.llTimeControl = Utils.castView(view, R.id.ll_time_control, "field 'llTimeControl'", LinearLayout.class);
    llTimeControlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch gets no click listener here; the fragment attaches its own checked-change
    // listener in initData.
    target.swWifi = Utils.findRequiredViewAsType(source, R.id.sw_wifi, "field 'swWifi'", Switch.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onViewClicked'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    llClearCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    llAboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_title_parent_center is found last; the fragment sets its custom typeface after binding.
    target.tv_title_parent_center = Utils.findRequiredViewAsType(source, R.id.tv_title_parent_center, "field 'tv_title_parent_center'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPersonFragment target = this.target;
    // A second unbind fails with IllegalStateException, so the fragment must call it once per
    // bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so a repeated call hits the check above.
    this.target = null;

    // Nulls each bound field so the fragment no longer references views from the destroyed layout.
    target.ivBack = null;
    target.civHead = null;
    target.tvNickname = null;
    target.rlHead = null;
    target.llMyBaby = null;
    target.llMyStar = null;
    target.llAccount = null;
    target.llTimeControl = null;
    target.swWifi = null;
    target.llWifi = null;
    target.tvCacheSize = null;
    target.llClearCache = null;
    target.llAboutUs = null;
    target.tvLogout = null;
    target.tv_title_parent_center = null;

    // The anonymous listeners capture the fragment, so removing them stops the old views from
    // keeping it reachable.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    civHeadClickView.setOnClickListener(null);
    civHeadClickView = null;
    llMyBabyClickView.setOnClickListener(null);
    llMyBabyClickView = null;
    llMyStarClickView.setOnClickListener(null);
    llMyStarClickView = null;
    llAccountClickView.setOnClickListener(null);
    llAccountClickView = null;
    llTimeControlClickView.setOnClickListener(null);
    llTimeControlClickView = null;
    llClearCacheClickView.setOnClickListener(null);
    llClearCacheClickView = null;
    llAboutUsClickView.setOnClickListener(null);
    llAboutUsClickView = null;
    tvLogoutClickView.setOnClickListener(null);
    tvLogoutClickView = null;
  }
}
