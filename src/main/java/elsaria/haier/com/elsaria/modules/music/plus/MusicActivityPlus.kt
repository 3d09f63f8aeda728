/*
 * Shows the music player screen as an activity that is also the host view for media, comment,
 * collect and download-prepare contracts. It reads the player from the same
 * MediaManager.inst.obtain call that MediaService uses. Helper views and animators are created
 * lazily on first use. Selection, touch and waiting-task state are kept in plain fields that start
 * at -1 or false.
 */
package elsaria.haier.com.elsaria.modules.music.plus

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.PagerSnapHelper
import com.allevia.common.x.ActivityAnimX
import elsaria.haier.com.elsaria.api.dtos.PageBean
import elsaria.haier.com.elsaria.app.HaierActivity
import elsaria.haier.com.elsaria.modules.collect.add.AddCollectContract
import elsaria.haier.com.elsaria.modules.collect.add.AddCollectMvpView
import elsaria.haier.com.elsaria.modules.comment.CommentContract
import elsaria.haier.com.elsaria.modules.comment.CommentSimpleMvpView
import elsaria.haier.com.elsaria.modules.download.prepare.DownloadPrepareMvpView
import elsaria.haier.com.elsaria.modules.download.prepare.PrepareContract
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaManager
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaStatus
import elsaria.haier.com.elsaria.modules.music.plus.core.player.IAudioPlayer

class MusicActivityPlus : HaierActivity<MediaContract.P>(),
    MediaContract.V,
    CommentContract.SimpleHostV,
    AddCollectContract.HostV,
    PrepareContract.HostV {

  companion object {
    @JvmStatic
    fun start(context: Activity) {
      context.startActivity(Intent(context, MusicActivityPlus::class.java))
      // The bottom translate animation is applied right after the launch intent, using the same
      // calling activity.
      ActivityAnimX.bottomTranslateStart(context)
    }
  }

  private val player: IAudioPlayer by lazy {
    MediaManager.inst.obtain(context)
  }

  /**
   * This is a MediaStatus built with its no-argument constructor the first time it is read.
   */
  private val cacheMediaEvent: MediaStatus by lazy {
    MediaStatus()
  }

  private val rotateCoverAnimator: RotateCoverAnimator by lazy {
    RotateCoverAnimator()
  }

  private val pagerSnapHelper: PagerSnapHelper by lazy {
    PagerSnapHelper()
  }

  /**
   * It starts at -1, a value that matches no list position.
   */
  private var currentSelectIndex = -1

  override fun init() {

  }

  /**
   * Each helper view gets this activity as its host, which works because the class implements the
   * matching HostV or SimpleHostV interface.
   */
  private val addCollectMvpView: AddCollectMvpView by lazy {
    AddCollectMvpView(this)
  }
  override fun addCollectResult(isSuccess: Boolean) {

  }

  override fun delCollectResult(isSuccess: Boolean) {

  }

  private val downloadPrepareMvpView: DownloadPrepareMvpView by lazy {
    DownloadPrepareMvpView(this)
  }
  private val commentSimpleMvpView: CommentSimpleMvpView by lazy {
    CommentSimpleMvpView(this)
  }
  private var userTouching = false
  private var waitingTaskFinished = false


}
