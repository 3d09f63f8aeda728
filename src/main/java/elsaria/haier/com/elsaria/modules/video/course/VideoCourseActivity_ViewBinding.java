/*
 * Binds the views of a VideoCourseActivity to its fields with Butter Knife and sends taps on seven
 * of those views to the activity's single onViewClicked handler. The constructor must run after
 * the activity's layout is in place, because each required lookup throws if its id is missing or
 * its view has the wrong type. The seven clickable views are also kept in this object's own
 * fields, so that unbind can detach their listeners. unbind then clears both the activity's fields
 * and these references, and it works only once.
 */
package elsaria.haier.com.elsaria.modules.video.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.view.StoryListPurchase;

public class VideoCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value is how unbind tells that the
   * bindings were already released.
   */
  private VideoCourseActivity target;

  /**
   * These views receive click listeners and are held only so that unbind can remove those
   * listeners again. The back view has no matching field in the activity.
   */
  private View topExpandClickView;
  private View shareIconClickView;
  private View collectIconClickView;
  private View playAllClickView;
  private View moreClickView;
  private View bottomShareClickView;
  private View backClickView;

  @UiThread
  public VideoCourseActivity_ViewBinding(VideoCourseActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCourseActivity_ViewBinding(final VideoCourseActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method. It only appears in the exception
    // raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.top_expand_tv, "field 'mTopExpandTv' and method 'onViewClicked'");
    target.mTopExpandTv = Utils.castView(view, R.id.top_expand_tv, "field 'mTopExpandTv'", TextView.class);
    topExpandClickView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click has
    // been handled, so rapid double taps do not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call this same handler, so onViewClicked must tell the source apart
        // from the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener are looked up and cast in one step.
    target.mHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'mHeadTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_share_iv, "field 'mShareIv' and method 'onViewClicked'");
    target.mShareIv = Utils.castView(view, R.id.head_share_iv, "field 'mShareIv'", ImageView.class);
    shareIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_collect_iv, "field 'mCollectIv' and method 'onViewClicked'");
    target.mCollectIv = Utils.castView(view, R.id.head_collect_iv, "field 'mCollectIv'", ImageView.class);
    collectIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopCourseVg = Utils.findRequiredViewAsType(source, R.id.top_course_fl, "field 'mTopCourseVg'", FrameLayout.class);
    target.mTopImgIv = Utils.findRequiredViewAsType(source, R.id.top_img_iv, "field 'mTopImgIv'", ImageView.class);
    target.mTopExpandCl = Utils.findRequiredViewAsType(source, R.id.top_expand_cl, "field 'mTopExpandCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.course_play_all_tv, "field 'mPlayAllTv' and method 'onViewClicked'");
    target.mPlayAllTv = Utils.castView(view, R.id.course_play_all_tv, "field 'mPlayAllTv'", TextView.class);
    playAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoContentRv = Utils.findRequiredViewAsType(source, R.id.course_video_container, "field 'mVideoContentRv'", RecyclerView.class);
    target.mCommentRv = Utils.findRequiredViewAsType(source, R.id.comment_content_rv, "field 'mCommentRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.video_course_more_tv, "field 'mMoreTv' and method 'onViewClicked'");
    target.mMoreTv = Utils.castView(view, R.id.video_course_more_tv, "field 'mMoreTv'", TextView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A ConstraintLayout Group sets the visibility of the views it references, so the comment
    // section can be shown or hidden through this one field.
    target.mCommentGroup = Utils.findRequiredViewAsType(source, R.id.comment_group, "field 'mCommentGroup'", Group.class);
    target.mNoticeContentTv = Utils.findRequiredViewAsType(source, R.id.notice_content_tv, "field 'mNoticeContentTv'", TextView.class);
    target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.notice_text_tv, "field 'mNoticeTv'", TextView.class);
    target.mOtherContentTv = Utils.findRequiredViewAsType(source, R.id.other_content_tv, "field 'mOtherContentTv'", TextView.class);
    target.mOtherDesTv = Utils.findRequiredViewAsType(source, R.id.other_des_tv, "field 'mOtherDesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_share_tv, "field 'mShareTv' and method 'onViewClicked'");
    target.mShareTv = Utils.castView(view, R.id.bottom_share_tv, "field 'mShareTv'", TextView.class);
    bottomShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPurchase = Utils.findRequiredViewAsType(source, R.id.story_list_purchase, "field 'mPurchase'", StoryListPurchase.class);
    // The back view is bound only for its click. No activity field receives it.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCourseActivity target = this.target;
    // The target is copied to a local and then nulled, so a second call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its references to the views.
    target.mTopExpandTv = null;
    target.mHeadTitleTv = null;
    target.mShareIv = null;
    target.mCollectIv = null;
    target.mTopCourseVg = null;
    target.mTopImgIv = null;
    target.mTopExpandCl = null;
    target.mPlayAllTv = null;
    target.mVideoContentRv = null;
    target.mCommentRv = null;
    target.mMoreTv = null;
    target.mCommentGroup = null;
    target.mNoticeContentTv = null;
    target.mNoticeTv = null;
    target.mOtherContentTv = null;
    target.mOtherDesTv = null;
    target.mShareTv = null;
    target.mPurchase = null;

    // Each anonymous listener captures the activity. Removing the listeners ensures that views
    // outliving the bindings no longer reach it.
    topExpandClickView.setOnClickListener(null);
    topExpandClickView = null;
    shareIconClickView.setOnClickListener(null);
    shareIconClickView = null;
    collectIconClickView.setOnClickListener(null);
    collectIconClickView = null;
    playAllClickView.setOnClickListener(null);
    playAllClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    bottomShareClickView.setOnClickListener(null);
    bottomShareClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
