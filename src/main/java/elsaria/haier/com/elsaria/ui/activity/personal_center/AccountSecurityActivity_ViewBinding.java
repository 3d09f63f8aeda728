/*
 * Connects AccountSecurityActivity to its layout. The constructor finds each required view by id
 * under a source view (the window's decor view when only the activity is given), casts it and
 * stores it in the activity's fields. For the five clickable views it also installs a listener
 * that forwards to onViewClicked and keeps the view so unbind can detach it. unbind clears every
 * field and listener and throws if called a second time.
 */
package elsaria.haier.com.elsaria.ui.activity.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that to tell a second call.
   */
  private AccountSecurityActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View ivBackView;
  private View tvChangeMobileNumberView;
  private View tvWechatView;
  private View tvWeiboView;
  private View tvQqView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Searching from the decor view reaches any view in the activity's window, so the content view
    // must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the text names the field and method for that
    // error; castView then checks the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables clicks, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and not kept, since unbind has no
    // listener to remove from them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_mobile_number, "field 'tvChangeMobileNumber' and method 'onViewClicked'");
    target.tvChangeMobileNumber = Utils.castView(view, R.id.tv_change_mobile_number, "field 'tvChangeMobileNumber'", TextView.class);
    tvChangeMobileNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weibo, "field 'tvWeibo' and method 'onViewClicked'");
    target.tvWeibo = Utils.castView(view, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    tvWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The number and nickname views are found only so setData can write to them; a missing one
    // fails here rather than later.
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'tvMobileNumber'", TextView.class);
    target.tvWechatNickname = Utils.findRequiredViewAsType(source, R.id.tv_wechat_nickname, "field 'tvWechatNickname'", TextView.class);
    target.tvWeiboNickname = Utils.findRequiredViewAsType(source, R.id.tv_weibo_nickname, "field 'tvWeiboNickname'", TextView.class);
    target.tvQqNickname = Utils.findRequiredViewAsType(source, R.id.tv_qq_nickname, "field 'tvQqNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // Clearing target first means any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the layout even if the activity object
    // lives on.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvChangeMobileNumber = null;
    target.tvWechat = null;
    target.tvWeibo = null;
    target.tvQq = null;
    target.tvMobileNumber = null;
    target.tvWechatNickname = null;
    target.tvWeiboNickname = null;
    target.tvQqNickname = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer refer to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvChangeMobileNumberView.setOnClickListener(null);
    tvChangeMobileNumberView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    tvWeiboView.setOnClickListener(null);
    tvWeiboView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
  }
}
