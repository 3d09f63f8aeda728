/*
 * Binds ExperWorkDetailActivity's title view from R.id.title_view, using the window's decor view
 * as the root in the one-argument constructor. unbind clears the field and throws
 * IllegalStateException on a second call.
 */
package elsaria.haier.com.elsaria.modules.tech.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class ExperWorkDetailActivity_ViewBinding implements Unbinder {
  private ExperWorkDetailActivity target;
  
  @UiThread
  public ExperWorkDetailActivity_ViewBinding(ExperWorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public ExperWorkDetailActivity_ViewBinding(ExperWorkDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a TitleView.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
  }
  
  @Override 
  @CallSuper
  public void unbind() {
    ExperWorkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
