/*
 * Connects DownloadingFragment to its layout: it finds the pause-all text view and the list,
 * assigns them to the fragment's fields, and sends clicks from both the pause-all and clear
 * buttons to clickView through debouncing listeners. unbind reverses this by clearing the fields
 * and listeners.
 */
package elsaria.haier.com.elsaria.modules.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class DownloadingFragment_ViewBinding implements Unbinder {
  private DownloadingFragment target;

  private View pauseAllTvView;
  private View clearDownloadTvView;

  @UiThread
  public DownloadingFragment_ViewBinding(final DownloadingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.pause_all_tv, "field 'mPauseAllTv' and method 'clickView'");
    target.mPauseAllTv = Utils.castView(view, R.id.pause_all_tv, "field 'mPauseAllTv'", TextView.class);
    pauseAllTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clear_download_tv, "method 'clickView'");
    clearDownloadTvView = view;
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
    DownloadingFragment target = this.target;
    // A second unbind throws, because the target reference is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPauseAllTv = null;
    target.mContentRv = null;

    pauseAllTvView.setOnClickListener(null);
    pauseAllTvView = null;
    clearDownloadTvView.setOnClickListener(null);
    clearDownloadTvView = null;
  }
}
