/*
 * Links DownloadStoryActivity's annotated fields to its layout views and sends clicks on both
 * buttons to onViewClicked. The constructor finds each required view by id and casts it to the
 * field type. unbind clears the fields and listeners, and it may be called only once.
 */
package elsaria.haier.com.elsaria.modules.music.downstory;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity_ViewBinding;
import com.quamenia.app.business.view.TitleView;

public class DownloadStoryActivity_ViewBinding extends HaierActivity_ViewBinding {
  private DownloadStoryActivity target;

  private View allBtnView;
  private View startBtnView;

  @UiThread
  public DownloadStoryActivity_ViewBinding(DownloadStoryActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadStoryActivity_ViewBinding(DownloadStoryActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.downstory_title_bar, "field 'mTitleView'", TitleView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    View view;
    // One view lookup fills the field and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.downstory_all_btn, "field 'mDownstoryAllBtn' and method 'onViewClicked'");
    target.mDownstoryAllBtn = Utils.castView(view, R.id.downstory_all_btn, "field 'mDownstoryAllBtn'", TextView.class);
    allBtnView = view;
    // Clicks go through DebouncingOnClickListener, so rapid repeated taps do not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downstory_start_btn, "field 'mDownstoryStartBtn' and method 'onViewClicked'");
    target.mDownstoryStartBtn = Utils.castView(view, R.id.downstory_start_btn, "field 'mDownstoryStartBtn'", TextView.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSysFreeSpcaeTv = Utils.findRequiredViewAsType(source, R.id.downstory_system_free_space, "field 'mSysFreeSpcaeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadStoryActivity target = this.target;
    // A second unbind fails fast because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecycleView = null;
    target.mSmartRefresh = null;
    target.mDownstoryAllBtn = null;
    target.mDownstoryStartBtn = null;
    target.mSysFreeSpcaeTv = null;

    // Listeners are removed so the views stop holding a reference to the activity.
    allBtnView.setOnClickListener(null);
    allBtnView = null;
    startBtnView.setOnClickListener(null);
    startBtnView = null;

    super.unbind();
  }
}
