/*
 * Connects ModuleDetailListActivity's tab strip, pager and title views to the fields its code
 * reads, and clears them on unbind. The one-argument constructor searches the window's decor view.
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

public class ModuleDetailListActivity_ViewBinding extends HaierActivity_ViewBinding {
  private ModuleDetailListActivity target;

  @UiThread
  public ModuleDetailListActivity_ViewBinding(ModuleDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModuleDetailListActivity_ViewBinding(ModuleDetailListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not the stated type,
    // so a layout change fails here instead of as a null later.
    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tably, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    ModuleDetailListActivity target = this.target;
    // A second unbind fails fast; target is cleared before the fields so the guard trips on repeat
    // calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTably = null;
    target.mContentVp = null;
    target.mTitleView = null;

    // The base binding is released only after this class's own fields are cleared.
    super.unbind();
  }
}
