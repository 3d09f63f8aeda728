/*
 * Finds the fragment's views in the given root view, stores them in its fields, and routes clicks
 * on seven of them to the fragment's single onViewClicked method through debounced listeners. Each
 * lookup throws if the view is missing or has the wrong type, naming the quoted field or method in
 * the message. The clicked views are also kept in this object's own fields so that unbind can
 * detach their listeners; unbind then clears the fragment's fields and works only once.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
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
import elsaria.haier.com.elsaria.view.StoryListPurchase;

public class StoryCoverCourseFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private StoryCoverCourseFragment target;

  /**
   * Holds the top expand text view so unbind can remove its click listener; each View field below
   * does the same for its own clicked view.
   */
  private View view7f08041e;

  private View view7f08019a;

  private View view7f080197;

  private View view7f0803aa;

  private View view7f0803a7;

  private View view7f08008a;

  private View view7f080064;

  /**
   * Must run on the UI thread once the layout holding every listed id is inside source; the first
   * missing or mistyped view throws and leaves every later field unset.
   */
  @UiThread
  public StoryCoverCourseFragment_ViewBinding(final StoryCoverCourseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View, and castView then checks it against TextView, so a
    // layout that uses another view type under this id fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.top_expand_tv, "field 'mTopExpandTv' and method 'onViewClicked'");
    target.mTopExpandTv = Utils.castView(view, R.id.top_expand_tv, "field 'mTopExpandTv'", TextView.class);
    view7f08041e = view;
    // The debouncing flag is shared by all such listeners, so a second tap on any of these buttons
    // before the main thread next runs its queue is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // the buttons apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.mHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'mHeadTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_share_iv, "field 'mShareIv' and method 'onViewClicked'");
    target.mShareIv = Utils.castView(view, R.id.head_share_iv, "field 'mShareIv'", ImageView.class);
    view7f08019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_collect_iv, "field 'mCollectIv' and method 'onViewClicked'");
    target.mCollectIv = Utils.castView(view, R.id.head_collect_iv, "field 'mCollectIv'", ImageView.class);
    view7f080197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Declared as a plain ViewGroup, so the layout may use any container type under top_course_fl.
    target.mTopCourseVg = Utils.findRequiredViewAsType(source, R.id.top_course_fl, "field 'mTopCourseVg'", ViewGroup.class);
    target.mTopImgIv = Utils.findRequiredViewAsType(source, R.id.top_img_iv, "field 'mTopImgIv'", ImageView.class);
    target.mTopExpandCl = Utils.findRequiredViewAsType(source, R.id.top_expand_cl, "field 'mTopExpandCl'", ConstraintLayout.class);
    target.mStoryCountTv = Utils.findRequiredViewAsType(source, R.id.story_count_tv, "field 'mStoryCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.story_play_all_tv, "field 'mPlayAllTv' and method 'onViewClicked'");
    target.mPlayAllTv = Utils.castView(view, R.id.story_play_all_tv, "field 'mPlayAllTv'", TextView.class);
    view7f0803aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNoDesLayout = Utils.findRequiredViewAsType(source, R.id.story_no_desc_layout, "field 'mNoDesLayout'", ConstraintLayout.class);
    target.mStoryContainer = Utils.findRequiredViewAsType(source, R.id.story_container, "field 'mStoryContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.story_more_tv, "field 'mStoryMoreTv' and method 'onViewClicked'");
    target.mStoryMoreTv = Utils.castView(view, R.id.story_more_tv, "field 'mStoryMoreTv'", TextView.class);
    view7f0803a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCommentGroup = Utils.findRequiredViewAsType(source, R.id.comment_group, "field 'mCommentGroup'", Group.class);
    target.mCommentLoading = Utils.findRequiredViewAsType(source, R.id.comment_loading, "field 'mCommentLoading'", ProgressBar.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mBottomCl = Utils.findRequiredViewAsType(source, R.id.bottom_cl, "field 'mBottomCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_share_tv, "field 'mShareTv' and method 'onViewClicked'");
    target.mShareTv = Utils.castView(view, R.id.bottom_share_tv, "field 'mShareTv'", TextView.class);
    view7f08008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The purchase bar must be a StoryListPurchase view; any other view type under this id fails
    // the type check.
    target.mPurchase = Utils.findRequiredViewAsType(source, R.id.story_list_purchase, "field 'mPurchase'", StoryListPurchase.class);
    // The back button is only listened to, not stored in the fragment, so unbind has no fragment
    // field to clear for it but still removes its listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view7f080064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields first, then detaches and drops each stored click view, so
   * neither the fragment nor this object keeps references to the views afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoryCoverCourseFragment target = this.target;
    // A second call throws instead of running again, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so even if a later step throws, a repeat call still
    // fails the check above.
    this.target = null;

    target.mTopExpandTv = null;
    target.mHeadTitleTv = null;
    target.mShareIv = null;
    target.mCollectIv = null;
    target.mTopCourseVg = null;
    target.mTopImgIv = null;
    target.mTopExpandCl = null;
    target.mStoryCountTv = null;
    target.mPlayAllTv = null;
    target.mNoDesLayout = null;
    target.mStoryContainer = null;
    target.mStoryMoreTv = null;
    target.mCommentGroup = null;
    target.mCommentLoading = null;
    target.mContentTv = null;
    target.mBottomCl = null;
    target.mShareTv = null;
    target.mPurchase = null;

    // Removing the listener means the view no longer holds the fragment through the anonymous
    // listener's captured target.
    view7f08041e.setOnClickListener(null);
    view7f08041e = null;
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
    view7f080197.setOnClickListener(null);
    view7f080197 = null;
    view7f0803aa.setOnClickListener(null);
    view7f0803aa = null;
    view7f0803a7.setOnClickListener(null);
    view7f0803a7 = null;
    view7f08008a.setOnClickListener(null);
    view7f08008a = null;
    view7f080064.setOnClickListener(null);
    view7f080064 = null;
  }
}
