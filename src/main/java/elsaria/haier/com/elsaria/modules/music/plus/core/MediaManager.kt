/*
 * Holds one process-wide IAudioPlayer behind a synchronized lazy singleton. The first obtain call
 * creates an ExoAudioPlayer, and every later call returns that same instance.
 */
package elsaria.haier.com.elsaria.modules.music.plus.core

import android.content.Context

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

import elsaria.haier.com.elsaria.modules.music.plus.core.player.ExoAudioPlayer
import elsaria.haier.com.elsaria.modules.music.plus.core.player.IAudioPlayer

class MediaManager {

    private var player: IAudioPlayer? = null

    companion object {
        @JvmStatic
        val inst: MediaManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MediaManager()
        }
    }

    /**
     * Only the first call's context is used; later contexts are ignored.
     */
    fun obtain(context: Context): IAudioPlayer {
        return (player ?: ExoAudioPlayer(context)).also {
            player = it
        }
    }
}
