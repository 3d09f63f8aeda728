/*
 * Binds DownloadingActivity's pause-all text view and title view, and sends clicks on the
 * pause-all and clear-download views to clickView. The clear view gets no field on the activity,
 * only a listener. Both clickable views are kept here so unbind can remove their listeners after
 * nulling the activity's fields. The listeners are DebouncingOnClickListener instances, which
 * ignore a click that comes too soon after another.
 */
package elsaria.haier.com.elsaria.modules.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class DownloadingActivity_ViewBinding implements Unbinder {
  private DownloadingActivity target;

  private View view7f080297;

  private View view7f0800b9;

  @UiThread
  public DownloadingActivity_ViewBinding(DownloadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadingActivity_ViewBinding(final DownloadingActivity target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the click listener, so the lookup's error text
    // names both uses.
    view = Utils.findRequiredView(source, R.id.pause_all_tv, "field 'mPauseAllTv' and method 'clickView'");
    target.mPauseAllTv = Utils.castView(view, R.id.pause_all_tv, "field 'mPauseAllTv'", TextView.class);
    view7f080297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.clear_download_tv, "method 'clickView'");
    view7f0800b9 = view;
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
    DownloadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws before any listener is touched.
    this.target = null;

    target.mPauseAllTv = null;
    target.mTitleView = null;

    // Removing the listeners stops later clicks from calling clickView on an activity whose
    // bindings are already cleared.
    view7f080297.setOnClickListener(null);
    view7f080297 = null;
    view7f0800b9.setOnClickListener(null);
    view7f0800b9 = null;
  }
}
