/*
 * Binds the required web_box view into ExperIntroFragment on construction; the lookup fails if the
 * view is missing or has the wrong type. unbind nulls the field and the target.
 */
package elsaria.haier.com.elsaria.modules.tech.exper.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class ExperIntroFragment_ViewBinding implements Unbinder {
  private ExperIntroFragment target;

  @UiThread
  public ExperIntroFragment_ViewBinding(ExperIntroFragment target, View source) {
    this.target = target;

    target.mWebBoxView = Utils.findRequiredViewAsType(source, R.id.web_box, "field 'mWebBoxView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperIntroFragment target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebBoxView = null;
  }
}
