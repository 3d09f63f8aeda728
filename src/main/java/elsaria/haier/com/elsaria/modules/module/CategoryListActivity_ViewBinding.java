/*
 * Binds CategoryListActivity's tab bar, pager and title view by resource id, with ButterKnife's
 * findRequiredViewAsType throwing if a view is missing or has the wrong type. unbind nulls the
 * same three fields and may run only once.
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

public class CategoryListActivity_ViewBinding implements Unbinder {
  private CategoryListActivity target;

  @UiThread
  public CategoryListActivity_ViewBinding(CategoryListActivity target) {
    // With no root view given, the lookup searches the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryListActivity_ViewBinding(CategoryListActivity target, View source) {
    this.target = target;

    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListActivity target = this.target;
    // A second unbind finds target already null and throws, which guards against clearing bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTably = null;
    target.mContentVp = null;
    target.mTitleView = null;
  }
}
