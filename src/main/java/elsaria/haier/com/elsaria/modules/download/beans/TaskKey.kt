/*
 * Describes one download task: its URL, state, priority and resume lengths, and derives where the
 * partial and finished files live. Ids and priorities come from shared companion counters, so
 * their values depend on how many tasks were created or reprioritised before. Setting either
 * length recomputes progress, and both file methods cache their first result.
 */
package elsaria.haier.com.elsaria.modules.download.beans

import com.allevia.common.Common
import com.allevia.common.x.EmptyX
import com.allevia.common.x.FileX
import com.allevia.common.x.PathX
import com.telvarix.social.core.util.SocialUtil
import java.io.File

class TaskKey {

    companion object {
        /**
         * Pre-incremented by each URL constructor, so the first task gets id 292.
         */
        var AUTO_ID : Int = 291
        var AUTO_PRIORITY: Int = 547

        const val TEMP_SUFFIX = ".haier_temp"

        const val STATE_PENDING = 1    // 等待下载队列
        const val STATE_PAUSE_MANUAL = 3    // 手动暂停
        const val STATE_DOWNLOADING = 4    // 下载中
        const val STATE_COMPLETE = 5    // 下载完成
        const val STATE_NO_SET = 7    // 未设置状态
        const val STATE_FAILURE = 8    // 下载失败
        const val STATE_PREPARE = 9    // 下载准备
    }

    var taskId: Int = 0
    var linkType: Int = -1
    var linkId = -1
    var priority: Int = 0
    var createTime: Long = 1
    var remoteUrl: String = "" // 远程链接
    var name = "" // 下载名
    /**
     * Starts at 7, the STATE_NO_SET code.
     */
    var downloadState: Int = 7 // 下载状态

    // 断点下载相关
    var supportRangeDownload = false // 是否支持断点下载
    var completeLength: Long = 0 // 已经下载的长度
        set(value) {
            field = value
            // Progress is the completed fraction, e.g. 250 of 1000 gives 0.25; a zero total yields
            // 0 instead of dividing by zero.
            progress = if (contentLength == 0L) 0f else completeLength * 1f / contentLength
        }
    var contentLength: Long = 0
        set(value) {
            field = value // 要下载的总长度
            progress = if (contentLength == 0L) 0f else completeLength * 1f / contentLength
        }


    // 下载结果数据
    @Transient
    private var tempFile: File? = null
    /**
     * Transient fields are left out of serialization and rebuilt on demand.
     */
    @Transient
    private var realFile: File? = null
    var progress = 0f
    @Transient
    var error: Exception? = null

    constructor(url: String) {
        this.remoteUrl = url
        taskId = ++AUTO_ID
        priority = 0
        createTime = System.currentTimeMillis()
    }

    /**
     * Takes the next shared value, e.g. 547 becomes 548, so the task bumped most recently holds
     * the highest priority.
     */
    fun upPriority() {
        AUTO_PRIORITY++
        priority = AUTO_PRIORITY
    }

    fun downPriority() {
        AUTO_PRIORITY--
        priority = AUTO_PRIORITY
    }

    /**
     * Builds name, underscore, MD5 of the URL and the temp suffix inside the temp folder of the SD
     * card root in dev builds or the cache root otherwise.
     */
    fun generateTempFile(): File {
        val cachedFile = tempFile
        if (cachedFile != null) {
            return cachedFile
        }
        val tempFileName: String = name + "_" + SocialUtil.getMD5(remoteUrl) + TEMP_SUFFIX
        val filePath: File = if (Common.appConfig().isDev) {
            PathX.sdcardRoot()
        } else {
            PathX.cacheRoot()
        }
        val file = File(PathX.temp(filePath), tempFileName)
        tempFile = file
        return file
    }

    /**
     * Same scheme under the download folder, adding the URL's suffix when FileX finds a non-empty
     * one.
     */
    fun generateRealFile(): File {
        val cachedFile = realFile
        if (cachedFile != null) {
            return cachedFile
        }
        val suffix: String = FileX.getSuffix(remoteUrl, "")
        val realFileName = if (EmptyX.isEmpty(suffix)) {
            name + "_" + SocialUtil.getMD5(remoteUrl)
        } else {
            name + "_" + SocialUtil.getMD5(remoteUrl) + suffix
        }
        val filePath = if (Common.appConfig().isDev) {
            PathX.sdcardRoot()
        } else {
            PathX.cacheRoot()
        }
        val file = File(PathX.download(filePath), realFileName)
        realFile = file
        return file
    }

}
