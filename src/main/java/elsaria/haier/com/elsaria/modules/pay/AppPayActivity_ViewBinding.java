/*
 * Binds the pay screen's views into an AppPayActivity and routes clicks on three of them to its
 * onViewClicked, implementing ButterKnife's Unbinder. The constructor looks up each view by id
 * under a source view and stores it in the activity's fields. The views that get click listeners
 * are also kept here, so unbind can detach those listeners. unbind clears the activity's fields
 * and listeners, and may run only once per binding.
 */
package elsaria.haier.com.elsaria.modules.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class AppPayActivity_ViewBinding implements Unbinder {
  private AppPayActivity target;

  /**
   * Holds the no_address_cl view so unbind can remove the click listener set on it.
   */
  private View view7f080265;

  /**
   * Holds the address_edit_tv view; it has no field in the activity and is kept only so its
   * listener can be removed.
   */
  private View view7f080040;

  /**
   * Holds the action_tv view, kept for listener removal in unbind.
   */
  private View view7f080036;

  @UiThread
  public AppPayActivity_ViewBinding(AppPayActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppPayActivity_ViewBinding(final AppPayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mAddressMobileTv = Utils.findRequiredViewAsType(source, R.id.address_mobile_tv, "field 'mAddressMobileTv'", TextView.class);
    target.mAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'mAddressDetailTv'", TextView.class);
    target.mAddressNameTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'mAddressNameTv'", TextView.class);
    target.mAddressCl = Utils.findRequiredViewAsType(source, R.id.address_cl, "field 'mAddressCl'", ConstraintLayout.class);
    target.mAddressYesGroup = Utils.findRequiredViewAsType(source, R.id.address_yes_group, "field 'mAddressYesGroup'", Group.class);
    // The description names both the field and the method, since this one view feeds mNoAddressTv
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.no_address_cl, "field 'mNoAddressTv' and method 'onViewClicked'");
    // Assigned as a plain View with no cast, unlike the TextView fields.
    target.mNoAddressTv = view;
    view7f080265 = view;
    // The debouncing listener drops repeated taps that come too close together, then passes the
    // clicked view on so onViewClicked can tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOrderNameContentTv = Utils.findRequiredViewAsType(source, R.id.order_name_content_tv, "field 'mOrderNameContentTv'", TextView.class);
    target.mOrderPriceContentTv = Utils.findRequiredViewAsType(source, R.id.order_price_content_tv, "field 'mOrderPriceContentTv'", TextView.class);
    target.mOrderPriceXbTv = Utils.findRequiredViewAsType(source, R.id.order_price_xb_tv, "field 'mOrderPriceXbTv'", TextView.class);
    target.mPayMethodRv = Utils.findRequiredViewAsType(source, R.id.pay_method_rv, "field 'mPayMethodRv'", RecyclerView.class);
    target.mMoneySignTv = Utils.findRequiredViewAsType(source, R.id.money_sign_tv, "field 'mMoneySignTv'", TextView.class);
    target.mMoneyNumTv = Utils.findRequiredViewAsType(source, R.id.money_num_tv, "field 'mMoneyNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_tv, "field 'mActionTv' and method 'onViewClicked'");
    // castView checks that the view found for action_tv is a TextView before storing it.
    target.mActionTv = Utils.castView(view, R.id.action_tv, "field 'mActionTv'", TextView.class);
    view7f080036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click, so nothing is written to the activity.
    view = Utils.findRequiredView(source, R.id.address_edit_tv, "method 'onViewClicked'");
    view7f080040 = view;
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
    AppPayActivity target = this.target;
    // A second call finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mAddressMobileTv = null;
    target.mAddressDetailTv = null;
    target.mAddressNameTv = null;
    target.mAddressCl = null;
    target.mAddressYesGroup = null;
    target.mNoAddressTv = null;
    target.mOrderNameContentTv = null;
    target.mOrderPriceContentTv = null;
    target.mOrderPriceXbTv = null;
    target.mPayMethodRv = null;
    target.mMoneySignTv = null;
    target.mMoneyNumTv = null;
    target.mActionTv = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer refer to it.
    view7f080265.setOnClickListener(null);
    view7f080265 = null;
    view7f080036.setOnClickListener(null);
    view7f080036 = null;
    view7f080040.setOnClickListener(null);
    view7f080040 = null;
  }
}
