/*
 * Binds content_rv and refresh_srl from the given view into the fragment's mContentRv and
 * mRefreshSrl, each through findRequiredViewAsType, so a missing or wrongly typed view fails at
 * construction. unbind nulls both fields and the stored target; a second call throws
 * IllegalStateException because the target is already cleared.
 */
package elsaria.haier.com.elsaria.modules.search.story;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class SearchStoryFragment_ViewBinding implements Unbinder {
  private SearchStoryFragment target;

  @UiThread
  public SearchStoryFragment_ViewBinding(SearchStoryFragment target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshSrl = null;
  }
}
