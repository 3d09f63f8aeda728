/*
 * Finds the tab strip, pager and title views of TodayNewListActivity by resource id and stores
 * them in its fields; unbind later clears them. The one-argument constructor searches from the
 * activity window's decor view, and a binder can be unbound successfully only once.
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

public class TodayNewListActivity_ViewBinding implements Unbinder {
  private TodayNewListActivity target;

  @UiThread
  public TodayNewListActivity_ViewBinding(TodayNewListActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayNewListActivity_ViewBinding(TodayNewListActivity target, View source) {
    this.target = target;

    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
    // Throws if title_tv is missing or is not a TitleView; the field description string appears in
    // that message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayNewListActivity target = this.target;
    // A repeated unbind finds target already null and throws, so each binder must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTably = null;
    target.mContentVp = null;
    target.mTitleView = null;
  }
}
