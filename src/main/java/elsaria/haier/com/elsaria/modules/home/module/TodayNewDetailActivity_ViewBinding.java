/*
 * Binds the three views TodayNewDetailActivity uses, looking each one up by id in a root view, and
 * clears them on unbind. The one-argument constructor uses the activity window's decor view as
 * that root.
 */
package elsaria.haier.com.elsaria.modules.home.module;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity_ViewBinding;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;

public class TodayNewDetailActivity_ViewBinding extends HaierActivity_ViewBinding {
  private TodayNewDetailActivity target;

  @UiThread
  public TodayNewDetailActivity_ViewBinding(TodayNewDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayNewDetailActivity_ViewBinding(TodayNewDetailActivity target, View source) {
    // The base class's views are bound first, before this class's fields.
    super(target, source);

    this.target = target;

    // The field name string is used to describe the failure if the view is missing or of the wrong
    // type.
    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tably, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    TodayNewDetailActivity target = this.target;
    // Because target is nulled just below, a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTably = null;
    target.mContentVp = null;
    target.mTitleView = null;

    // The base bindings are cleared only after this class's fields have been cleared.
    super.unbind();
  }
}
