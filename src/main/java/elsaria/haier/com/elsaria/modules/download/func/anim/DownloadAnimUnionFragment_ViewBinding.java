/*
 * Binds the union fragment's RecyclerView from its inflated layout and clears it again on unbind.
 */
package elsaria.haier.com.elsaria.modules.download.func.anim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class DownloadAnimUnionFragment_ViewBinding implements Unbinder {
  private DownloadAnimUnionFragment target;

  @UiThread
  public DownloadAnimUnionFragment_ViewBinding(DownloadAnimUnionFragment target, View source) {
    this.target = target;

    // Binding fails at this point if the layout has no content_rv view.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAnimUnionFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first one already cleared the
    // target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field means any later unbind stops at the check above.
    this.target = null;

    target.mContentRv = null;
  }
}
