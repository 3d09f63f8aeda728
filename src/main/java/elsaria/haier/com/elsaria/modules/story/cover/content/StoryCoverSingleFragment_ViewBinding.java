/*
 * Binds StoryCoverSingleFragment's view fields to views found by resource id under the given root.
 * Four of these views (history cover, back, share and collect) are also wired to the fragment's
 * one onViewClicked handler, which must tell them apart by the View it receives. Each required
 * lookup throws with a message naming the field if the id is absent or the view has the wrong
 * type. The binding holds the target and the four clicked views until unbind, which may run only
 * once and clears every field and listener.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content;

import android.support.annotation.CallSuper;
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.view.FlowTagLayoutView;
import elsaria.haier.com.elsaria.view.StoryListPurchase;

public class StoryCoverSingleFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to reject a second call.
   */
  private StoryCoverSingleFragment target;

  /**
   * Each holds one of the four views given a click listener, kept so unbind can detach it.
   */
  private View view2131297690;
  private View view2131297211;
  private View view2131297203;
  private View view2131297192;

  /**
   * Must run on the main thread since it touches views and sets listeners. Source must be a view
   * whose subtree holds every id below, or the first missing one aborts binding with an exception,
   * leaving earlier fields already assigned.
   */
  @UiThread
  public StoryCoverSingleFragment_ViewBinding(final StoryCoverSingleFragment target, View source) {
    this.target = target;

    View view;
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
    target.mSortTv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'mSortTv'", TextView.class);
    target.storyHistoryGroup = Utils.findRequiredViewAsType(source, R.id.story_history_group, "field 'storyHistoryGroup'", Group.class);
    // The view is first fetched untyped so the same instance can be cast into the field, stored
    // for unbind and given a listener. The message names both the field and the method, so a
    // failed lookup reports both uses.
    view = Utils.findRequiredView(source, R.id.cover_history_iv, "field 'coverHistoryIv' and method 'onViewClicked'");
    target.coverHistoryIv = Utils.castView(view, R.id.cover_history_iv, "field 'coverHistoryIv'", ImageView.class);
    view2131297690 = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, which passes the
    // clicked view through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coverHistoryName = Utils.findRequiredViewAsType(source, R.id.cover_history_name, "field 'coverHistoryName'", TextView.class);
    target.historyTextGoon = Utils.findRequiredViewAsType(source, R.id.history_text_goon, "field 'historyTextGoon'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTopImgIv = Utils.findRequiredViewAsType(source, R.id.top_img_iv, "field 'mTopImgIv'", ImageView.class);
    target.mTopImgBgIv = Utils.findRequiredViewAsType(source, R.id.top_img_bg_iv, "field 'mTopImgBgIv'", ImageView.class);
    // Back, share and collect below follow the same lookup, cast, store and listen steps as the
    // history cover.
    view = Utils.findRequiredView(source, R.id.bar_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.bar_back_iv, "field 'mBackIv'", ImageView.class);
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_share_iv, "field 'mShareIv' and method 'onViewClicked'");
    target.mShareIv = Utils.castView(view, R.id.bar_share_iv, "field 'mShareIv'", ImageView.class);
    view2131297203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", ViewGroup.class);
    // No type is checked here, so the field accepts whatever View sits at this id.
    target.mTopBottomCl = Utils.findRequiredView(source, R.id.top_bottom_view, "field 'mTopBottomCl'");
    target.mHeadCl = Utils.findRequiredViewAsType(source, R.id.head_cl, "field 'mHeadCl'", ConstraintLayout.class);
    target.mHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'mHeadTitleTv'", TextView.class);
    target.mTopBarCl = Utils.findRequiredViewAsType(source, R.id.top_bar_cl, "field 'mTopBarCl'", ConstraintLayout.class);
    target.mBarCoverTitleTv = Utils.findRequiredViewAsType(source, R.id.bar_cover_title_tv, "field 'mBarCoverTitleTv'", TextView.class);
    target.mStoryCoverTagTv = Utils.findRequiredViewAsType(source, R.id.story_cover_tag_tv, "field 'mStoryCoverTagTv'", FlowTagLayoutView.class);
    target.mStoryCoverIntroTv = Utils.findRequiredViewAsType(source, R.id.story_cover_intro_tv, "field 'mStoryCoverIntroTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_cover_collect_iv, "field 'mBarCoverCollectIv' and method 'onViewClicked'");
    target.mBarCoverCollectIv = Utils.castView(view, R.id.bar_cover_collect_iv, "field 'mBarCoverCollectIv'", ImageView.class);
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Custom view types are cast the same way, so the layout must declare these classes or a
    // subclass at these ids.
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
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first marks the binding as cleared before
    // any field is touched.
    StoryCoverSingleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to its bound views.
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

    // Removing each listener breaks the anonymous listener's hold on the fragment, so a view that
    // outlives the binding no longer keeps the fragment reachable; each field is then nulled.
    view2131297690.setOnClickListener(null);
    view2131297690 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297203.setOnClickListener(null);
    view2131297203 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
  }
}
