/*
 * Binds the activity's title, list, fake status bar and refresh layout to their layout views and
 * routes back_iv clicks to clickView. unbind undoes the bindings once.
 */
package elsaria.haier.com.elsaria.modules.story.science;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class StoryScienceActivity_ViewBinding implements Unbinder {
  private StoryScienceActivity target;

  private View view7f080064;

  /**
   * Binds against the window's decor view, so the content view must already be set when this runs.
   */
  @UiThread
  public StoryScienceActivity_ViewBinding(StoryScienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryScienceActivity_ViewBinding(final StoryScienceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // change fails here instead of later.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.fake_status_bar_view, "field 'mStatusBarView'");
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'mRefreshSrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'clickView'");
    view7f080064 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, which prevents a double finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryScienceActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecycleView = null;
    target.mStatusBarView = null;
    target.mRefreshSrl = null;

    // Clearing the listener removes the view's reference to the activity through the anonymous
    // listener.
    view7f080064.setOnClickListener(null);
    view7f080064 = null;
  }
}
