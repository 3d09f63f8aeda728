/*
 * A mutable request object that the repo and the dispatcher pass along. On its way back to the
 * player, the same object collects the loaded sheet, the chosen index, the ready flag and the
 * dispatch timestamp.
 */
package com.quamenia.app.business.player.source;

import com.quamenia.app.business.player.AC;
import com.quamenia.app.business.player.data.AudioSrc;

import java.util.List;

public class AudioParam {

    /**
     * A shared static instance. All fields are public and mutable, so any change made through it
     * is seen by every holder.
     */
    public static AudioParam DEF = new AudioParam();

    public  long timeStamp;
    public  int sourceMode = AC.SOURCE_MODE_ALBUM;
    public  int albumId = -1;
    public  int audioId = -1;
    public  boolean jump2UI = false;
    public  boolean autoPlay = true;
    public  boolean playAlbum = false;
    public  int sheetMode = AC.SHEET_MODE_APPEND_IF_ONE;
    public  List<AudioSrc> extraAudioSheet;
    public  AudioSrc extraAudio;
    public  int index = -1;
    public  boolean ready;
    public  boolean preload;     // 仅仅是预加载
    public  boolean resetIndex;  // 用以切换下一个剧集
    public  boolean resetSource; // 重新加载音源, 走loapIndex流程
    public  boolean resetState;  // 更新播放状态
    public  int recursionIndex;

}
