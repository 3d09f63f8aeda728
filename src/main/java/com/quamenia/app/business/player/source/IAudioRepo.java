/*
 * A contract for the player's sheet store: loading by param, snapshots, next and previous index by
 * play mode, index checks and album refresh. init supplies the shared LiveAudioState before any
 * other call.
 */
package com.quamenia.app.business.player.source;

import com.quamenia.app.business.player.LiveAudioState;
import com.quamenia.app.business.player.data.AudioSrc;

import java.util.List;

public interface IAudioRepo {

    void init(LiveAudioState playState);

    void playByParam(AudioParam param);

    List<AudioSrc> getAudioSheetSnapshot();

    int getAudioSheetSize();

    int calcNextWindowIndex(int playMode);

    int calcPrevWindowIndex(int playMode);

    boolean checkAndResetIndex(int index);

    void refreshAudioSheet(int albumId);

}
