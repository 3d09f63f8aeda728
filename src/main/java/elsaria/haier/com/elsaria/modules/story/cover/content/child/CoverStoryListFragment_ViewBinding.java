/*
 * Connects CoverStoryListFragment to its inflated view and sends clicks on the history image to
 * onViewClicked. The constructor finds each required view by id and casts it to its field's type.
 * unbind reverses all of this: it clears the target, nulls every bound field and removes the click
 * listener it installed.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class CoverStoryListFragment_ViewBinding implements Unbinder {
  private CoverStoryListFragment target;

  private View coverHistoryIvView;

  @UiThread
  public CoverStoryListFragment_ViewBinding(final CoverStoryListFragment target, View source) {
    this.target = target;

    View view;
    target.mRooter = Utils.findRequiredViewAsType(source, R.id.story_cover_list_root, "field 'mRooter'", ConstraintLayout.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
    target.mSortTv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'mSortTv'", TextView.class);
    target.mStoryListRecycler = Utils.findRequiredViewAsType(source, R.id.rv_story_list, "field 'mStoryListRecycler'", RecyclerView.class);
    target.coverHistoryGroup = Utils.findRequiredViewAsType(source, R.id.cover_history_group, "field 'coverHistoryGroup'", Group.class);
    // The history image is looked up once as a plain view. That single reference is cast into
    // coverHistoryIv, kept for unbinding and given the click listener.
    view = Utils.findRequiredView(source, R.id.cover_history_iv, "field 'coverHistoryIv' and method 'onViewClicked'");
    target.coverHistoryIv = Utils.castView(view, R.id.cover_history_iv, "field 'coverHistoryIv'", ImageView.class);
    coverHistoryIvView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding a click to
    // onViewClicked, so a quick double tap does not start playback twice.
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
  @CallSuper
  public void unbind() {
    CoverStoryListFragment target = this.target;
    // A second unbind finds target already null and throws.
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

    // The anonymous listener holds the fragment, so removing it from the saved view breaks the
    // view's reference back to the fragment.
    coverHistoryIvView.setOnClickListener(null);
    coverHistoryIvView = null;
  }
}
