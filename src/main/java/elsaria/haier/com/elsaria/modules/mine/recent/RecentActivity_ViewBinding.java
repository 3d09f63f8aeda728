/*
 * Looks up the title view, tab layout and view pager in the activity's layout and stores them in
 * its fields. The one-argument constructor uses the window's decor view as the root. Each lookup
 * throws if its view is missing or of the wrong type. unbind nulls the three fields and throws if
 * it is called a second time.
 */
package elsaria.haier.com.elsaria.modules.mine.recent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class RecentActivity_ViewBinding implements Unbinder {
  private RecentActivity target;

  @UiThread
  public RecentActivity_ViewBinding(RecentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentActivity_ViewBinding(RecentActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleView'", TitleView.class);
    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTitleTably = null;
    target.mContentVp = null;
  }
}
