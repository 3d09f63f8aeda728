/*
 * Binds SubjSubsetFragment's title bar, refresh layout and list from the root view into its
 * fields, and clears them again on unbind; this binding attaches no click listeners.
 */
package elsaria.haier.com.elsaria.modules.subj.detail.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

/**
 * SubjSubsetFragment's views, as ButterKnife 8 generates them for its @BindView fields.
 */
public class SubjSubsetFragment_ViewBinding implements Unbinder {
  private SubjSubsetFragment target;

  @UiThread
  public SubjSubsetFragment_ViewBinding(SubjSubsetFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the layout must keep
    // all three ids with these types.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjSubsetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw. After unbind the fragment must not use
    // these three fields, because they are null.
    this.target = null;

    target.mTitleView = null;
    target.mRefreshSrl = null;
    target.mContentRv = null;
  }
}
