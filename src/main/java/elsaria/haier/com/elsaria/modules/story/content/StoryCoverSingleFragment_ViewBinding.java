/*
 * Finds the fragment's views in the inflated layout by resource id, casts them to the widget types
 * the fragment's fields need, and stores them in those fields. It also wires four image views
 * (history cover, back, share, collect) to the fragment's single onViewClicked handler. The
 * constructor lets the parent binding run first and then binds this fragment's views. unbind
 * undoes this in reverse order: it drops the target, nulls every field it set, detaches the four
 * listeners, and then unbinds the parent. Every view is required, so the layout must contain each
 * id. unbind may succeed only once per binding; a second call throws IllegalStateException.
 */
package elsaria.haier.com.elsaria.modules.story.content;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment_ViewBinding;
import elsaria.haier.com.elsaria.view.FlowTagLayoutView;
import elsaria.haier.com.elsaria.view.StoryListPurchase;

public class StoryCoverSingleFragment_ViewBinding extends HaierFragment_ViewBinding {
  /**
   * The bound fragment, kept so unbind can clear its fields; null means the bindings are already
   * cleared.
   */
  private StoryCoverSingleFragment target;

  /**
   * The four clickable views are also held here, so unbind can remove their listeners after the
   * fragment's own fields are nulled.
   */
  private View coverHistoryIvView;
  private View mBackIvView;
  private View mShareIvView;
  private View mBarCoverCollectIvView;

  /**
   * Touches views, so it must run on the main thread.
   */
  @UiThread
  public StoryCoverSingleFragment_ViewBinding(final StoryCoverSingleFragment target,
      View source) {
    // The parent binding binds its own fields on the same target and source before this class
    // binds its fields.
    super(target, source);

    this.target = target;

    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
    target.mSortTv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'mSortTv'", TextView.class);
    target.storyHistoryGroup = Utils.findRequiredViewAsType(source, R.id.story_history_group, "field 'storyHistoryGroup'", Group.class);
    View view;
    // This is done in two steps, find then cast, because the raw View is also needed for the
    // listener and for unbind. The description names both the field and the method, so a lookup
    // failure reports both.
    view = Utils.findRequiredView(source, R.id.cover_history_iv, "field 'coverHistoryIv' and method 'onViewClicked'");
    target.coverHistoryIv = Utils.castView(view, R.id.cover_history_iv, "field 'coverHistoryIv'", ImageView.class);
    coverHistoryIvView = view;
    // A debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward the clicked view to the same onViewClicked, which must tell
        // the buttons apart from that view.
        target.onViewClicked(p0);
      }
    });
    target.coverHistoryName = Utils.findRequiredViewAsType(source, R.id.cover_history_name, "field 'coverHistoryName'", TextView.class);
    target.historyTextGoon = Utils.findRequiredViewAsType(source, R.id.history_text_goon, "field 'historyTextGoon'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTopImgIv = Utils.findRequiredViewAsType(source, R.id.top_img_iv, "field 'mTopImgIv'", ImageView.class);
    target.mTopImgBgIv = Utils.findRequiredViewAsType(source, R.id.top_img_bg_iv, "field 'mTopImgBgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bar_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.bar_back_iv, "field 'mBackIv'", ImageView.class);
    mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_share_iv, "field 'mShareIv' and method 'onViewClicked'");
    target.mShareIv = Utils.castView(view, R.id.bar_share_iv, "field 'mShareIv'", ImageView.class);
    mShareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", ViewGroup.class);
    // Bound as a plain View with no cast, so any widget type at this id is accepted.
    target.mTopBottomCl = Utils.findRequiredView(source, R.id.top_bottom_view, "field 'mTopBottomCl'");
    target.mHeadCl = Utils.findRequiredViewAsType(source, R.id.head_cl, "field 'mHeadCl'", ConstraintLayout.class);
    target.mHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'mHeadTitleTv'", TextView.class);
    target.mTopBarCl = Utils.findRequiredViewAsType(source, R.id.top_bar_cl, "field 'mTopBarCl'", ConstraintLayout.class);
    target.mBarCoverTitleTv = Utils.findRequiredViewAsType(source, R.id.bar_cover_title_tv, "field 'mBarCoverTitleTv'", TextView.class);
    // The cast to FlowTagLayoutView fails when binding if the layout places a different widget at
    // this id.
    target.mStoryCoverTagTv = Utils.findRequiredViewAsType(source, R.id.story_cover_tag_tv, "field 'mStoryCoverTagTv'", FlowTagLayoutView.class);
    target.mStoryCoverIntroTv = Utils.findRequiredViewAsType(source, R.id.story_cover_intro_tv, "field 'mStoryCoverIntroTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_cover_collect_iv, "field 'mBarCoverCollectIv' and method 'onViewClicked'");
    target.mBarCoverCollectIv = Utils.castView(view, R.id.bar_cover_collect_iv, "field 'mBarCoverCollectIv'", ImageView.class);
    mBarCoverCollectIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPurchase = Utils.findRequiredViewAsType(source, R.id.story_list_purchase, "field 'mPurchase'", StoryListPurchase.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mNoDesLayout = Utils.findRequiredViewAsType(source, R.id.story_no_desc_layout, "field 'mNoDesLayout'", ConstraintLayout.class);
    target.mStoryCountTv = Utils.findRequiredViewAsType(source, R.id.story_count_tv, "field 'mStoryCountTv'", TextView.class);
    target.mStoryContainer = Utils.findRequiredViewAsType(source, R.id.story_container, "field 'mStoryContainer'", RecyclerView.class);
    target.mCommentGroup = Utils.findRequiredViewAsType(source, R.id.comment_group, "field 'mCommentGroup'", Group.class);
    target.mCommentNumTv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'mCommentNumTv'", TextView.class);
    target.mCommentLoading = Utils.findRequiredViewAsType(source, R.id.comment_loading, "field 'mCommentLoading'", ProgressBar.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    StoryCoverSingleFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so any later call on this binding hits
    // the guard above.
    this.target = null;

    target.mCountTv = null;
    target.mSortTv = null;
    target.storyHistoryGroup = null;
    target.coverHistoryIv = null;
    target.coverHistoryName = null;
    target.historyTextGoon = null;
    target.mTitleTv = null;
    target.mTopImgIv = null;
    target.mTopImgBgIv = null;
    target.mBackIv = null;
    target.mShareIv = null;
    target.mToolBar = null;
    target.mTopBottomCl = null;
    target.mHeadCl = null;
    target.mHeadTitleTv = null;
    target.mTopBarCl = null;
    target.mBarCoverTitleTv = null;
    target.mStoryCoverTagTv = null;
    target.mStoryCoverIntroTv = null;
    target.mBarCoverCollectIv = null;
    target.mPurchase = null;
    target.mAppBarLayout = null;
    target.mNoDesLayout = null;
    target.mStoryCountTv = null;
    target.mStoryContainer = null;
    target.mCommentGroup = null;
    target.mCommentNumTv = null;
    target.mCommentLoading = null;
    target.mContentTv = null;

    // Removing each listener drops the anonymous class that captured target, so the views stop
    // pointing at the fragment.
    coverHistoryIvView.setOnClickListener(null);
    coverHistoryIvView = null;
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
    mShareIvView.setOnClickListener(null);
    mShareIvView = null;
    mBarCoverCollectIvView.setOnClickListener(null);
    mBarCoverCollectIvView = null;

    // The parent is unbound last, which mirrors the constructor, where it was bound first.
    super.unbind();
  }
}
