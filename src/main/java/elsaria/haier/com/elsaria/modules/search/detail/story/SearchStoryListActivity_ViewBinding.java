/*
 * Copies the title, list and refresh views from the layout into the activity's @BindView fields,
 * and unbind clears them again. The one-argument constructor searches the window's decor view, so
 * the activity's content must be set before binding.
 */
package elsaria.haier.com.elsaria.modules.search.detail.story;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class SearchStoryListActivity_ViewBinding implements Unbinder {
  private SearchStoryListActivity target;

  @UiThread
  public SearchStoryListActivity_ViewBinding(SearchStoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStoryListActivity_ViewBinding(SearchStoryListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without these ids fails at bind time.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mPagedRv = Utils.findRequiredViewAsType(source, R.id.paged_rv, "field 'mPagedRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStoryListActivity target = this.target;
    // A second unbind throws, because the target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mPagedRv = null;
    target.mRefreshSrl = null;
  }
}
