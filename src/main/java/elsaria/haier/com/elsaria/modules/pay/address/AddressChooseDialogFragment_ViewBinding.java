/*
 * Binds AddressChooseDialogFragment's picker container and loading view from a source view and
 * routes clicks on the cancel and confirm buttons to clickView. unbind reverses this. Each
 * required lookup throws when its id is missing from the source.
 */
package elsaria.haier.com.elsaria.modules.pay.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class AddressChooseDialogFragment_ViewBinding implements Unbinder {
  private AddressChooseDialogFragment target;

  /**
   * Kept so unbind can detach the cancel button's listener.
   */
  private View view2131230873;

  /**
   * Kept so unbind can detach the confirm button's listener.
   */
  private View view2131230938;

  @UiThread
  public AddressChooseDialogFragment_ViewBinding(AddressChooseDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mPickerLl = Utils.findRequiredViewAsType(source, R.id.picker_ll, "field 'mPickerLl'", LinearLayout.class);
    target.mLoadingCl = Utils.findRequiredView(source, R.id.loading_cl, "field 'mLoadingCl'");
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'clickView'");
    view2131230873 = view;
    // The debouncing listener drops a click that follows right after a handled one, so a double
    // tap does not call clickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'clickView'");
    view2131230938 = view;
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
    AddressChooseDialogFragment target = this.target;
    // Because target is cleared first, a second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPickerLl = null;
    target.mLoadingCl = null;

    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
  }
}
