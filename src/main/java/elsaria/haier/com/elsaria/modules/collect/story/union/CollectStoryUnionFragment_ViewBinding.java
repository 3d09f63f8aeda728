/*
 * Butter Knife binding that finds the fragment's RecyclerView and SmartRefreshLayout by id in the
 * given root view and clears them on unbind.
 */
package elsaria.haier.com.elsaria.modules.collect.story.union;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class CollectStoryUnionFragment_ViewBinding implements Unbinder {
  private CollectStoryUnionFragment target;

  @UiThread
  public CollectStoryUnionFragment_ViewBinding(CollectStoryUnionFragment target, View source) {
    this.target = target;

    // Required lookups: a missing or wrongly typed view fails here, with the field name in the
    // message.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectStoryUnionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw instead of clearing the fields again.
    this.target = null;

    target.mContentRv = null;
    target.mRefreshSrl = null;
  }
}
