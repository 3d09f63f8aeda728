/*
 * Binds the fragment's five annotated views from the inflated layout and wires the back button's
 * click to onViewClicked through a debounced listener. unbind clears those fields and the
 * listener, then delegates to the parent binding; calling it twice throws.
 */
package elsaria.haier.com.elsaria.modules.tech.list;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment_ViewBinding;

public class TechListFragment_ViewBinding extends HaierFragment_ViewBinding {
  private TechListFragment target;

  /**
   * Kept so unbind can detach the click listener from the back button after the fragment's field
   * is nulled.
   */
  private View backIvView;

  @UiThread
  public TechListFragment_ViewBinding(final TechListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the quoted
    // string names the field in that error.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.science_island_content_main, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
    target.mIsLandTv = Utils.findRequiredViewAsType(source, R.id.title_island, "field 'mIsLandTv'", TextView.class);
    // One lookup serves both the mBackIv field and the onViewClicked handler, which is why the
    // message lists both.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLineView = Utils.findRequiredView(source, R.id.line_view, "field 'mLineView'");
  }

  @Override
  public void unbind() {
    TechListFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshSrl = null;
    target.mIsLandTv = null;
    target.mBackIv = null;
    target.mLineView = null;

    backIvView.setOnClickListener(null);
    backIvView = null;

    // The parent binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
