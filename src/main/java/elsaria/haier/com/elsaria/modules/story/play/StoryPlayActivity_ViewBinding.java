/*
 * Binds a StoryPlayActivity's view fields to views found in a layout and routes their clicks and
 * touches back to the activity. The constructor looks up each view by resource id and casts it
 * where the field has a narrower type. It attaches debounced click listeners that call
 * onViewClicked. The timing, play, previous, next and song list views also get touch listeners
 * that call onTouch. Views carrying listeners are kept in this object's own fields, and unbind()
 * uses them to detach the listeners and nulls every field it set on the activity; it may be called
 * only once.
 */
package elsaria.haier.com.elsaria.modules.story.play;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.AwesomeImageView;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.view.MusicSeekBar;

public class StoryPlayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the bindings as already released.
   */
  private StoryPlayActivity target;

  /**
   * Each view that got a listener is held here so unbind() can remove it; the back, previous, next
   * and song list views have no activity field and are reachable only through these.
   */
  private View collectIvView;

  private View shareIvView;

  private View timingIvView;

  private View jumpToExperimentView;

  private View coverIvView;

  private View titleTvView;

  private View playIvView;

  private View bufferPbView;

  private View backIvView;

  private View preIvView;

  private View nextIvView;

  private View songListIvView;

  @UiThread
  public StoryPlayActivity_ViewBinding(StoryPlayActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Touch listeners are attached without a performClick call, hence the lint suppression; must run
   * on the UI thread. Every lookup is required: a missing id throws, and the quoted description
   * names the field or methods in the error.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public StoryPlayActivity_ViewBinding(final StoryPlayActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and listeners, so the same instance is cast,
    // stored and wired.
    View view;
    target.mRelatedStoryRv = Utils.findRequiredViewAsType(source, R.id.related_content_rv, "field 'mRelatedStoryRv'", RecyclerView.class);
    target.mAlbumInfoGroup = Utils.findRequiredViewAsType(source, R.id.album_info_group, "field 'mAlbumInfoGroup'", Group.class);
    target.mAlbumInfoView = Utils.findRequiredView(source, R.id.album_info_view, "field 'mAlbumInfoView'");
    view = Utils.findRequiredView(source, R.id.collect_iv, "field 'mMusicV2CollectIv' and method 'onViewClicked'");
    // castView checks the type and throws, naming the field, if the layout's view is not an
    // ImageView.
    target.mMusicV2CollectIv = Utils.castView(view, R.id.collect_iv, "field 'mMusicV2CollectIv'", ImageView.class);
    collectIvView = view;
    // DebouncingOnClickListener filters rapid repeated taps; the view passed in lets the activity
    // tell the buttons apart inside one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'mShareIv' and method 'onViewClicked'");
    target.mShareIv = Utils.castView(view, R.id.share_iv, "field 'mShareIv'", ImageView.class);
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timing_iv, "field 'mMusicV2TimerIv', method 'onViewClicked', and method 'onTouch'");
    target.mMusicV2TimerIv = Utils.castView(view, R.id.timing_iv, "field 'mMusicV2TimerIv'", ImageView.class);
    timingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // If target.onTouch returns true the touch is consumed and Android skips the view's own touch
    // handling, so the click listener above never fires; returning false lets both run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // These views are display-only: they are assigned to the activity but get no listener and are
    // not kept here.
    target.mMusicV2TimingTv = Utils.findRequiredViewAsType(source, R.id.timing_tv, "field 'mMusicV2TimingTv'", TextView.class);
    target.mMusicV2WaveIv = Utils.findRequiredViewAsType(source, R.id.wave_iv, "field 'mMusicV2WaveIv'", ImageView.class);
    target.mHistoryTv = Utils.findRequiredViewAsType(source, R.id.history_progress_tv, "field 'mHistoryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jump_to_experiment, "field 'mJumpToExper' and method 'onViewClicked'");
    target.mJumpToExper = Utils.castView(view, R.id.jump_to_experiment, "field 'mJumpToExper'", ImageView.class);
    jumpToExperimentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // More display-only views; none is stored locally because unbind() only nulls their activity
    // fields.
    target.mAlbumCover = Utils.findRequiredViewAsType(source, R.id.player_album_cover, "field 'mAlbumCover'", ImageView.class);
    target.mAlbumTitle = Utils.findRequiredViewAsType(source, R.id.player_album_title, "field 'mAlbumTitle'", TextView.class);
    target.mAlbumIntro = Utils.findRequiredViewAsType(source, R.id.player_album_intro, "field 'mAlbumIntro'", TextView.class);
    target.mRecommendTv = Utils.findRequiredViewAsType(source, R.id.related_recommend_tv, "field 'mRecommendTv'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.container_sl, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTitleBottomCorner = Utils.findRequiredView(source, R.id.musicv2_title_bottom_corners, "field 'mTitleBottomCorner'");
    target.mTitleTvTop = Utils.findRequiredViewAsType(source, R.id.fix_title_tv, "field 'mTitleTvTop'", TextView.class);
    target.mPlayerBg = Utils.findRequiredViewAsType(source, R.id.player_bg, "field 'mPlayerBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cover_iv, "field 'mCoverIv' and method 'onViewClicked'");
    // The field is typed as AwesomeImageView, so the layout must use that class or castView
    // throws.
    target.mCoverIv = Utils.castView(view, R.id.cover_iv, "field 'mCoverIv'", AwesomeImageView.class);
    coverIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'mNameTv' and method 'onViewClicked'");
    target.mNameTv = Utils.castView(view, R.id.title_tv, "field 'mNameTv'", TextView.class);
    titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Two seek bars of different types are bound; neither gets a listener here, so any seek
    // handling is set up by the activity.
    target.mMusicSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_player_seek_bar, "field 'mMusicSeekBar'", MusicSeekBar.class);
    target.mAppSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_player_app_seek_bar, "field 'mAppSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.play_iv, "field 'mAudioPlayIv', method 'onViewClicked', and method 'onTouch'");
    target.mAudioPlayIv = Utils.castView(view, R.id.play_iv, "field 'mAudioPlayIv'", ImageView.class);
    playIvView = view;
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
    // The buffer progress bar is clickable too and forwards to the same onViewClicked as the play
    // button.
    view = Utils.findRequiredView(source, R.id.buffer_pb, "field 'mAudioBufferPb' and method 'onViewClicked'");
    target.mAudioBufferPb = Utils.castView(view, R.id.buffer_pb, "field 'mAudioBufferPb'", ProgressBar.class);
    bufferPbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHeadCl = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mHeadCl'", ConstraintLayout.class);
    target.mTitleStatusBar = Utils.findRequiredView(source, R.id.title_status_bar, "field 'mTitleStatusBar'");
    target.mTitleShadowBar = Utils.findRequiredView(source, R.id.title_shadow_bar, "field 'mTitleShadowBar'");
    target.mTitleBgBar = Utils.findRequiredView(source, R.id.title_bg_bar, "field 'mTitleBgBar'");
    // From here on, views are bound only for listeners; the activity has no field for them, so
    // unbind() reaches them solely through the local fields.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_iv, "method 'onViewClicked' and method 'onTouch'");
    preIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same consume rule applies as for the timing view: a true result from onTouch suppresses
    // this view's click.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_iv, "method 'onViewClicked' and method 'onTouch'");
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
    view = Utils.findRequiredView(source, R.id.song_list_iv, "method 'onViewClicked' and method 'onTouch'");
    songListIvView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a repeated call fails at the check above instead of nulling
    // fields twice.
    this.target = null;

    // Dropping the view references lets the views be collected with the layout; activity code that
    // reads these fields after this point gets null.
    target.mRelatedStoryRv = null;
    target.mAlbumInfoGroup = null;
    target.mAlbumInfoView = null;
    target.mMusicV2CollectIv = null;
    target.mShareIv = null;
    target.mMusicV2TimerIv = null;
    target.mMusicV2TimingTv = null;
    target.mMusicV2WaveIv = null;
    target.mHistoryTv = null;
    target.mJumpToExper = null;
    target.mAlbumCover = null;
    target.mAlbumTitle = null;
    target.mAlbumIntro = null;
    target.mRecommendTv = null;
    target.mNestedScrollView = null;
    target.mTitleBottomCorner = null;
    target.mTitleTvTop = null;
    target.mPlayerBg = null;
    target.mCoverIv = null;
    target.mNameTv = null;
    target.mMusicSeekBar = null;
    target.mAppSeekBar = null;
    target.mAudioPlayIv = null;
    target.mAudioBufferPb = null;
    target.mHeadCl = null;
    target.mTitleStatusBar = null;
    target.mTitleShadowBar = null;
    target.mTitleBgBar = null;

    // Each anonymous listener captures target, so a view outliving the activity would otherwise
    // keep it reachable. Touch listeners are cleared only on the five views that got one.
    collectIvView.setOnClickListener(null);
    collectIvView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    timingIvView.setOnClickListener(null);
    timingIvView.setOnTouchListener(null);
    timingIvView = null;
    jumpToExperimentView.setOnClickListener(null);
    jumpToExperimentView = null;
    coverIvView.setOnClickListener(null);
    coverIvView = null;
    titleTvView.setOnClickListener(null);
    titleTvView = null;
    playIvView.setOnClickListener(null);
    playIvView.setOnTouchListener(null);
    playIvView = null;
    bufferPbView.setOnClickListener(null);
    bufferPbView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    preIvView.setOnClickListener(null);
    preIvView.setOnTouchListener(null);
    preIvView = null;
    nextIvView.setOnClickListener(null);
    nextIvView.setOnTouchListener(null);
    nextIvView = null;
    songListIvView.setOnClickListener(null);
    songListIvView.setOnTouchListener(null);
    songListIvView = null;
  }
}
