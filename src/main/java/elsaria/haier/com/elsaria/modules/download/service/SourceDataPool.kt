/*
 * Keeps in-memory lists of downloaded video and story items, loaded from key-value storage by init
 * and written back after each change. addItem and removeTask edit the lists and then call flush,
 * which copies both lists and saves the copy on an executor from ExecutorsPool. The find and query
 * methods pair items with download tasks from DownloadMgr by link type and id. Call init before
 * the rest so the lists hold the stored data.
 */
package elsaria.haier.com.elsaria.modules.download.service

import com.allevia.common.funcs.Predicate
import com.allevia.common.pool.ExecutorsPool

import io.reactivex.Observable

import elsaria.haier.com.elsaria.common.beans.StoryItemBean
import elsaria.haier.com.elsaria.common.beans.VideoItemBean
import elsaria.haier.com.elsaria.modules.download.beans.TaskKey
import com.quamenia.app.business.util.KvUtil

// Link types of a TaskKey: 1 is a video, 2 is a story.
object SourceDataPool {
    /**
     * Key under which the SourceData snapshot is saved and read.
     */
    const val DOWNLOAD_SOURCE = "DOWNLOAD_SOURCE3"

    private val sourceData: SourceData by lazy { SourceData() }


    class SourceData {
        val videoItemList: MutableList<VideoItemBean> = mutableListOf()
        val storyItemList: MutableList<StoryItemBean> = mutableListOf()

        constructor()
        /**
         * Copies the list contents into new lists, so later edits to the pool's lists don't change
         * this snapshot; the item objects themselves are shared.
         */
        constructor(data: SourceData) {
            videoItemList.addAll(data.videoItemList)
            storyItemList.addAll(data.storyItemList)
        }
    }

    @JvmStatic
    fun init() {
        // Clearing first means a repeated init replaces the lists instead of doubling them; if
        // nothing is stored, they stay empty.
        sourceData.videoItemList.clear()
        sourceData.storyItemList.clear()
        KvUtil.getObj(DOWNLOAD_SOURCE, SourceData::class.java)?.let {
            sourceData.videoItemList.addAll(it.videoItemList)
            sourceData.storyItemList.addAll(it.storyItemList)
        }
    }

    @Synchronized
    fun flush() {
        // The snapshot is taken on the calling thread, so the background write sees the lists as
        // they were at this call.
        val data = SourceData(sourceData)
        ExecutorsPool.getInst().single().execute {
            KvUtil.putObj(DOWNLOAD_SOURCE, data)
        }
    }

    @JvmStatic
    fun addItem(itemBean: VideoItemBean) {
        itemBean.downloadTime = System.currentTimeMillis()
        // An earlier entry with the same id is dropped first, so the re-added item moves to the
        // end; find removes only the first match.
        sourceData.videoItemList.apply {
            find {
                it.id == itemBean.id
            }?.let {
                remove(it)
            }
        }.add(itemBean)
        flush()
    }

    @JvmStatic
    fun addItem(itemBean: StoryItemBean) {
        itemBean.downloadTime = System.currentTimeMillis()
        sourceData.storyItemList.apply {
            find {
                it.id == itemBean.id
            }?.let {
                remove(it)
            }
        }.add(itemBean)
        flush()
    }

    @JvmStatic
    fun removeTask(taskKey: TaskKey): Boolean {
        // Every item whose id matches is removed; any other link type removes nothing, yet still
        // flushes and returns true.
        if (taskKey.linkType == 2) {
            with(sourceData.storyItemList.iterator()) {
                while (hasNext()) {
                    val next = next()
                    if (taskKey.linkId == next.id) {
                        remove()
                    }
                }
            }
        } else if (taskKey.linkType == 1) {
            with(sourceData.videoItemList.iterator()) {
                while (hasNext()) {
                    val next = next()
                    if (taskKey.linkId == next.id) {
                        remove()
                    }
                }
            }
        }
        flush()
        return true
    }

    @JvmStatic
    fun findTask(item: VideoItemBean): TaskKey? {
        // A video with id 5 matches a task with linkType 1 and linkId 5, but not a story task with
        // linkId 5.
        return DownloadMgr.tasks().find { it.linkType == 1 && it.linkId == item.id }
    }

    @JvmStatic
    fun findTask(item: StoryItemBean): TaskKey? {
        return DownloadMgr.tasks().find { it.linkType == 2 && it.linkId == item.id }
    }

    @JvmStatic
    fun findVideoItem(taskKey: TaskKey): VideoItemBean? {
        return if (taskKey.linkType == 1) {
            sourceData.videoItemList.find {
                taskKey.linkId == it.id
            }
        } else null
    }

    @JvmStatic
    fun findStoryItem(taskKey: TaskKey): StoryItemBean? {
        return if (taskKey.linkType == 2) {
            sourceData.storyItemList.find {
                taskKey.linkId == it.id
            }
        } else null
    }

    @JvmStatic
    fun queryVideos(statePredicate: Predicate<TaskKey>): Observable<List<VideoItemBean>> {
        // The filter runs at subscription and reads the live list then; items without a task are
        // dropped, as are those the predicate rejects.
        return Observable.just(sourceData.videoItemList)
                .flatMap {
                    Observable.just(it.filter { videoItem ->
                        findTask(videoItem)?.run { statePredicate.test(this) }
                                ?: false
                    })
                }
    }

    @JvmStatic
    fun queryStories(statePredicate: Predicate<TaskKey>): Observable<List<StoryItemBean>> {
        // Same filtering as queryVideos, using story tasks.
        return Observable.just(sourceData.storyItemList)
                .flatMap {
                    Observable.just(it.filter { storyItem ->
                        findTask(storyItem)?.run { statePredicate.test(this) }
                                ?: false
                    })
                }
    }

    /**
     * Returns the live instance, so edits made through it skip flush.
     */
    @JvmStatic
    fun data() = sourceData

}
