/*
 * Binds HomeAudioFragment's views and click handlers to a layout root in the ButterKnife generated
 * style, and clears them again on unbind. The constructor looks up four fields' views by id, each
 * as a required view. It routes both the floating ad and the close button to the fragment's
 * clickView through debouncing listeners. The two view fields keep those clickable views so unbind
 * can detach their listeners, and unbind may run only once.
 */
package elsaria.haier.com.elsaria.modules.home.audio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class HomeAudioFragment_ViewBinding implements Unbinder {
  private HomeAudioFragment target;

  /**
   * Holds the floating ad view so unbind can remove its click listener.
   */
  private View view7f0900a0;

  private View view7f090078;

  @UiThread
  public HomeAudioFragment_ViewBinding(final HomeAudioFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing from the
    // layout, instead of leaving the field null.
    target.mFloatAdGroup = Utils.findRequiredViewAsType(source, R.id.float_ad_group, "field 'mFloatAdGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.homepage_floating_ad, "field 'mFloatAd' and method 'clickView'");
    target.mFloatAd = Utils.castView(view, R.id.homepage_floating_ad, "field 'mFloatAd'", ImageView.class);
    view7f0900a0 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches clickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
    // The close button is bound only for its click, and the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.undefine_ad_close, "method 'clickView'");
    view7f090078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAudioFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFloatAdGroup = null;
    target.mFloatAd = null;
    target.mContentRv = null;
    target.mRefreshSrl = null;

    // Listeners are removed so the views no longer hold references to the fragment.
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
  }
}
