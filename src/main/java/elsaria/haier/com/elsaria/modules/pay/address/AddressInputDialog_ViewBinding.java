/*
 * Binds the input dialog's four fields from a view and routes clicks on the region field, close
 * icon and confirm button to onViewClicked. unbind clears the fields and detaches the listeners.
 * Each lookup throws when a required id is missing.
 */
package elsaria.haier.com.elsaria.modules.pay.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class AddressInputDialog_ViewBinding implements Unbinder {
  private AddressInputDialog target;

  private View view2131230780;

  private View view2131230909;

  private View view2131230938;

  @UiThread
  public AddressInputDialog_ViewBinding(AddressInputDialog target) {
    // Binds against the dialog window's decor view, so it must run after the layout is in the
    // window, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressInputDialog_ViewBinding(AddressInputDialog target, View source) {
    this.target = target;

    View view;
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mMobileEt'", EditText.class);
    target.mAddressDetailEt = Utils.findRequiredViewAsType(source, R.id.address_detail_et, "field 'mAddressDetailEt'", EditText.class);
    // One lookup serves both the mAddressCityEt field and the click listener; castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.address_city_et, "field 'mAddressCityEt' and method 'onViewClicked'");
    target.mAddressCityEt = Utils.castView(view, R.id.address_city_et, "field 'mAddressCityEt'", TextView.class);
    view2131230780 = view;
    // Debouncing drops a tap that follows right after a handled one, so one quick double tap opens
    // a single region picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onViewClicked'");
    view2131230938 = view;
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
    AddressInputDialog target = this.target;
    // Because target is cleared first, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mMobileEt = null;
    target.mAddressDetailEt = null;
    target.mAddressCityEt = null;

    // Removing each listener drops the anonymous listener's reference to the dialog from the view.
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
  }
}
