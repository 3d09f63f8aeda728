/*
 * Looks up the three views of RecommendedListActivity by resource id and stores them in its
 * fields; unbind later clears those fields. The one-argument constructor searches from the
 * activity window's decor view, and unbind can succeed only once per binder.
 */
package elsaria.haier.com.elsaria.modules.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class RecommendedListActivity_ViewBinding implements Unbinder {
  private RecommendedListActivity target;

  @UiThread
  public RecommendedListActivity_ViewBinding(RecommendedListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendedListActivity_ViewBinding(RecommendedListActivity target, View source) {
    this.target = target;

    // The required lookup throws if the view is missing or is not of the given class; the field
    // description string goes into that error message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedListActivity target = this.target;
    // A second call finds target already null and throws, so each binder must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTitleTably = null;
    target.mContentVp = null;
  }
}
