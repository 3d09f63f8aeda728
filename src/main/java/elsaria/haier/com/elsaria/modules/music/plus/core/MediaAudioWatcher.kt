package elsaria.haier.com.elsaria.modules.music.plus.core

import android.content.Context
import android.media.AudioManager

import com.allevia.common.able.Releasable

import java.lang.ref.WeakReference

import elsaria.haier.com.elsaria.modules.music.plus.core.player.IAudioPlayer

/**
 * Watches the media audio focus for a player: losing it to another app pauses the player, and a
 * pause that came from a transient loss is undone when the focus comes back. release() gives the
 * focus up and stops watching.
 */
class MediaAudioWatcher(val context: Context, mediaEngine: IAudioPlayer) : Releasable {

  /**
   * Held weakly, like PhoneWatcher's engine, so the watcher does not keep the player alive.
   */
  internal val engine: WeakReference<IAudioPlayer> = WeakReference(mediaEngine)

  private val audioManager: AudioManager =
      context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

  internal var resumeOnGain = false

  private val focusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
    val iEngine = engine.get() ?: return@OnAudioFocusChangeListener
    when (focusChange) {
      AudioManager.AUDIOFOCUS_LOSS -> {
        resumeOnGain = false
        iEngine.pause()
      }
      AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
        if (iEngine.isPlaying) {
          resumeOnGain = true
          iEngine.pause()
        }
      }
      AudioManager.AUDIOFOCUS_GAIN -> {
        if (resumeOnGain) {
          resumeOnGain = false
          iEngine.resume()
        }
      }
    }
  }

  init {
    @Suppress("DEPRECATION")
    audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
  }

  override fun release() {
    @Suppress("DEPRECATION")
    audioManager.abandonAudioFocus(focusListener)
  }
}
