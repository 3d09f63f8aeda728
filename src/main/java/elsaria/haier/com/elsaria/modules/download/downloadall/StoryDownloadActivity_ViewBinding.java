/*
 * Binds StoryDownloadActivity's views and clicks. The constructor finds each view by id under a
 * source view, casts it to the field's type, stores it in the activity and routes both buttons'
 * clicks to onViewClicked. unbind undoes all of this. A missing or wrongly typed view fails during
 * binding with the field's name in the message.
 */
package elsaria.haier.com.elsaria.modules.download.downloadall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class StoryDownloadActivity_ViewBinding implements Unbinder {
  private StoryDownloadActivity target;

  private View downstoryAllBtnView;

  private View downstoryStartBtnView;

  @UiThread
  public StoryDownloadActivity_ViewBinding(StoryDownloadActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryDownloadActivity_ViewBinding(final StoryDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.downstory_title_bar, "field 'mTitleView'", TitleView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.downstory_all_btn, "field 'mDownstoryAllBtn' and method 'onViewClicked'");
    target.mDownstoryAllBtn = Utils.castView(view, R.id.downstory_all_btn, "field 'mDownstoryAllBtn'", TextView.class);
    // The raw view is kept only so unbind can detach its listener.
    downstoryAllBtnView = view;
    // Both buttons share onViewClicked, which tells them apart by view id. The debouncing listener
    // drops a click that arrives before its re-enable has been posted back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.downstory_start_btn, "field 'mDownstoryStartBtn' and method 'onViewClicked'");
    target.mDownstoryStartBtn = Utils.castView(view, R.id.downstory_start_btn, "field 'mDownstoryStartBtn'", TextView.class);
    downstoryStartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSysFreeSpcaeTv = Utils.findRequiredViewAsType(source, R.id.downstory_system_free_space, "field 'mSysFreeSpcaeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryDownloadActivity target = this.target;
    // Because target is nulled below, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecycleView = null;
    target.mDownstoryAllBtn = null;
    target.mDownstoryStartBtn = null;
    target.mSysFreeSpcaeTv = null;

    // Detaching the listeners keeps a late click from reaching onViewClicked after the activity's
    // view fields are nulled.
    downstoryAllBtnView.setOnClickListener(null);
    downstoryAllBtnView = null;
    downstoryStartBtnView.setOnClickListener(null);
    downstoryStartBtnView = null;
  }
}
