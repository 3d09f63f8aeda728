/*
 * Binds HomeVideoFragment's four view fields from an inflated root view and routes clicks on the
 * floating ad and its close button to clickView, and unbind undoes this. The constructor needs
 * every bound id to be present in source. unbind works once per binding.
 */
package elsaria.haier.com.elsaria.modules.home.video;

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

public class HomeVideoFragment_ViewBinding implements Unbinder {
  private HomeVideoFragment target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View homepageFloatingAdView;

  private View undefineAdCloseView;

  @UiThread
  public HomeVideoFragment_ViewBinding(final HomeVideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // from source.
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
    target.mFloatAdGroup = Utils.findRequiredViewAsType(source, R.id.float_ad_group, "field 'mFloatAdGroup'", Group.class);
    // Looked up once, then cast for mFloatAd and reused for the click listener.
    view = Utils.findRequiredView(source, R.id.homepage_floating_ad, "field 'mFloatAd' and method 'clickView'");
    target.mFloatAd = Utils.castView(view, R.id.homepage_floating_ad, "field 'mFloatAd'", ImageView.class);
    homepageFloatingAdView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    // The close button has no field; it is looked up only to bind its click.
    view = Utils.findRequiredView(source, R.id.undefine_ad_close, "method 'clickView'");
    undefineAdCloseView = view;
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
    HomeVideoFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSrl = null;
    target.mFloatAdGroup = null;
    target.mFloatAd = null;
    target.mContentRv = null;

    // Clearing the listeners drops the anonymous listeners' references to the fragment.
    homepageFloatingAdView.setOnClickListener(null);
    homepageFloatingAdView = null;
    undefineAdCloseView.setOnClickListener(null);
    undefineAdCloseView = null;
  }
}
