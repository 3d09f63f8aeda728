/*
 * Binds ChangeMobileActivity's five views and routes clicks on the code button and the submit
 * button to a single onViewClicked(View), which tells them apart by view id. When the decor view
 * is used as the root, the content view must be set first. unbind may run only once; it clears the
 * fields and both listeners.
 */
package elsaria.haier.com.elsaria.modules.mine.mobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  private ChangeMobileActivity target;

  /**
   * Holds the same view as mTvGetVerifyCode so that unbind can detach its listener.
   */
  private View tvGetVerifyCodeView;

  private View changeSubmitView;

  @UiThread
  public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.change_mobile_title_view, "field 'mTitleView'", TitleView.class);
    target.mMobileNumberEt = Utils.findRequiredViewAsType(source, R.id.mobile_number_et, "field 'mMobileNumberEt'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode' and method 'onViewClicked'");
    target.mTvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    // Both listeners pass the clicked view p0 through, which the switch in onViewClicked needs;
    // debouncing keeps rapid repeat taps from each reaching it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_submit_tv, "field 'mChangeSubmitTv' and method 'onViewClicked'");
    target.mChangeSubmitTv = Utils.castView(view, R.id.change_submit_tv, "field 'mChangeSubmitTv'", TextView.class);
    changeSubmitView = view;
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
    ChangeMobileActivity target = this.target;
    // target is null after the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mMobileNumberEt = null;
    target.mEtVerifyCode = null;
    target.mTvGetVerifyCode = null;
    target.mChangeSubmitTv = null;

    // Listeners are removed through the kept views because the target's fields were already nulled
    // above.
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    changeSubmitView.setOnClickListener(null);
    changeSubmitView = null;
  }
}
