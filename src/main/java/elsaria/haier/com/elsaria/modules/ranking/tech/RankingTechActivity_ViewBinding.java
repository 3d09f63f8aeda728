/*
 * Binds the activity's title bar, tab strip and pager by id, and clears them again on unbind.
 */
package elsaria.haier.com.elsaria.modules.ranking.tech;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class RankingTechActivity_ViewBinding implements Unbinder {
  private RankingTechActivity target;

  @UiThread
  public RankingTechActivity_ViewBinding(RankingTechActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingTechActivity_ViewBinding(RankingTechActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or has another type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingTechActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mTitleView = null;
    target.mTitleTably = null;
    target.mContentVp = null;

  }
}
