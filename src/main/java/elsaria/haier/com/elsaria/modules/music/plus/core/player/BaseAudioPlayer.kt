/*
 * Holds the observer set and event dispatch shared by audio player implementations, while playback
 * itself stays abstract. Subclasses call sendEvent with an event code and a block that fills in
 * the shared MediaStatus. Observers are notified only when silenceEvent is false and that block
 * returns true. Delivery always runs on the main thread: directly when the caller is already on
 * it, and through a main-looper Handler otherwise. release empties the observer set before
 * releasing audioManager.
 */
package elsaria.haier.com.elsaria.modules.music.plus.core.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaAudioWatcher
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaEventObserver
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaStatus
import elsaria.haier.com.elsaria.modules.music.plus.core.PhoneWatcher

abstract class BaseAudioPlayer(val context: Context) : IAudioPlayer {

    protected val mediaEventObservers by lazy { mutableSetOf<MediaEventObserver>() }
    private val mediaStatus by lazy { MediaStatus() }
    protected val audioManager by lazy { MediaAudioWatcher(context, this) }
    protected val phoneWatcher by lazy { PhoneWatcher(context, this) }
    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

    override var notificationEnable = false // 是否启用通知后台播放

    protected var silenceEvent = false // 默认不忽略事件
    protected var playNextMode = IAudioPlayer.NEXT_MODE_SEQUENCE // 默认顺序播放模式

    /**
     * Reuses one MediaStatus for every event and only overwrites its eventCode, so every caller
     * gets the same object back.
     */
    fun obtain(event: Int): MediaStatus {
        mediaStatus.eventCode = event
        return mediaStatus
    }

    protected fun sendEvent(event: Int, apply: MediaStatus.() -> Boolean) {
        if (silenceEvent) return
        obtain(event).also {
            if (it.apply()) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    mediaEventObservers.forEach { observer -> observer.update(it) }
                } else {
                    uiHandler.post {
                        mediaEventObservers.forEach { observer -> observer.update(it) }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the observer was newly added. A duplicate leaves the set unchanged
     * and returns false.
     */
    override fun registerEventCallback(observer: MediaEventObserver): Boolean {
        if (!mediaEventObservers.contains(observer)) {
            mediaEventObservers.add(observer)
            return true
        }
        return false
    }

    override fun unregisterEventCallback(observer: MediaEventObserver): Boolean {
        if (mediaEventObservers.contains(observer)) {
            mediaEventObservers.remove(observer)
            return true
        }
        return false
    }

    override fun toggle() {
        if (isPlaying) pause() else resume()
    }

    override fun release() {
        mediaEventObservers.clear()
        audioManager.release()
    }

}
