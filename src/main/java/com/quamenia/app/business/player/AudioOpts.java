/*
 * Options passed to HiAudioMgr.init, where a null uiLauncher is replaced by a launcher that does
 * nothing.
 */
package com.quamenia.app.business.player;

public class AudioOpts {

  /**
   * 通知开关
   */
  public boolean notification = true;

  /**
   * 服务开关
   */
  public boolean audioService = true;

  /**
   * ui 意图拉起器
   */
  public HiAudioMgr.IAudioUIIntentHandler uiIntentHandler;

  /**
   * ui 拉起器
   */
  public HiAudioMgr.IAudioUILauncher uiLauncher;

}
