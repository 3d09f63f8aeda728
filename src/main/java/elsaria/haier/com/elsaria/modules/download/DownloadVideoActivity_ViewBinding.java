/*
 * Binds the title view and fragment frame of DownloadVideoActivity by id and releases both on
 * unbind. The target reference is kept only so unbind can reach the fields. Clearing it first
 * makes a second unbind throw IllegalStateException.
 */
package elsaria.haier.com.elsaria.modules.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class DownloadVideoActivity_ViewBinding implements Unbinder {
  private DownloadVideoActivity target;

  @UiThread
  public DownloadVideoActivity_ViewBinding(DownloadVideoActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadVideoActivity_ViewBinding(DownloadVideoActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a layout without either id fails here at bind time.
    target.mVideoTitleView = Utils.findRequiredViewAsType(source, R.id.purchased_video_titleView, "field 'mVideoTitleView'", TitleView.class);
    target.downloadVideoFragment = Utils.findRequiredViewAsType(source, R.id.download_video_fragment, "field 'downloadVideoFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoTitleView = null;
    target.downloadVideoFragment = null;
  }
}
