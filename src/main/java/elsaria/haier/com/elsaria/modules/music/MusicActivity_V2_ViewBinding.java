/*
 * Binds the views of the MusicActivity_V2 screen to fields on that activity and sends their clicks
 * and touches to the activity's handlers, then undoes all of it in unbind. The constructor finds
 * each view under the given root, casts it to the field's type and stores it on the target, and it
 * fails at once if a required view is missing or has the wrong type. Twelve views get both a
 * debounced click listener and a touch listener, and two get only a click listener. Each of these
 * fourteen views is also kept in a private field here, so unbind can remove exactly those
 * listeners. The parent binding runs first during construction and last during unbind.
 */
package elsaria.haier.com.elsaria.modules.music;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity_ViewBinding;
import elsaria.haier.com.elsaria.modules.music.view.MusicSeekBar;

/**
 * Builds on HaierActivity_ViewBinding, whose constructor runs at the start of construction and
 * whose unbind runs at the end of unbinding.
 */
public class MusicActivity_V2_ViewBinding extends HaierActivity_ViewBinding {
  /**
   * The activity being bound. The first unbind call sets it to null, which is how a second call is
   * detected.
   */
  private MusicActivity_V2 target;

  /**
   * Each view2131231… field holds a view that received listeners, so unbind can clear them without
   * finding the view again. Views bound only as fields have no entry here.
   */
  private View view2131231391;

  private View view2131231394;

  private View view2131231402;

  private View view2131231399;

  private View view2131231409;

  private View view2131231400;

  private View view2131231397;

  private View view2131231403;

  private View view2131231392;

  private View view2131231398;

  private View view2131231404;

  private View view2131231197;

  private View view2131231396;

  private View view2131231280;

