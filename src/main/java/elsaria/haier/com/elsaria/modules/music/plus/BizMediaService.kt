/*
 * Player service that reacts to MediaEvent posts on the main thread by pausing, resuming or
 * loading a new queue into the inherited player. Hot-list params are filtered to free stories,
 * mapped to MediaModel entries and queued at the requested item. Tech packs are queued from their
 * first entry and started at once.
 */
package elsaria.haier.com.elsaria.modules.music.plus

import com.allevia.common.x.LogX
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import elsaria.haier.com.elsaria.common.beans.StoryItemBean
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaModel
import elsaria.haier.com.elsaria.modules.tech.model.TechPackBean
import com.quamenia.app.business.util.SafeType

class BizMediaService : MediaService() {

    /**
     * Starts true, so a resume with no earlier pause still restarts playback.
     */
    private var playingRecent = true
    private var lastTechPackBean: TechPackBean? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaEvent(mediaEvent: MediaEvent) {
        when (mediaEvent.msg) {
            MediaEvent.EVENT_PAUSE -> {
                // Remembers whether audio was playing, so a later resume only restarts it if it
                // was; pausing while already stopped blocks the next resume.
                playingRecent = player.isPlaying
                player.pause()
            }
            MediaEvent.EVENT_RESUME -> {
                if (playingRecent) {
                    player.resume()
                }
            }
            MediaEvent.EVENT_PARAMS -> {
                parseMediaParams(mediaEvent.mediaParams)
            }
            MediaEvent.EVENT_TECH_PARAMS -> {
                parseTechPackBean(mediaEvent.techPackBean)
            }
        }
    }

    private fun parseTechPackBean(data: TechPackBean) {
        player.setNotificationEnable(false)
        player.setMediaSource(data.mediaModels, 0, 0)
        player.setNextMediaMode(5, false)
        player.resume()
        lastTechPackBean = data
    }

    fun parseMediaParams(mediaParams: BizMediaParams): Int {
        when (mediaParams.type) {
            BizMediaParams.TYPE_HOT -> {
                val storyItemBean: StoryItemBean = mediaParams.item ?: return -2
                val storyItemBeans = mediaParams.list ?: return -3
                if (storyItemBeans.isEmpty()) return -4
                // 过滤
                val filterList = storyItemBeans.filter {
                    // Keeps stories whose freeTag is true and whose priceStrategy is not 1, with a
                    // missing priceStrategy read as -1; for example [A free, B paid, C free]
                    // becomes [A, C].
                    SafeType.bool(it.freeTag) && SafeType.integer(it.priceStrategy, -1) != 1
                }
                // 查找
                val targetPos = filterList.indexOfFirst { it.id == storyItemBean.id }
                // The target must survive the filter: in the example above, target C sits at
                // position 1, while target B returns -5.
                if (targetPos < 0) return -5
                val mediaModels = filterList.map {
                    val model = MediaModel()
                    model.title = it.name
                    model.coverUrl = it.cover
                    model.linkId = it.id.toString()
                    model.mediaUrl = it.audioUrl
                    model.extra = it
                    model
                }
                player.setMediaSource(mediaModels, pos = targetPos, queueReplaceStrategy = mediaParams.replaceStrategy)
                if (mediaParams.autoPlay) {
                    player.resume()
                }
            }
            else -> {
                LogX.e("当前为热听类型，最多 100，需要获取到全部数据再播放")
            }
        }

        return 0
    }

}
