/*
 * Refreshes a media notification from player events for a service built on this abstract base. The
 * service gets its player lazily from MediaManager. init registers an observer that reacts to
 * state and index change events. It keeps the title, cover and playing flag last shown, so an
 * event that changes none of them does not rebuild the notification. onDestroy removes the
 * observer and recycles the notification manager.
 */
package elsaria.haier.com.elsaria.modules.music.plus

import com.allevia.common.x.LogX
import com.allevia.common.x.RecycleX
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter
import com.telvarix.component.basic.mvx.mvp.app.MvpService
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaEventObserver
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaManager
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaNotificationManager
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaStatus
import elsaria.haier.com.elsaria.modules.music.plus.core.player.IAudioPlayer

abstract class MediaService : MvpService<IMvpPresenter>() {

  protected val player: IAudioPlayer by lazy {
    MediaManager.inst.obtain(context)
  }

  private val mediaNotificationManager: MediaNotificationManager by lazy {
    MediaNotificationManager(this)
  }

  /**
   * The constructor takes cover before title. The fields start empty and false, so the first event
   * with a current model always differs on the playing flag or some text.
   */
  private val notifyStatus by lazy {
    Status("", "", false)
  }

  // The player outlives the service, so the observer is kept to be unregistered in onDestroy.
  private lateinit var mediaEventObserver: MediaEventObserver

  override fun init() {
    mediaEventObserver = object : MediaEventObserver {
      override fun update(mediaEvent: MediaStatus) {

        // When the player has notifications turned off, the cached status is left untouched, so
        // the next enabled event compares against the values last shown.
        if (!player.notificationEnable) {
          return
        }

        // 播放状态改变 更新通知栏
        if (mediaEvent.eventCode == MediaStatus.EVENT_STATE_CHANGED ||
            mediaEvent.eventCode == MediaStatus.EVENT_INDEX_CHANGED
        ) {

          // With no current model there is nothing to show, and the cache is not changed.
          val currentMediaModel = player.currentMediaModel ?: return
          if (notifyStatus.title == currentMediaModel.title &&
              notifyStatus.cover == currentMediaModel.coverUrl &&
              notifyStatus.playing == player.isPlaying
          ) {
            LogX.e("状态没有改变，不做更新")
            return
          }

          // The cache is written before the update call, so a repeat of the same event is filtered
          // even if that update fails.
          notifyStatus.title = currentMediaModel.title
          notifyStatus.cover = currentMediaModel.coverUrl
          notifyStatus.playing = player.isPlaying

          mediaNotificationManager.updateNotification2(1, currentMediaModel)

        }
      }
    }
    player.registerEventCallback(mediaEventObserver)
  }

  override fun onDestroy() {
    super.onDestroy()
    // The observer is removed before the notification manager is recycled, so this observer no
    // longer receives events once recycling starts.
    player.unregisterEventCallback(mediaEventObserver)
    RecycleX.recycle(mediaNotificationManager)
  }


  data class Status(var cover: String, var title: String, var playing: Boolean)

}