  /**
   * Convenience constructor that uses the activity window's decor view as the root, so every
   * lookup below searches the whole window hierarchy. It must run on the main thread after the
   * content view is set, or the required lookups fail.
   */
  @UiThread
  public MusicActivity_V2_ViewBinding(MusicActivity_V2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lint suppression covers adding OnTouchListeners to views that are also clickable. Touch
   * handling is passed entirely to the activity's onTouch.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public MusicActivity_V2_ViewBinding(final MusicActivity_V2 target, View source) {
    // The parent binds its fields first, so any view the parent binds is already set on the target
    // before this class starts.
    super(target, source);

    // Stored only for unbind. The anonymous listeners below capture the final parameter instead.
    this.target = target;

    // Reused for each view that needs listeners: it is found once, cast into the target field,
    // kept in a field here, and then given its listeners.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent under source or the view has a different type. So a layout missing any of these views
    // stops binding here instead of leaving a null field.
    target.mRelatedStoryRv = Utils.findRequiredViewAsType(source, R.id.related_content_rv, "field 'mRelatedStoryRv'", RecyclerView.class);
    target.mAlbumInfoGroup = Utils.findRequiredViewAsType(source, R.id.album_info_group, "field 'mAlbumInfoGroup'", Group.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mAlbumInfoView = Utils.findRequiredView(source, R.id.album_info_view, "field 'mAlbumInfoView'");
    // The description string lists both handlers only so the error message is complete if the
    // lookup fails. It does not attach anything by itself.
    view = Utils.findRequiredView(source, R.id.musicv2_back_iv, "field 'mMusicV2BackIv', method 'onViewClicked', and method 'onTouch'");
    // castView is separate from the lookup so the same View reference can be assigned to the typed
    // field and also given listeners.
    target.mMusicV2BackIv = Utils.castView(view, R.id.musicv2_back_iv, "field 'mMusicV2BackIv'", ImageView.class);
    view2131231391 = view;
    // Clicks go through a debouncing listener, which drops a click that arrives before the last
    // accepted click's re-enable has run on the main thread. That gate is shared across debouncing
    // listeners, so a quick tap on two different buttons fires only the first. Every view here
    // calls the same onViewClicked, which receives the tapped view and must tell the views apart
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The boolean from the activity's onTouch is returned unchanged. When it is true, the view's
    // own touch handling is skipped and the click listener above never fires for that gesture;
    // when it is false, the click goes ahead normally.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    // Same pattern as the previous view: typed field, kept view, debounced click and pass-through
    // touch.
    view = Utils.findRequiredView(source, R.id.musicv2_collect_iv, "field 'mMusicV2CollectIv', method 'onViewClicked', and method 'onTouch'");
    target.mMusicV2CollectIv = Utils.castView(view, R.id.musicv2_collect_iv, "field 'mMusicV2CollectIv'", ImageView.class);
    view2131231394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.musicv2_share_iv, "field 'mMusicV2ShareIv', method 'onViewClicked', and method 'onTouch'");
    target.mMusicV2ShareIv = Utils.castView(view, R.id.musicv2_share_iv, "field 'mMusicV2ShareIv'", ImageView.class);
    view2131231402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.musicv2_player_icon_iv, "field 'mMusicV2IconIv', method 'onViewClicked', and method 'onTouch'");
    target.mMusicV2IconIv = Utils.castView(view, R.id.musicv2_player_icon_iv, "field 'mMusicV2IconIv'", ImageView.class);
    view2131231399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.musicv2_title_tv, "field 'mMusicV2TitleTv', method 'onViewClicked', and method 'onTouch'");
    target.mMusicV2TitleTv = Utils.castView(view, R.id.musicv2_title_tv, "field 'mMusicV2TitleTv'", TextView.class);
    view2131231409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.musicv2_pre_iv, "field 'mMusicV2PreIv', method 'onViewClicked', and method 'onTouch'");
    target.mMusicV2PreIv = Utils.castView(view, R.id.musicv2_pre_iv, "field 'mMusicV2PreIv'", ImageView.class);
    view2131231400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.musicv2_next_iv, "field 'mMusicV2NextIv', method 'onViewClicked', and method 'onTouch'");
    target.mMusicV2NextIv = Utils.castView(view, R.id.musicv2_next_iv, "field 'mMusicV2NextIv'", ImageView.class);
    view2131231397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.musicv2_song_list_iv, "field 'mMusicV2SongsListIv', method 'onViewClicked', and method 'onTouch'");
    target.mMusicV2SongsListIv = Utils.castView(view, R.id.musicv2_song_list_iv, "field 'mMusicV2SongsListIv'", ImageView.class);
    view2131231403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    // This view and the other findRequiredViewAsType views get no listeners, so they have no
    // view2131231… field and unbind only nulls their target fields.
    target.mMusicV2HaloIv = Utils.findRequiredViewAsType(source, R.id.musicv2_hala_iv, "field 'mMusicV2HaloIv'", ImageView.class);
    // Declared as a ProgressBar but still wired for clicks and touches, so taps on it reach
    // onViewClicked like the buttons around it.
    view = Utils.findRequiredView(source, R.id.musicv2_buffer_pro_bar, "field 'mMusicV2BufferIv', method 'onViewClicked', and method 'onTouch'");
    target.mMusicV2BufferIv = Utils.castView(view, R.id.musicv2_buffer_pro_bar, "field 'mMusicV2BufferIv'", ProgressBar.class);
    view2131231392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.mMusicv2CircleIv = Utils.findRequiredViewAsType(source, R.id.musicv2_circle_iv, "field 'mMusicv2CircleIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.musicv2_play_iv, "field 'mMusicV2PlayIv', method 'onViewClicked', and method 'onTouch'");
    target.mMusicV2PlayIv = Utils.castView(view, R.id.musicv2_play_iv, "field 'mMusicV2PlayIv'", ImageView.class);
    view2131231398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.musicv2_timer_iv, "field 'mMusicV2TimerIv', method 'onViewClicked', and method 'onTouch'");
    target.mMusicV2TimerIv = Utils.castView(view, R.id.musicv2_timer_iv, "field 'mMusicV2TimerIv'", ImageView.class);
    view2131231404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.mMusicV2TimingTv = Utils.findRequiredViewAsType(source, R.id.musicv2_timing_tv, "field 'mMusicV2TimingTv'", TextView.class);
    target.mMusicV2WaveIv = Utils.findRequiredViewAsType(source, R.id.musicv2_wave_iv, "field 'mMusicV2WaveIv'", ImageView.class);
    // Click-only: no touch listener is set, so touches here get the view's default handling, and
    // unbind clears only its click listener.
    view = Utils.findRequiredView(source, R.id.history_progress_tv, "field 'mHistoryTv' and method 'onViewClicked'");
    target.mHistoryTv = Utils.castView(view, R.id.history_progress_tv, "field 'mHistoryTv'", TextView.class);
    view2131231197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Declared as MusicSeekBar, so the cast rejects the view if the layout holds a different class
    // under this id.
    target.mAudioPlayerSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_player_seek_bar, "field 'mAudioPlayerSeekBar'", MusicSeekBar.class);
    target.mAppSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_player_app_seek_bar, "field 'mAppSeekBar'", AppCompatSeekBar.class);
    target.mProgressTimeTv = Utils.findRequiredViewAsType(source, R.id.music_progress_time, "field 'mProgressTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.musicv2_leave_msg_tv, "field 'mMusicV2LeaveMsgTv', method 'onViewClicked', and method 'onTouch'");
    target.mMusicV2LeaveMsgTv = Utils.castView(view, R.id.musicv2_leave_msg_tv, "field 'mMusicV2LeaveMsgTv'", TextView.class);
    view2131231396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    // The second click-only view, handled the same way as the history text above.
    view = Utils.findRequiredView(source, R.id.jump_to_experiment, "field 'mJumpToExper' and method 'onViewClicked'");
    target.mJumpToExper = Utils.castView(view, R.id.jump_to_experiment, "field 'mJumpToExper'", ImageView.class);
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPlayerBg = Utils.findRequiredViewAsType(source, R.id.player_bg, "field 'mPlayerBg'", ImageView.class);
    target.mAlbumCover = Utils.findRequiredViewAsType(source, R.id.player_album_cover, "field 'mAlbumCover'", ImageView.class);
    target.mAlbumTitle = Utils.findRequiredViewAsType(source, R.id.player_album_title, "field 'mAlbumTitle'", TextView.class);
    target.mAlbumIntro = Utils.findRequiredViewAsType(source, R.id.player_album_intro, "field 'mAlbumIntro'", TextView.class);
    target.mRecommendTv = Utils.findRequiredViewAsType(source, R.id.related_recommend_tv, "field 'mRecommendTv'", TextView.class);
    // mStatusBarView, mTitleBottomCorner and mTitleHolder are plain View fields, so they accept
    // any view type under their ids.
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.musicv2_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTitleBottomCorner = Utils.findRequiredView(source, R.id.musicv2_title_bottom_corners, "field 'mTitleBottomCorner'");
    target.mTitleTvTop = Utils.findRequiredViewAsType(source, R.id.musicv2_title_tv_top, "field 'mTitleTvTop'", TextView.class);
    target.mTitleHolder = Utils.findRequiredView(source, R.id.musicv2_titleView_holder, "field 'mTitleHolder'");
  }

  /**
   * Reverses the constructor: it clears the target's fields, removes listeners from the kept
   * views, and then lets the parent unbind its own.
   */
  @Override
  public void unbind() {
    MusicActivity_V2 target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on a later call even if a following
    // step throws.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so a stale view cannot be
    // used through them after unbind.
    target.mRelatedStoryRv = null;
    target.mAlbumInfoGroup = null;
    target.mAlbumInfoView = null;
    target.mMusicV2BackIv = null;
    target.mMusicV2CollectIv = null;
    target.mMusicV2ShareIv = null;
    target.mMusicV2IconIv = null;
    target.mMusicV2TitleTv = null;
    target.mMusicV2PreIv = null;
    target.mMusicV2NextIv = null;
    target.mMusicV2SongsListIv = null;
    target.mMusicV2HaloIv = null;
    target.mMusicV2BufferIv = null;
    target.mMusicv2CircleIv = null;
    target.mMusicV2PlayIv = null;
    target.mMusicV2TimerIv = null;
    target.mMusicV2TimingTv = null;
    target.mMusicV2WaveIv = null;
    target.mHistoryTv = null;
    target.mAudioPlayerSeekBar = null;
    target.mAppSeekBar = null;
    target.mProgressTimeTv = null;
    target.mMusicV2LeaveMsgTv = null;
    target.mJumpToExper = null;
    target.mPlayerBg = null;
    target.mAlbumCover = null;
    target.mAlbumTitle = null;
    target.mAlbumIntro = null;
    target.mRecommendTv = null;
    target.mStatusBarView = null;
    target.mNestedScrollView = null;
    target.mTitleBottomCorner = null;
    target.mTitleTvTop = null;
    target.mTitleHolder = null;

    // Removing the listeners cuts the link from each view back to the activity through the
    // anonymous classes. view2131231197 and view2131231280 only got a click listener, so only
    // setOnClickListener(null) is called on them.
    view2131231391.setOnClickListener(null);
    view2131231391.setOnTouchListener(null);
    view2131231391 = null;
    view2131231394.setOnClickListener(null);
    view2131231394.setOnTouchListener(null);
    view2131231394 = null;
    view2131231402.setOnClickListener(null);
    view2131231402.setOnTouchListener(null);
    view2131231402 = null;
    view2131231399.setOnClickListener(null);
    view2131231399.setOnTouchListener(null);
    view2131231399 = null;
    view2131231409.setOnClickListener(null);
    view2131231409.setOnTouchListener(null);
    view2131231409 = null;
    view2131231400.setOnClickListener(null);
    view2131231400.setOnTouchListener(null);
    view2131231400 = null;
    view2131231397.setOnClickListener(null);
    view2131231397.setOnTouchListener(null);
    view2131231397 = null;
    view2131231403.setOnClickListener(null);
    view2131231403.setOnTouchListener(null);
    view2131231403 = null;
    view2131231392.setOnClickListener(null);
    view2131231392.setOnTouchListener(null);
    view2131231392 = null;
    view2131231398.setOnClickListener(null);
    view2131231398.setOnTouchListener(null);
    view2131231398 = null;
    view2131231404.setOnClickListener(null);
    view2131231404.setOnTouchListener(null);
    view2131231404 = null;
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
    view2131231396.setOnClickListener(null);
    view2131231396.setOnTouchListener(null);
    view2131231396 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;

    // The parent unbinds last, mirroring construction, where it bound first.
    super.unbind();
  }
}
