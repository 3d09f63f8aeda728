/*
 * Looks up the title view of DownloadCompleteSubsetActivity by id, assigns it to mTitleView, and
 * nulls it again on unbind.
 */
package elsaria.haier.com.elsaria.modules.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class DownloadCompleteSubsetActivity_ViewBinding implements Unbinder {
  private DownloadCompleteSubsetActivity target;

  @UiThread
  public DownloadCompleteSubsetActivity_ViewBinding(DownloadCompleteSubsetActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadCompleteSubsetActivity_ViewBinding(DownloadCompleteSubsetActivity target,
      View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadCompleteSubsetActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
