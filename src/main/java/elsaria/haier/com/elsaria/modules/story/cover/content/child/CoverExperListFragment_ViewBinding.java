/*
 * Connects CoverExperListFragment to its inflated view. The constructor looks up content_rv and
 * assigns it to mContentRv, and fails if that view is absent or is not a RecyclerView. unbind
 * clears that field and the target.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class CoverExperListFragment_ViewBinding implements Unbinder {
  private CoverExperListFragment target;

  @UiThread
  public CoverExperListFragment_ViewBinding(CoverExperListFragment target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverExperListFragment target = this.target;
    // Because target is cleared first, a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
  }
}
