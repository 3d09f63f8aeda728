/*
 * Static holder that wires the audio stack. init stores the options, builds LiveAudioState and the
 * repository, starts AudioService (as a foreground service from Android O on) and creates the
 * ExoPlayer implementation. That player's own init runs only when the service calls onCtxAttach,
 * and the getters return null before init.
 */
package com.quamenia.app.business.player;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.quamenia.app.business.player.source.AudioRepoImpl;
import com.quamenia.app.business.player.source.IAudioRepo;

public class HiAudioMgr {

  private static IAudioUILauncher uiLauncher;
  private static AudioOpts audioOpts;
  private static LiveAudioState audioState; // 音频状态
  private static IAudioRepo audioRepo; // 音频源控制器
  private static IPlayer player; // 真正的播放器


  public static void init(Context ctx, AudioOpts opts) {
    audioOpts = opts;
    // A null launcher becomes a no-op, so ExoPlayerImpl.play can call launch without a null check.
    uiLauncher = opts.uiLauncher == null ? bundle -> {
    } : opts.uiLauncher;
    audioState = new LiveAudioState();
    audioRepo = new AudioRepoImpl();


    audioRepo.init(audioState);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      ctx.startForegroundService(new Intent(ctx, AudioService.class));
    } else {
      ctx.startService(new Intent(ctx, AudioService.class));
    }

    player = new ExoPlayerImpl();
  }

  // 在 AudioService 初始化时调用
  static void onCtxAttach(Context ctx) {
    // This needs player to exist already, so HiAudioMgr.init must run before the service
    // initializes.
    player.init(ctx, audioState, audioRepo);
  }


  public static IPlayer getPlayer() {
    return player;
  }

  public static LiveAudioState getAudioState() {
    return audioState;
  }

  public static IAudioRepo getAudioRepo() {
    return audioRepo;
  }

  public static IAudioUILauncher getUiLauncher() {
    return uiLauncher;
  }

  public static AudioOpts getAudioOpts() {
    return audioOpts;
  }

  public interface IAudioUIIntentHandler {

    Intent launch(Bundle bundle);
  }

  /**
   * 用于拉起主页面
   */
  public interface IAudioUILauncher {

    void launch(Bundle bundle);
  }

}
