/*
 * Connects RecommendDetailActivity's title, tab strip and pager fields to their layout views, and
 * nulls them on unbind. Without an explicit root it searches the window's decor view.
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

public class RecommendDetailActivity_ViewBinding extends HaierActivity_ViewBinding {
  private RecommendDetailActivity target;

  @UiThread
  public RecommendDetailActivity_ViewBinding(RecommendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendDetailActivity_ViewBinding(RecommendDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or wrong view type throws here, so layout mismatches surface during binding
    // rather than in init.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tably, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    RecommendDetailActivity target = this.target;
    // Calling unbind twice throws; target is nulled first so that a repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTitleTably = null;
    target.mContentVp = null;

    // The base class fields are released last, after this class's own references are cleared.
    super.unbind();
  }
}
