/*
 * Binds the three views FreeListActivity uses, looked up by id, and clears them again on unbind.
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

public class FreeListActivity_ViewBinding implements Unbinder {
  private FreeListActivity target;

  @UiThread
  public FreeListActivity_ViewBinding(FreeListActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view, so the
    // content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeListActivity_ViewBinding(FreeListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the message.
    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeListActivity target = this.target;
    // A second unbind throws rather than clearing the fields again. The stored target is dropped
    // before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTably = null;
    target.mContentVp = null;
    target.mTitleView = null;
  }
}
