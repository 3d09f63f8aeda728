/*
 * Binds StoryListFragment's eight views by id with ButterKnife's required lookups, and routes
 * clicks on cover_history_iv to onViewClicked. The clickable view is also kept in view7f080114 so
 * that unbind can detach its listener. unbind nulls all the fields, then removes the listener,
 * then calls the parent. A second unbind throws IllegalStateException.
 */
package elsaria.haier.com.elsaria.modules.story.content.child;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment_ViewBinding;

public class StoryListFragment_ViewBinding extends HaierFragment_ViewBinding {
  private StoryListFragment target;

  private View view7f080114;

  @UiThread
  public StoryListFragment_ViewBinding(final StoryListFragment target, View source) {
    super(target, source);

    this.target = target;

      target.mRooter = Utils.findRequiredViewAsType(source, R.id.story_cover_list_root, "field 'mRooter'", ConstraintLayout.class);
      target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
      target.mSortTv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'mSortTv'", TextView.class);
      target.mStoryListRecycler = Utils.findRequiredViewAsType(source, R.id.rv_story_list, "field 'mStoryListRecycler'", RecyclerView.class);
      target.coverHistoryGroup = Utils.findRequiredViewAsType(source, R.id.cover_history_group, "field 'coverHistoryGroup'", Group.class);
      View view;
      // The history image is looked up once as a plain View and then cast for the field. That one
      // instance both fills coverHistoryIv and receives the click listener.
      view = Utils.findRequiredView(source, R.id.cover_history_iv, "field 'coverHistoryIv' and method 'onViewClicked'");
      target.coverHistoryIv = Utils.castView(view, R.id.cover_history_iv, "field 'coverHistoryIv'", ImageView.class);
      view7f080114 = view;
      // ButterKnife's debouncing listener ignores a click that arrives right after another, so a
      // quick burst of taps reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              target.onViewClicked(clicked);
          }
      });
      target.coverHistoryName = Utils.findRequiredViewAsType(source, R.id.cover_history_name, "field 'coverHistoryName'", TextView.class);
      target.coverTextGoon = Utils.findRequiredViewAsType(source, R.id.cover_text_goon, "field 'coverTextGoon'", TextView.class);
  }

  @Override
  public void unbind() {
    StoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.mRooter = null;
      target.mCountTv = null;
      target.mSortTv = null;
      target.mStoryListRecycler = null;
      target.coverHistoryGroup = null;
      target.coverHistoryIv = null;
      target.coverHistoryName = null;
      target.coverTextGoon = null;

      // Removing the listener ends the anonymous class's reference to the fragment it captured as
      // target.
      view7f080114.setOnClickListener(null);
      view7f080114 = null;

    super.unbind();
  }
}
