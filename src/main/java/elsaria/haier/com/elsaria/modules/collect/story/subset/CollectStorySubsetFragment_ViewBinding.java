/*
 * Binds the fragment's four view fields by id from the inflated layout. ButterKnife's
 * findRequiredViewAsType throws if a view is missing or has another type. unbind keeps this order:
 * it clears its own reference first, then sets the four fields to null. A second unbind therefore
 * finds no target and throws IllegalStateException, and after it the fragment's view fields are
 * null.
 */
package elsaria.haier.com.elsaria.modules.collect.story.subset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class CollectStorySubsetFragment_ViewBinding implements Unbinder {
  private CollectStorySubsetFragment target;

  @UiThread
  public CollectStorySubsetFragment_ViewBinding(CollectStorySubsetFragment target, View source) {
    this.target = target;

    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'mNumTv'", TextView.class);
    target.mPlayallIb = Utils.findRequiredViewAsType(source, R.id.playall_ib, "field 'mPlayallIb'", ImageButton.class);
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectStorySubsetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumTv = null;
    target.mPlayallIb = null;
    target.mContentRv = null;
    target.mRefreshSrl = null;
  }
}
