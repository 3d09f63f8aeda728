package com.quamenia.app.business.player;

/**
 * Audio focus of the player. The player hands audio focus to ExoPlayer itself (its audio
 * attributes are set with handleAudioFocus), so nothing is asked of this class.
 */
class AudioFocusManager {
}
