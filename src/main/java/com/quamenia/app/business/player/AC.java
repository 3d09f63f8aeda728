/*
 * Shared integer constants for the player: source modes that decide how an audio is resolved,
 * queue (sheet) modes, timed-stop modes, playback states, next-track modes and a handler message
 * code. Source modes and sheet modes sit in separate hex ranges (0x101 up and 0x201 up), so a
 * value from one group never equals a value from the other.
 */
package com.quamenia.app.business.player;

public class AC {

  /**
   * Marks an index or mode as not set, and seekTo treats a window index of -1 as "stay on the
   * current window".
   */
  public final static int UNSET = -1;

  /**
   * 长音频
   */
  public static final int SOURCE_MODE_ALBUM = 0X101; //257
  public static final int SOURCE_MODE_SCIENCE = 0X102; //258
  public static final int SOURCE_MODE_MORNING = 0X103; //259
  public static final int SOURCE_MODE_SLEEP = 0X104; //260
  public static final int SOURCE_MODE_ANIM = 0X105; //261
  public static final int SOURCE_MODE_EXPER = 0X106;  //262

  /**
   * 播放队列操作
   */
  public static final int SHEET_MODE_COVER = 0X201; //513
  public static final int SHEET_MODE_APPEND = 0X202; //514
  public static final int SHEET_MODE_APPEND_IF_ONE = 0X203; //515

  /**
   * 播放闹钟计时模式
   */
  public static final int TIMING_COUNT_NONE = -1;
  public static final int TIMING_COUNT_SONG = 1;  // 计数
  /**
   * With this mode, BasePlayer stores the start time in record and pauses once the elapsed
   * milliseconds exceed param, so a 30-minute timer needs param = 30 * ONE_MIN.
   */
  public static final int TIMING_COUNT_TIME = 2;  // 计时 , 计算好结束时间

  /**
   * 播放状态模式
   */
  public static final int STATE_BUFFERING = 1;
  public static final int STATE_ENDED = 2;
  public static final int STATE_IDLE = 3;
  public static final int STATE_READY = 4;

  /**
   * 播放下一首方式
   */
  public static final int PLAY_NEXT_MODE_SEQUENCE = 0;
  public static final int PLAY_NEXT_MODE_SINGLE = 1;
  public static final int PLAY_NEXT_MODE_RANDOM = 2;

  /**
   * 一分钟, 单位毫秒
   */
  public static final int ONE_MIN = 60 * 1000;


  /***
   * Handler Msg
   */
  public static final int MSG_LOOP_UPDATE_UI = 10;

  public static final long DURATION_UNSET = 0;



  /**
   * 音频分类  -293 早安 -292 科普
   */

  public static final int CATEGORY_SLEEP = -356;
  public static final int CATEGORY_MORNING = -293;
  public static final int CATEGORY_SCIENCE = -292;

}
