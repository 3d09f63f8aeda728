/*
 * Binds the views of AccountSecurityActivity. The constructor looks up each view by id under the
 * source view and fails if a required view is missing or has the wrong type. It gives each of the
 * four action buttons a debouncing click listener that forwards to onViewClicked. Those four
 * buttons are also kept in fields so that unbind can detach their listeners. unbind may run once:
 * it nulls the activity's view fields, clears the listeners, and throws on a second call.
 */
package elsaria.haier.com.elsaria.modules.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  /**
   * These four fields keep the phone, WeChat, Weibo and QQ buttons in that order, set in the
   * constructor and read only by unbind.
   */
  private View view2131230887;

  private View view2131230892;

  private View view2131230891;

  private View view2131230889;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.mAccountSecurityTitleView = Utils.findRequiredViewAsType(source, R.id.account_security_title_view, "field 'mAccountSecurityTitleView'", TitleView.class);
    target.mMobileNumberTv = Utils.findRequiredViewAsType(source, R.id.mobile_number_tv, "field 'mMobileNumberTv'", TextView.class);
    // Action buttons are found and cast in two steps so that the same View can also be stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.change_mobile_number_tv, "field 'mChangeMobileNumberTv' and method 'onViewClicked'");
    target.mChangeMobileNumberTv = Utils.castView(view, R.id.change_mobile_number_tv, "field 'mChangeMobileNumberTv'", TextView.class);
    view2131230887 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWechatNicknameTv = Utils.findRequiredViewAsType(source, R.id.wechat_nickname_tv, "field 'mWechatNicknameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_weichat_tv, "field 'mChangeWeichatTv' and method 'onViewClicked'");
    target.mChangeWeichatTv = Utils.castView(view, R.id.change_weichat_tv, "field 'mChangeWeichatTv'", TextView.class);
    view2131230892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWeiboNickname = Utils.findRequiredViewAsType(source, R.id.tv_weibo_nickname, "field 'mTvWeiboNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_weibo_tv, "field 'mChangeWeiboTv' and method 'onViewClicked'");
    target.mChangeWeiboTv = Utils.castView(view, R.id.change_weibo_tv, "field 'mChangeWeiboTv'", TextView.class);
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvQqNickname = Utils.findRequiredViewAsType(source, R.id.tv_qq_nickname, "field 'mTvQqNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_qq_tv, "field 'mChangeQqTv' and method 'onViewClicked'");
    target.mChangeQqTv = Utils.castView(view, R.id.change_qq_tv, "field 'mChangeQqTv'", TextView.class);
    view2131230889 = view;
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
    AccountSecurityActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountSecurityTitleView = null;
    target.mMobileNumberTv = null;
    target.mChangeMobileNumberTv = null;
    target.mWechatNicknameTv = null;
    target.mChangeWeichatTv = null;
    target.mTvWeiboNickname = null;
    target.mChangeWeiboTv = null;
    target.mTvQqNickname = null;
    target.mChangeQqTv = null;

    // Removing the listeners drops the anonymous classes that still reference the activity, and
    // each button field is then nulled.
    view2131230887.setOnClickListener(null);
    view2131230887 = null;
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
  }
}
