/*
 * Butter Knife binding that fills FreeResActivity's three view fields from a root view and clears
 * them on unbind. The one-argument form uses the activity window's decor view as that root. Each
 * lookup throws if its id is missing or the view has the wrong type.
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

public class FreeResActivity_ViewBinding extends HaierActivity_ViewBinding {
  private FreeResActivity target;

  @UiThread
  public FreeResActivity_ViewBinding(FreeResActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeResActivity_ViewBinding(FreeResActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tably, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    FreeResActivity target = this.target;
    // Bindings can be cleared once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTably = null;
    target.mContentVp = null;
    target.mTitleView = null;

    // This class's fields are cleared before the parent binding is unbound.
    super.unbind();
  }
}
