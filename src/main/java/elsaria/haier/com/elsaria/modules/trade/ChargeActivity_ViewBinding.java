package elsaria.haier.com.elsaria.modules.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

/**
 * Binds ChargeActivity's four view fields and the charge button click to views found under a
 * source view, and unbind reverses both. The one-argument constructor uses the activity window's
 * decor view as the source. The required lookups throw if an id is missing or the view has the
 * wrong type. After unbind, the fields are null and the button no longer calls clickView.
 */
public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity target;

  /**
   * The charge_tv view is kept so that unbind can remove its listener.
   */
  private View view7f0800b0;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mYueMoneyTv = Utils.findRequiredViewAsType(source, R.id.yue_money_tv, "field 'mYueMoneyTv'", TextView.class);
    target.mChargeInputEt = Utils.findRequiredViewAsType(source, R.id.charge_input_et, "field 'mChargeInputEt'", EditText.class);
    target.mChargeSetLl = Utils.findRequiredViewAsType(source, R.id.charge_set_ll, "field 'mChargeSetLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.charge_tv, "method 'clickView'");
    view7f0800b0 = view;
    // DebouncingOnClickListener forwards to clickView and drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mYueMoneyTv = null;
    target.mChargeInputEt = null;
    target.mChargeSetLl = null;

    view7f0800b0.setOnClickListener(null);
    view7f0800b0 = null;
  }
}
