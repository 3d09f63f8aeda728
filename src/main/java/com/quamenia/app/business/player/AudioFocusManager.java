package com.quamenia.app.business.player;

/**
 * 音频焦点管理器. ExoPlayerImpl keeps a field of this type but hands the audio focus to the player
 * itself (setAudioAttributes with handleAudioFocus true), so nothing is asked of it.
 */
class AudioFocusManager {

}
