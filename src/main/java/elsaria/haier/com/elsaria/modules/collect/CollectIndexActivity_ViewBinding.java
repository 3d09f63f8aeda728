/*
 * Binds the three views of CollectIndexActivity by id and clears them again in unbind. The
 * one-argument constructor searches from the window's decor view, so the content view must already
 * be set. findRequiredViewAsType fails if an id is missing or the view has a different type.
 */
package elsaria.haier.com.elsaria.modules.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class CollectIndexActivity_ViewBinding implements Unbinder {
  private CollectIndexActivity target;

  @UiThread
  public CollectIndexActivity_ViewBinding(CollectIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectIndexActivity_ViewBinding(CollectIndexActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectIndexActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTitleTably = null;
    target.mContentVp = null;
  }
}
