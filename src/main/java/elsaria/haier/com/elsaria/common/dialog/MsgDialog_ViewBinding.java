/*
 * Binds MsgDialog's cancel, confirm, content and close views to its fields. Clicks on cancel,
 * confirm and close go to clickView through debouncing listeners; the content view gets no
 * listener. Each clickable view is also kept here so that unbind can remove its listener. unbind
 * nulls all four dialog fields and the three kept views, and a second call throws
 * IllegalStateException.
 */
package elsaria.haier.com.elsaria.common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class MsgDialog_ViewBinding implements Unbinder {
  private MsgDialog target;

  private View view2131230895;

  private View view2131230963;

  private View view2131230930;

  @UiThread
  public MsgDialog_ViewBinding(MsgDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDialog_ViewBinding(final MsgDialog target, View source) {
    // Stored so that unbind can reach the dialog's fields later and detect whether it has already
    // run.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'clickView'");
    target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    view2131230895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'mConfirmTv' and method 'clickView'");
    target.mConfirmTv = Utils.castView(view, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The content view is found and type-checked in one call because it needs no listener.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'clickView'");
    // mCloseIv is declared as a plain View, so the found view is assigned without a cast, unlike
    // the text views.
    target.mCloseIv = view;
    view2131230930 = view;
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
    MsgDialog target = this.target;
    // target is set to null next, so this check rejects a repeated unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelTv = null;
    target.mConfirmTv = null;
    target.mContentTv = null;
    target.mCloseIv = null;

    // Detaching the listeners stops the views from calling into the released dialog.
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
  }
}
