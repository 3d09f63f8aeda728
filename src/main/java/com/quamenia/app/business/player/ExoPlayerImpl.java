/*
 * ExoPlayer-backed player that maps AudioParam requests, queue navigation and seeks onto a
 * SimpleExoPlayer. It uses LiveAudioState.audioSrc as the current source and the repository to
 * choose and set window indexes. Navigation first moves the repository index with
 * checkAndResetIndex, then playInternal prepares a new media source only when the player's current
 * tag differs from the state's source. A listener translates ExoPlayer states into AC states,
 * applies a seek ratio deferred until the new track is ready, and at track end applies the
 * song-count timer before advancing.
 */
package com.quamenia.app.business.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.quamenia.app.business.player.data.AudioSrc;
import com.quamenia.app.business.player.data.TimingMode;
import com.quamenia.app.business.player.manager.PlayerNotificationManager;
import com.quamenia.app.business.player.source.AudioParam;
import com.quamenia.app.business.player.source.IAudioRepo;
import com.allevia.common.Common;
import com.allevia.common.x.FileX;
import com.allevia.common.x.LogX;

import static com.quamenia.app.business.player.AC.PLAY_NEXT_MODE_SEQUENCE;
import static com.quamenia.app.business.player.AC.PLAY_NEXT_MODE_SINGLE;
import static com.quamenia.app.business.player.AC.STATE_BUFFERING;
import static com.quamenia.app.business.player.AC.STATE_ENDED;
import static com.quamenia.app.business.player.AC.STATE_IDLE;
import static com.quamenia.app.business.player.AC.STATE_READY;
import static com.quamenia.app.business.player.AC.UNSET;

public class ExoPlayerImpl extends BasePlayer {

  private SimpleExoPlayer mPlayer;
  private AudioFocusManager mAudioFocusManager; // 音频焦点管理器
  // Ratio applied once the newly loaded window knows its duration. Negative means none.
  private float mPendingSeekRatio = -1f;

  @CallSuper
  @Override
  public void init(Context ctx, LiveAudioState audioState, IAudioRepo audioRepo) {
    super.init(ctx, audioState, audioRepo);
    // The player is created before the notification because the notification attaches to it.
    mPlayer = ExoPlayerFactory.newSimpleInstance(ctx);

    // 初始化通知
    PlayerNotificationManager notificationManager =
        PlayerNotificationManager.attachNotification(ctx, mPlayer, liveState, mPlayHandler);
    notificationManager.startOrUpdateNotification();

    AudioAttributes attributes = new AudioAttributes.Builder()
        .setUsage(C.USAGE_MEDIA)
        .setContentType(C.CONTENT_TYPE_MUSIC)
        .build();
    // With true, ExoPlayer itself requests and abandons audio focus for these media attributes.
    mPlayer.setAudioAttributes(attributes, true); // 第二个参数 handleAudioFocus
    mPlayer.addListener(new EventListenerImpl()); // 播放器监听
    mAudioPersistenceManager.init();
  }


  @Override
  protected long getPlayerDuration() {
    return mPlayer.getDuration();
  }

  @Override
  protected long getPlayerCurrentPosition() {
    return mPlayer.getCurrentPosition();
  }

  @Override
  protected long getPlayerBufferPosition() {
    return mPlayer.getBufferedPosition();
  }

  @Override
  protected boolean getPlayerPlaying() {
    // getPlayWhenReady reports the intent to play rather than actual output, so toggle follows
    // what was last requested even while buffering.
    return mPlayer.getPlayWhenReady();
  }

  /**
   * 音频播放完毕
   */
  private boolean onAudioCompletable() {
    // 检查播放策略
    TimingMode mode = liveState.timingMode.getValue();
    // The modes are compared by identity, so only the shared TimingMode instances match here.
    if (mode == TimingMode.NONE) {
      // 没有计划任务,可以播放下一首
      return true;
    }
    // SONG_1 stops after the current track. With record starting at 0, SONG_2 lets one more
    // through: at the first end record goes from 0 to 1 and playback continues, and at the second
    // end record >= 1 stops it.
    if (mode == TimingMode.SONG_1 || (mode == TimingMode.SONG_2 && mode.record >= 1)) {
      // 计数已满, 停止播放
      setTimingMode(TimingMode.NONE, false);
      // Returning false after the reset, seek and pause makes the listener post no state and skip
      // next().
      liveState.resetState4NewAudio();
      seekTo(UNSET, 1L);
      pause();
      return false;
    }
    if (mode == TimingMode.SONG_2) {
      mode.record += 1;
      liveState.timingMode.setValue(mode);
    }
    return true;
  }

