/*
 * Binds the fragment's tab layout, list and refresh layout from the inflated view by id; unbind
 * sets them back to null so the fragment no longer holds the views.
 */
package elsaria.haier.com.elsaria.modules.community.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class CommunityPostFragment_ViewBinding implements Unbinder {
  private CommunityPostFragment target;

  @UiThread
  public CommunityPostFragment_ViewBinding(CommunityPostFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view is not of the given class, and
    // the quoted field name goes into that error message.
    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTitleTably'", TabLayout.class);
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPostFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTably = null;
    target.mContentRv = null;
    target.mRefreshSrl = null;
  }
}
