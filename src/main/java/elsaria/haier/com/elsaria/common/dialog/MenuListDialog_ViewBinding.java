/*
 * Attaches debouncing click listeners to MenuListDialog's tv_cancel and tv_menu_title views. Both
 * call clickView with the clicked view, which can tell them apart by id. No dialog fields are
 * assigned; the two views are kept here only so that unbind can remove their listeners. unbind may
 * run once; a second call throws IllegalStateException.
 */
package elsaria.haier.com.elsaria.common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class MenuListDialog_ViewBinding implements Unbinder {
  private MenuListDialog target;

  private View view2131231883;

  private View view2131231894;

  @UiThread
  public MenuListDialog_ViewBinding(MenuListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuListDialog_ViewBinding(final MenuListDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_cancel is missing; the message names the method that needs it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickView'");
    view2131231883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Reuses the local variable, so each view must be saved to its field before the next lookup.
    view = Utils.findRequiredView(source, R.id.tv_menu_title, "method 'clickView'");
    view2131231894 = view;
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
    MenuListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops their references to the dialog.
    view2131231883.setOnClickListener(null);
    view2131231883 = null;
    view2131231894.setOnClickListener(null);
    view2131231894 = null;
  }
}