  private void playInternal(boolean needPlay) {
    // Pausing first stops the old source. The pending ratio is cleared so that an earlier seek
    // cannot apply to this load, which is why seekTo(int, float) sets the ratio only after calling
    // playInternal.
    pause();
    mPendingSeekRatio = -1f;
    Object tag = mPlayer.getCurrentTag();
    AudioSrc srcTag = null;
    if (tag instanceof AudioSrc) {
      srcTag = (AudioSrc) tag;
    }
    // When the player already holds this source it only resumes, keeping its position, instead of
    // preparing again.
    if (liveState.audioSrc.getValue().isSame(srcTag)) {
      if (needPlay) {
        play();
      }
    } else {
      AudioSrc src = liveState.audioSrc.getValue();
      // Both flags true reset the position and the player state, so the new source starts from its
      // beginning.
      mPlayer.prepare(createMediaSource(src), true, true);
      liveState.resetState4NewAudio();
      if (needPlay) {
        play();
      }
    }
  }


  @Override
  public void play() {
    // A veto pauses the player rather than just ignoring the call, so a player that is already
    // playing stops.
    if (intercept()) {
      pause();
      return;
    }
    mPlayer.setPlayWhenReady(true);
  }

  @Override
  public void play(AudioParam param) {
    // The UI is launched before any loading, whether or not playback then starts.
    if (param.jump2UI) {
      HiAudioMgr.IAudioUILauncher launcher = HiAudioMgr.getUiLauncher();
      launcher.launch(new Bundle());
    }
    // With ready set, the param plays the source already held in state. resetSource first swaps in
    // the empty source, so playInternal compares against that rather than the loaded track.
    if (param.ready) {
      if (param.resetSource) {
        resetPlayerSource();
      }
      playInternal(param.autoPlay);
    } else {
      mAudioRepo.playByParam(param);
    }
  }

  @Override
  public void next(boolean isForce) {
    int playNextMode = liveState.playNextMode.value();
    int nextWindowIndex;

    // A forced next in single-repeat mode computes the index as in sequence mode, so the skip
    // button moves on. An automatic next from track end keeps single mode.
    if (isForce && playNextMode == PLAY_NEXT_MODE_SINGLE) {
      nextWindowIndex = mAudioRepo.calcNextWindowIndex(PLAY_NEXT_MODE_SEQUENCE);
    } else {
      nextWindowIndex = mAudioRepo.calcNextWindowIndex(playNextMode);
    }

    if (mAudioRepo.checkAndResetIndex(nextWindowIndex)) {
      // Resetting here replaces the player's tag with the empty source, so playInternal compares
      // the same window's source against the empty one instead of just resuming.
      if (isForce && nextWindowIndex == liveState.windowIndex.value()) {
        // 手动点击的时候, 列表只有一首且是这一首, 需要 reset source
        resetPlayerSource();
      }
      playInternal(true);
    }
  }

  @Override
  public void prev(boolean isForce) {
    int playNextMode = liveState.playNextMode.getValue();
    int prevWindowIndex;
    if (isForce && playNextMode == PLAY_NEXT_MODE_SINGLE) {
      prevWindowIndex = mAudioRepo.calcPrevWindowIndex(PLAY_NEXT_MODE_SEQUENCE);
    } else {
      prevWindowIndex = mAudioRepo.calcPrevWindowIndex(playNextMode);
    }
    if (mAudioRepo.checkAndResetIndex(prevWindowIndex)) {
      if (isForce && prevWindowIndex == liveState.windowIndex.value()) {
        // 手动点击的时候, 列表只有一首且是这一首, 需要 reset source
        resetPlayerSource();
      }
      playInternal(true);
    }
  }

  @Override
  public void seekTo(int toIndex, long position) {
    int cIndex = liveState.windowIndex.getValue();
    if (cIndex == -1) return; // 列表都没载入过
    if (toIndex == -1 || toIndex == cIndex) { // 默认或设定同一首, 直接 seek
      mPlayer.seekTo(position);
      play();
    } else {
      if (mAudioRepo.checkAndResetIndex(toIndex)) {
        // After switching windows, the position is applied by recursing with toIndex -1, which
        // seeks in the newly loaded window, and a position of -1 skips that seek.
        playInternal(true);
        if (position != -1) {
          seekTo(-1, position);
        }
      }
    }
  }

