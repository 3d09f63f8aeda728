/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout in the inflated view by id and assigns
 * them, then nulls them on unbind.
 */
package elsaria.haier.com.elsaria.modules.home.module.story;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment_ViewBinding;

public class StoryListFragment_ViewBinding extends HaierFragment_ViewBinding {
  private StoryListFragment target;

  @UiThread
  public StoryListFragment_ViewBinding(StoryListFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StoryListFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshSrl = null;

    // The superclass releases its own bindings after this class's fields are cleared.
    super.unbind();
  }
}
