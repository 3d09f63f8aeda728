/*
 * Keeps an in-memory record of downloaded video and story items and mirrors it to key-value
 * storage under one key. init loads the stored copy into the one shared SourceData; addItem and
 * removeTask edit its lists and then call flush, which snapshots both lists and writes the
 * snapshot on a pooled executor. Lookups pair items with DownloadMgr tasks by comparing the item
 * id with the task's linkId, using linkType 1 for videos and 2 for stories.
 */
package com.quamenia.app.business.download.service

import com.quamenia.app.business.download.beans.TaskKey
import com.quamenia.app.business.model.story.bean.StoryItemBean
import com.quamenia.app.business.model.video.bean.VideoItemBean
import com.quamenia.app.business.util.KvUtil
import com.allevia.common.funcs.Predicate
import com.allevia.common.pool.ExecutorsPool
import io.reactivex.Observable

object SourceDataPool {

    const val DOWNLOAD_SOURCE = "DOWNLOAD_SOURCE3"

    /**
     * Every method reads and edits this one instance; it is created on first use, so it exists
     * even if init is never called.
     */
    private val sourceData: SourceData by lazy {
        SourceData()
    }

    @JvmStatic
    fun init() {
        // Clearing first makes init a reload, so repeated calls replace the lists instead of
        // adding duplicates. When nothing is stored, both lists stay empty.
        sourceData.videoItemList.clear()
        sourceData.storyItemList.clear()
        val obj: SourceData? = KvUtil.getObj(DOWNLOAD_SOURCE, SourceData::class.java)
        if (obj != null) {
            sourceData.videoItemList.addAll(obj.videoItemList)
            sourceData.storyItemList.addAll(obj.storyItemList)
        }
    }

    @Synchronized
    fun flush() {
        // Copies the two lists but not the beans in them, so the background write sees the lists
        // as they were at this call, even if later edits change sourceData.
        val sourceDataTemp = SourceData(sourceData)
        ExecutorsPool.getInst().single().execute {
            KvUtil.putObj(DOWNLOAD_SOURCE, sourceDataTemp)
        }
    }

    @JvmStatic
    fun addItem(itemBean: VideoItemBean) {
        // A re-added item replaces the first stored item with the same id and moves to the end of
        // the list. For example, [A(id 1), B(id 2)] plus a new id-1 item becomes [B, new].
        itemBean.downloadTime = System.currentTimeMillis()
        val videoItemBean = sourceData.videoItemList.find { it.id == itemBean.id }
        if (videoItemBean != null) {
            sourceData.videoItemList.remove(videoItemBean)
        }
        sourceData.videoItemList.add(itemBean)
        flush()
    }

    @JvmStatic
    fun addItem(itemBean: StoryItemBean) {

        itemBean.downloadTime = System.currentTimeMillis()
        val storyItemBean = sourceData.storyItemList.find { it.id == itemBean.id }
        if (storyItemBean != null) {
            sourceData.storyItemList.remove(storyItemBean)
        }

        sourceData.storyItemList.add(itemBean)
        flush()
    }

    /**
     * 移除任务
     */
    @JvmStatic
    fun removeTask(taskKey: TaskKey): Boolean {
        // Removes every item whose id equals linkId, not only the first. Any other linkType
        // removes nothing, yet flush still runs and true is returned.
        if (taskKey.linkType == 2) {
            val iterator = sourceData.storyItemList.iterator()
            while (iterator.hasNext()) {
                if (taskKey.linkId == iterator.next().id) {
                    iterator.remove()
                }
            }
        } else if (taskKey.linkType == 1) {
            val iterator = sourceData.videoItemList.iterator()
            while (iterator.hasNext()) {
                if (taskKey.linkId == iterator.next().id) {
                    iterator.remove()
                }
            }
        }
        flush()
        return true

    }

    @JvmStatic
    fun findTask(item: VideoItemBean): TaskKey? {
        return DownloadMgr.tasks4Read().find { taskBean -> taskBean.linkType == 1 && taskBean.linkId == item.id }
    }

    @JvmStatic
    fun findTask(item: StoryItemBean): TaskKey? {
        return DownloadMgr.tasks4Read()
            .find { taskKey -> taskKey.linkType == 2 && taskKey.linkId == item.id }
    }

    /**
     * 根据下载任务找到 VideoItem
     */
    @JvmStatic
    fun findVideoItem(taskKey: TaskKey): VideoItemBean? {
        // A task of another link type returns null without scanning.
        if (taskKey.linkType == 1) {
            for (itemBean in sourceData.videoItemList) {
                if (taskKey.linkId == itemBean.id) {
                    return itemBean
                }
            }
        }
        return null
    }

    /**
     * 根据下载任务找到 StoryItem
     */
    @JvmStatic
    fun findStoryItem(taskKey: TaskKey): StoryItemBean? {
        if (taskKey.linkType == 2) {
            for (storyItemBean in sourceData.storyItemList) {
                if (taskKey.linkId == storyItemBean.id) {
                    return storyItemBean
                }
            }
        }
        return null

    }

    @JvmStatic
    fun queryVideos(statePredicate: Predicate<TaskKey>): Observable<List<VideoItemBean>> {
        // The filtering runs inside flatMap over the live list and emits one new list in stored
        // order. Items with no matching task are dropped before the predicate is consulted.
        return Observable.just(sourceData.videoItemList).flatMap { videoItemBeanList ->
            val itemList: MutableList<VideoItemBean> = ArrayList()
            for (itemBean in videoItemBeanList) {
                val taskKey: TaskKey? = findTask(itemBean)
                if (taskKey != null && statePredicate.test(taskKey)) {
                    itemList.add(itemBean)
                }
            }
            Observable.just(itemList)
        }
    }

    @JvmStatic
    fun queryStories(statePredicate: Predicate<TaskKey>): Observable<List<StoryItemBean>> {
        return  Observable.just(sourceData.storyItemList).flatMap { storyItemBeanList ->
            val itemList: MutableList<StoryItemBean> = ArrayList()
            for (itemBean in storyItemBeanList) {
                val torrentTask: TaskKey? = findTask(itemBean)
                if (torrentTask != null && statePredicate.test(torrentTask)) {
                    itemList.add(itemBean)
                }
            }
            Observable.just(itemList)
        }
    }

    @JvmStatic
    fun data(): SourceData {
        // Returns the live instance, not a copy; edits made through it reach storage only at the
        // next flush.
        return sourceData
    }

    // 数据持久化结构
    class SourceData {
        val videoItemList: MutableList<VideoItemBean> = ArrayList() // 视频
        val storyItemList: MutableList<StoryItemBean> = ArrayList() // 点播

        constructor()

        /**
         * Used by flush: builds new list objects that hold the same bean references.
         */
        constructor(sourceData: SourceData) {
            videoItemList.addAll(sourceData.videoItemList)
            storyItemList.addAll(sourceData.storyItemList)
        }
    }

}