  @Override
  public void seekTo(int toIndex, float ratio) {
    int cIndex = liveState.windowIndex.getValue();
    if (cIndex == -1) return; // 列表都没载入过
    // Another window's duration is unknown until STATE_READY, so the ratio is stored and applied
    // by the listener. It is set after playInternal because playInternal clears it.
    if (toIndex != -1 && toIndex != cIndex) {
      // The other window's duration is known only once it is ready.
      if (mAudioRepo.checkAndResetIndex(toIndex)) {
        playInternal(true);
        mPendingSeekRatio = ratio;
      }
      return;
    }
    // For example, with duration 200,000 ms and ratio 0.25, this calls seekTo(toIndex, 50,000L) on
    // the current window.
    if (getPlayerDuration() == C.TIME_UNSET) return; // 时长未知
    seekTo(toIndex, (long) (getPlayerDuration() * ratio));
  }

  @Override
  public void seeking(float ratio) {
    // This only publishes a preview position while dragging and does not move the player. For
    // example, a duration of 180,000 and ratio 0.5 gives 90,000.
    liveState.seekingPosition.setValue((long) (liveState.duration.getValue() * ratio));
  }

  // 创建播放源
  private MediaSource createMediaSource(AudioSrc src) {
    // The source object itself is changed so that a null url is never handed to the proxy.
    if (src.audioUrl == null) {
      src.audioUrl = "";
    }
    Context context = Common.app();
    DefaultDataSourceFactory dataSourceFactory =
        new DefaultDataSourceFactory(context, "ExoPlayer");
    ExtractorMediaSource.Factory factory =
        new ExtractorMediaSource.Factory(dataSourceFactory);
    return factory
        .setTag(src)
        .createMediaSource(createMediaUri(src));
  }

  private Uri createMediaUri(AudioSrc audioSrc) {
    // When FileX.isNotExist reports false for the local path, that path is played directly.
    // Otherwise the remote url is routed through the caching proxy.
    if (!FileX.isNotExist(audioSrc.localAudioUrl)) {
      return Uri.parse(audioSrc.localAudioUrl);
    } else {
      return Uri.parse(mHttpProxyCacheServer.getProxyUrl(audioSrc.audioUrl));
    }
  }

  private void resetPlayerSource() {
    // The state is reset first, then the empty source becomes the player's current tag.
    liveState.resetState4NewAudio();
    mPlayer.prepare(createMediaSource(AudioSrc.EMPTY), true, true);
  }

  @Override
  public void pause() {
    mPlayer.setPlayWhenReady(false);
  }

  @Override
  public void toggle() {
    if (getPlayerPlaying()) {
      pause();
    } else {
      play();
    }
  }


  /**
   * 控制播放的状态
   */
  class EventListenerImpl implements Player.EventListener {

    /**
     * Holds the time of the last accepted end event, so that repeated end reports can be filtered
     * out.
     */
    private long lastEndTime = -1;

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      LogX.e("onPlayerStateChanged");
      int state;
      switch (playbackState) {
        case Player.STATE_BUFFERING:
          state = STATE_BUFFERING;
          break;

        case Player.STATE_READY:
          state = STATE_READY;
          if (mPendingSeekRatio >= 0 && mPlayer.getDuration() != C.TIME_UNSET) {
            long pendingPosition = (long) (mPlayer.getDuration() * mPendingSeekRatio);
            mPendingSeekRatio = -1f;
            mPlayer.seekTo(pendingPosition);
          }
          break;

        case Player.STATE_ENDED:
          boolean accept = false;
          long curTime = System.currentTimeMillis();
          // An end report within 100 ms of the last accepted one is ignored, so one track end
          // advances only once. For example, ends at 5,000 and 5,050 ms count once, while a
          // further one at 5,200 ms is accepted.
          if (curTime - lastEndTime > 100) {
            accept = true;
            lastEndTime = curTime;
          }
          if (accept && onAudioCompletable()) {
            state = STATE_ENDED;
            // The finished source is swapped for the empty one before next(false), so playInternal
            // compares the next source against the empty one even when single mode picks the same
            // window.
            resetPlayerSource();
            next(false);
          } else {
            // A state of -1 means nothing is posted for this event.
            state = -1;
          }
          break;

        case Player.STATE_IDLE:
        default:
          state = STATE_IDLE;
          break;
      }
      if (state != -1) {
        LiveAudioState audioState = liveState;
        audioState.isPlaying.postValue(mPlayer.getPlayWhenReady());
        audioState.playState.postValue(state);
      }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
      LogX.e("onTimelineChanged");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
      LogX.e("onTracksChanged");
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
      LogX.e("onLoadingChanged");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
      LogX.e("onRepeatModeChanged");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
      LogX.e("onShuffleModeEnabledChanged");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
      LogX.e("onPlayerError");
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
      LogX.e("onPositionDiscontinuity");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
      LogX.e("onPlaybackParametersChanged");
    }

    @Override
    public void onSeekProcessed() {
      // The state is refreshed at once after a seek instead of waiting up to a second for the next
      // tick.
      updatePlayStateOnMainThread();
    }
  }

}
