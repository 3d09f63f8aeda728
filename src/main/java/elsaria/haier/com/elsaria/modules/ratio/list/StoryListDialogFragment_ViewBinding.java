/*
 * Binds the dialog's four views by id from the inflated root into the fragment's fields, and
 * clears them again on unbind. findRequiredViewAsType looks up each id and casts the view to the
 * expected type, using the field description in its error message.
 */
package elsaria.haier.com.elsaria.modules.ratio.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class StoryListDialogFragment_ViewBinding implements Unbinder {
  private StoryListDialogFragment target;

  @UiThread
  public StoryListDialogFragment_ViewBinding(StoryListDialogFragment target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryListDialogFragment target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment holds no references to the unbound views.
    target.mTitleTv = null;
    target.mCountTv = null;
    target.mContentRv = null;
    target.mRefreshSrl = null;
  }
}
