/*
 * Binds the tech fragment's refresh layout, list and filter icon from an inflated view into the
 * fragment's fields, and sends taps on the filter icon to the fragment's onClick through a
 * debouncing listener. unbind undoes this, and the constructor must run before the fields are
 * used.
 */
package elsaria.haier.com.elsaria.modules.home.tech;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class HomeTechFragment_ViewBinding implements Unbinder {
  private HomeTechFragment target;

  /**
   * Holds the filter icon view so unbind can detach its click listener after the fragment's field
   * is cleared.
   */
  private View view7f0803c8;

  @UiThread
  public HomeTechFragment_ViewBinding(final HomeTechFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    // Kept in a local because the same view is both cast into mFilterIv and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tech_filter_iv, "field 'mFilterIv' and method 'onClick'");
    target.mFilterIv = Utils.castView(view, R.id.tech_filter_iv, "field 'mFilterIv'", ImageView.class);
    view7f0803c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTechFragment target = this.target;
    // A second unbind finds target null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSrl = null;
    target.mContentRv = null;
    target.mFilterIv = null;

    // Clearing the listener drops the anonymous listener's reference to the fragment.
    view7f0803c8.setOnClickListener(null);
    view7f0803c8 = null;
  }
}
