/*
 * Finds ErrorNoticeDialog's close and update views, stores them in the dialog's fields, and sends
 * clicks on either one to onViewClicked through debouncing listeners. The one-argument constructor
 * searches the dialog window's decor view, so the dialog needs a window whose content is already
 * set. unbind clears the fields and listeners, and it may run only once.
 */
package elsaria.haier.com.elsaria.common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class ErrorNoticeDialog_ViewBinding implements Unbinder {
  private ErrorNoticeDialog target;

  /**
   * Keeps the close view so that unbind can detach its listener after the dialog's own field has
   * been nulled.
   */
  private View view2131230930;

  private View view2131231931;

  @UiThread
  public ErrorNoticeDialog_ViewBinding(ErrorNoticeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorNoticeDialog_ViewBinding(final ErrorNoticeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The message names both the
    // field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'onViewClicked'");
    target.mCloseIv = Utils.castView(view, R.id.close_iv, "field 'mCloseIv'", ImageView.class);
    // The same view object serves as the dialog field, the click source, and the reference kept
    // here for unbind.
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_iv, "field 'mUpdateIv' and method 'onViewClicked'");
    target.mUpdateIv = Utils.castView(view, R.id.update_iv, "field 'mUpdateIv'", TextView.class);
    view2131231931 = view;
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
    ErrorNoticeDialog target = this.target;
    // target is set to null just below, so a second unbind call lands here and throws instead of
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseIv = null;
    target.mUpdateIv = null;

    // Detaching the listeners drops the anonymous classes that still reference the dialog.
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131231931.setOnClickListener(null);
    view2131231931 = null;
  }
}
