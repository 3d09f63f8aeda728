/*
 * Binds the filter dialog's tag container and clear button from the inflated view into the
 * fragment, and sends clear button taps to the fragment's OnClick through a debouncing listener.
 * unbind nulls both fields and detaches the listener, and it throws if called a second time.
 */
package elsaria.haier.com.elsaria.modules.home.tech.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class TechFilterDialogFragment_ViewBinding implements Unbinder {
  private TechFilterDialogFragment target;

  /**
   * Kept so unbind can remove the clear button's click listener.
   */
  private View view7f0800ba;

  @UiThread
  public TechFilterDialogFragment_ViewBinding(final TechFilterDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTagContainer = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'mTagContainer'", ViewGroup.class);
    // The same view fills mClearFilterTv and receives the listener.
    view = Utils.findRequiredView(source, R.id.clear_filter_tv, "field 'mClearFilterTv' and method 'OnClick'");
    target.mClearFilterTv = Utils.castView(view, R.id.clear_filter_tv, "field 'mClearFilterTv'", TextView.class);
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TechFilterDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagContainer = null;
    target.mClearFilterTv = null;

    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
  }
}
