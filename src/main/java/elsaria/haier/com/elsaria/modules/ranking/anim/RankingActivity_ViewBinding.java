/*
 * Binds RankingActivity's @BindView fields to views found under the given root, which is the
 * window's decor view for the one-argument constructor, and sends back-icon clicks to clickView.
 * unbind reverses this by clearing every bound field and the click listener. A second unbind call
 * throws IllegalStateException because target is already null.
 */
package elsaria.haier.com.elsaria.modules.ranking.anim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  /**
   * Kept so that unbind can remove the back icon's click listener.
   */
  private View view7f080069;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the layout lacks the id or the view has the wrong type, and
    // the message names the field.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusView'");
    view = Utils.findRequiredView(source, R.id.bar_back_iv, "field 'mBackIv' and method 'clickView'");
    target.mBackIv = Utils.castView(view, R.id.bar_back_iv, "field 'mBackIv'", ImageView.class);
    view7f080069 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one is handled, so a double
    // tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mTopImgIv = Utils.findRequiredViewAsType(source, R.id.top_img_iv, "field 'mTopImgIv'", ImageView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", ViewGroup.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call fails the check above.
    this.target = null;

    target.mTitleView = null;
    target.mTitleTably = null;
    target.mContentVp = null;
    target.mStatusView = null;
    target.mBackIv = null;
    target.mTopImgIv = null;
    target.mToolBar = null;
    target.mAppBarLayout = null;

    view7f080069.setOnClickListener(null);
    view7f080069 = null;
  }
}
