/*
 * Finds TechExperActivity's views under a root view, stores eight of them in its fields and routes
 * six clickable views to clickView, each through its own debouncing listener. The one-argument
 * constructor searches the window's decor view, so it can only succeed after the activity has set
 * its content view. Fields view2131230900 to view2131230905 keep the clickable views so unbind can
 * detach their listeners. unbind nulls the activity's fields, detaches all six listeners and works
 * only once.
 */
package elsaria.haier.com.elsaria.modules.tech.exper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quamenia.app.business.view.ScrollableViewPager;
import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.video.player.ExperVideoPlayer;

/**
 * View binding for TechExperActivity in the form ButterKnife 8 generates (the first commit lacks this
 * generated file): the @BindView fields, and the @OnClick views routed to the click method.
 */
public class TechExperActivity_ViewBinding implements Unbinder {
  private TechExperActivity target;

  /**
   * Each of these six fields holds one click-bound view until unbind; exper_submit_view is held
   * only here, because the activity has no field for it.
   */
  private View view2131230900;

  private View view2131230901;

  private View view2131230902;

  private View view2131230903;

  private View view2131230904;

  private View view2131230905;

  @UiThread
  public TechExperActivity_ViewBinding(TechExperActivity target) {
    // The decor view is the window's root, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechExperActivity_ViewBinding(final TechExperActivity target, View source) {
    this.target = target;

    View view;
    // The raw view is kept for its listener, and its typed cast goes into the activity's field.
    view = Utils.findRequiredView(source, R.id.title_store_iv, "field 'mCollectIv' and method 'clickView'");
    target.mCollectIv = Utils.castView(view, R.id.title_store_iv, "field 'mCollectIv'", ImageView.class);
    view2131230900 = view;
    // Every clickable view gets its own listener, and all of them call clickView with the clicked
    // view, which can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // These three views are only looked up; the call throws if a type differs, for example if
    // content_vp is not a ScrollableViewPager.
    target.mExperVideoPlayer = Utils.findRequiredViewAsType(source, R.id.exper_video_vv, "field 'mExperVideoPlayer'", ExperVideoPlayer.class);
    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
    view = Utils.findRequiredView(source, R.id.exper_aid_tv, "field 'mPropLinkTv' and method 'clickView'");
    target.mPropLinkTv = Utils.castView(view, R.id.exper_aid_tv, "field 'mPropLinkTv'", TextView.class);
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_submit_tv, "field 'mFloatSubmitTv' and method 'clickView'");
    target.mFloatSubmitTv = Utils.castView(view, R.id.float_submit_tv, "field 'mFloatSubmitTv'", TextView.class);
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_back_iv, "field 'mBackIv' and method 'clickView'");
    target.mBackIv = Utils.castView(view, R.id.tool_back_iv, "field 'mBackIv'", ImageView.class);
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_share_iv, "field 'mShareIv' and method 'clickView'");
    target.mShareIv = Utils.castView(view, R.id.tool_share_iv, "field 'mShareIv'", ImageView.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Bound for clicks only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.exper_submit_view, "method 'clickView'");
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TechExperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of touching the cleared fields
    // again.
    this.target = null;

    target.mCollectIv = null;
    target.mExperVideoPlayer = null;
    target.mTitleTably = null;
    target.mContentVp = null;
    target.mPropLinkTv = null;
    target.mFloatSubmitTv = null;
    target.mBackIv = null;
    target.mShareIv = null;

    // The clickable views are still reachable through this binding's own fields after the
    // activity's fields are nulled, so their listeners can be detached here.
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
  }
}
