/*
 * Binds CategoryDetailActivity's tab bar, pager and title view to views found by id, and later
 * clears them. The one-argument constructor searches the window's decor view, and the two-argument
 * constructor searches the root it is given. Every lookup is required and checked against its
 * class, so a missing view or one of the wrong type fails when binding happens. unbind clears the
 * target first, so a second call throws IllegalStateException.
 */
package elsaria.haier.com.elsaria.modules.category.detail;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity_ViewBinding;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;

public class CategoryDetailActivity_ViewBinding extends HaierActivity_ViewBinding {
  private CategoryDetailActivity target;

  @UiThread
  public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target, View source) {
    // The parent binding runs first, so the fields inherited from HaierActivity are bound before
    // these three.
    super(target, source);

    this.target = target;

    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tably, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    CategoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTably = null;
    target.mContentVp = null;
    // Nulling the fields releases the views before the parent clears its own bindings.
    target.mTitleView = null;

    super.unbind();
  }
}
