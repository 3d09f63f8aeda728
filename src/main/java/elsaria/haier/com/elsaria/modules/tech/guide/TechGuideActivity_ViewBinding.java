/*
 * Wires the tech guide screen's layout views into TechGuideActivity's fields and routes their
 * clicks and touches to the activity's onViewClicked and onTouch methods. The constructor looks up
 * each view by id with ButterKnife's Utils helpers, which throw if a required view is missing or
 * has the wrong type. Views that get listeners are also kept in this object's own fields. unbind
 * uses those fields to detach the listeners, and it nulls the activity's fields. Bind once, after
 * the activity's layout is set, and unbind once; a second unbind throws.
 */
package elsaria.haier.com.elsaria.modules.tech.guide;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity_ViewBinding;
import elsaria.haier.com.elsaria.view.CircleSeekBar;

/**
 * Extends the base activity binding, so the base class's views are bound first and released last.
 */
public class TechGuideActivity_ViewBinding extends HaierActivity_ViewBinding {
    /**
     * Held only so unbind can clear the activity's fields; once it is null, the bindings count as
     * cleared.
     */
    private TechGuideActivity target;

  /**
   * These keep every view that got a listener. back, share and bottom_bg have no field on the
   * activity, so unbind could not reach them any other way.
   */
  private View collectIvView;
  private View coverIvView;
  private View playIvView;
  private View preIvView;
  private View nextIvView;
  private View backIvView;
  private View shareIvView;
  private View bottomBgView;

  @UiThread
  public TechGuideActivity_ViewBinding(TechGuideActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole activity hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public TechGuideActivity_ViewBinding(final TechGuideActivity target, View source) {
	super(target, source);

    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.collect_iv, "field 'mCollectIv' and method 'onViewClicked'");
    target.mCollectIv = Utils.castView(view, R.id.collect_iv, "field 'mCollectIv'", ImageView.class);
    collectIvView = view;
    // ButterKnife's debouncing listener drops a click that comes while an earlier debounced click
    // is still pending, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get fields only and no listeners, so unbind just nulls them.
    target.mCloudIv1 = Utils.findRequiredViewAsType(source, R.id.cloud_iv1, "field 'mCloudIv1'", ImageView.class);
    target.mCloudIv2 = Utils.findRequiredViewAsType(source, R.id.cloud_iv2, "field 'mCloudIv2'", ImageView.class);
    target.mCloudIv3 = Utils.findRequiredViewAsType(source, R.id.cloud_iv3, "field 'mCloudIv3'", ImageView.class);
    target.mCircleWaveView = Utils.findRequiredView(source, R.id.circle_wave_view, "field 'mCircleWaveView'");
    target.mProgressSb = Utils.findRequiredViewAsType(source, R.id.progress_sb, "field 'mProgressSb'", CircleSeekBar.class);
    view = Utils.findRequiredView(source, R.id.cover_iv, "field 'mCoverIv' and method 'onViewClicked'");
    target.mCoverIv = Utils.castView(view, R.id.cover_iv, "field 'mCoverIv'", ImageView.class);
    coverIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mLoadingPb = Utils.findRequiredViewAsType(source, R.id.play_loading_pb, "field 'mLoadingPb'", ProgressBar.class);
    // play_iv gets both listeners. Under standard Android dispatch, if the activity's onTouch
    // returns true for an event, the view's own touch handling is skipped and the click listener
    // does not fire.
    view = Utils.findRequiredView(source, R.id.play_iv, "field 'mPlayIv', method 'onViewClicked', and method 'onTouch'");
    target.mPlayIv = Utils.castView(view, R.id.play_iv, "field 'mPlayIv'", ImageView.class);
    playIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The value the activity's onTouch returns goes straight back to Android as "consumed".
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_iv, "field 'mPreIv', method 'onViewClicked', and method 'onTouch'");
    target.mPreIv = Utils.castView(view, R.id.pre_iv, "field 'mPreIv'", ImageView.class);
    preIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_iv, "field 'mNextIv', method 'onViewClicked', and method 'onTouch'");
    target.mNextIv = Utils.castView(view, R.id.next_iv, "field 'mNextIv'", ImageView.class);
    nextIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    target.mBottomCommentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'mBottomCommentTv'", TextView.class);
    target.mStarLl = Utils.findRequiredViewAsType(source, R.id.star_ll, "field 'mStarLl'", LinearLayout.class);
    // back_iv is never stored on the activity; it exists here only to forward clicks.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "method 'onViewClicked'");
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bottom_bg_view gets a click and a touch listener here, and it is also listed in
    // mCommentViews below.
    view = Utils.findRequiredView(source, R.id.bottom_bg_view, "method 'onViewClicked' and method 'onTouch'");
    bottomBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // Groups the play button, loading bar and play background so the activity can treat them as
    // one set. play_iv is the same view object as mPlayIv.
    target.mPlayViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.play_iv, "field 'mPlayViews'"),
        Utils.findRequiredView(source, R.id.play_loading_pb, "field 'mPlayViews'"),
        Utils.findRequiredView(source, R.id.play_bg_iv, "field 'mPlayViews'"));
    // The bottom background, comment text and star row form a second group; comment_tv and star_ll
    // are also bound singly above.
    target.mCommentViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.bottom_bg_view, "field 'mCommentViews'"),
        Utils.findRequiredView(source, R.id.comment_tv, "field 'mCommentViews'"),
        Utils.findRequiredView(source, R.id.star_ll, "field 'mCommentViews'"));
  }

  @Override
  public void unbind() {
    TechGuideActivity target = this.target;
    // Guards against a double unbind, because the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields gets null.
    target.mCollectIv = null;
    target.mCloudIv1 = null;
    target.mCloudIv2 = null;
    target.mCloudIv3 = null;
    target.mCircleWaveView = null;
    target.mProgressSb = null;
    target.mCoverIv = null;
    target.mTitleTv = null;
    target.mTimeTv = null;
    target.mLoadingPb = null;
    target.mPlayIv = null;
    target.mPreIv = null;
    target.mNextIv = null;
    target.mStatusBarView = null;
    target.mBottomCommentTv = null;
    target.mStarLl = null;
    target.mPlayViews = null;
    target.mCommentViews = null;

    // Removing the listeners drops the anonymous listeners, and each of them captures the
    // activity.
    collectIvView.setOnClickListener(null);
    collectIvView = null;
    coverIvView.setOnClickListener(null);
    coverIvView = null;
    playIvView.setOnClickListener(null);
    playIvView.setOnTouchListener(null);
    playIvView = null;
    preIvView.setOnClickListener(null);
    preIvView.setOnTouchListener(null);
    preIvView = null;
    nextIvView.setOnClickListener(null);
    nextIvView.setOnTouchListener(null);
    nextIvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    bottomBgView.setOnClickListener(null);
    bottomBgView.setOnTouchListener(null);
    bottomBgView = null;

    // The base binding is released only after this class has finished its own cleanup.
    super.unbind();
  }
}
