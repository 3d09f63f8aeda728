/*
 * Connects SplashActivity's three view fields to views found under a source view and routes clicks
 * on the ad image and skip label to onViewClicked through debouncing listeners. unbind reverses
 * this: it nulls the fields, detaches both listeners and throws if called again.
 */
package elsaria.haier.com.elsaria.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.view.FullScreenVideoView;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as already released.
   */
  private SplashActivity target;

  /**
   * Ad image view kept so unbind can remove its click listener.
   */
  private View view2131296666;

  /**
   * Skip label view kept so unbind can remove its click listener.
   */
  private View view2131297247;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches from the window's decor view, which contains the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has another type, naming the
    // field in the message.
    target.vvSplash = Utils.findRequiredViewAsType(source, R.id.vv_splash, "field 'vvSplash'", FullScreenVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_advertisement, "field 'ivAdvertisement' and method 'onViewClicked'");
    target.ivAdvertisement = Utils.castView(view, R.id.iv_advertisement, "field 'ivAdvertisement'", ImageView.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vvSplash = null;
    target.ivAdvertisement = null;
    target.tvSkip = null;

    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
  }
}
