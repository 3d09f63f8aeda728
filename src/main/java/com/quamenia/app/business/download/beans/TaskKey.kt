/*
 * Describes one download task: its URL, ids, state code, byte counts with derived progress, and
 * temp and final file paths named from the task name and the URL's MD5. Each new instance takes an
 * id from a shared counter, and priority changes move a second shared counter. Both file getters
 * cache their path on first use, so set name before calling either generate method.
 */
package com.quamenia.app.business.download.beans

import android.net.Uri
import com.quamenia.app.business.util.CommUtil
import com.allevia.common.Common
import com.allevia.common.x.EmptyX
import com.allevia.common.x.FileX
import com.allevia.common.x.PathX
import java.io.File

class TaskKey(remoteUrl: String) {
    var remoteUrl = ""
    var taskId = 0
    var name = ""
    var createTime = 1L
    var linkId = -1
    var linkType = -1
    var downloadState = STATE_NO_SET
    var contentLength = 0L
        set(value) {
            field = value
            // Example: contentLength 200 and completeLength 50 give 0.25, and a zero contentLength
            // gives 0 instead of dividing by zero.
            progress = if (contentLength == 0L) 0f else completeLength * 1f / contentLength
        }
    var completeLength = 0L
        set(value) {
            field = value
            progress = if (contentLength == 0L) 0f else completeLength * 1f / contentLength
        }

    var progress = 0f
    var supportRangeDownload = false

    var priority = 0

    @Transient
    var error: Exception? = null

    companion object {

        /**
         * state about task
         */
        const val STATE_NONE = -1
        const val STATE_PENDING = 1
        const val STATE_PAUSE_MANUAL = 3
        const val STATE_DOWNLOADING = 4
        const val STATE_COMPLETE = 5
        const val STATE_NO_SET = 7
        const val STATE_FAILURE = 8
        const val STATE_PREPARE = 9

        const val TEMP_SUFFIX = ".haier_temp"

        var AUTO_ID = 291
        var AUTO_PRIORITY = 547
    }


    fun upPriority() {
        // The counter is shared across instances, so the task raised most recently outranks those
        // raised earlier.
        AUTO_PRIORITY++
        priority = AUTO_PRIORITY
    }

    fun downPriority() {
        AUTO_PRIORITY--
        priority = AUTO_PRIORITY
    }

    init {
        this.remoteUrl = remoteUrl
        // Ids come from a shared counter, so the first task created gets 292.
        AUTO_ID++
        taskId = AUTO_ID
        priority = 0
        createTime = System.currentTimeMillis()
    }

    // lazily built and cached on first access
    @Transient
    private var tempFile: File? = null
        get() {
            if (field != null) {
                return field
            } else {
                val md5 = CommUtil.getMD5(remoteUrl)
                // name is fixed into the path at first access, so a later rename does not change
                // the cached file.
                val fileName = "${name}_${md5}${TEMP_SUFFIX}"
                val parent = if (Common.appConfig().isDev) PathX.sdcardRoot() else PathX.cacheRoot()
                field = File(PathX.temp(parent), fileName)
                return field
            }
        }

    @Transient
    private var realFile: File? = null
        get() {
            if (field != null) {
                return field
            } else {
                val uri = Uri.parse(remoteUrl)
                val suffix = FileX.getSuffix(uri.path, "")
                val md5 = CommUtil.getMD5(remoteUrl)
                // Without a suffix in the URL path, the file name is only the name and the hash.
                val fileName = if (EmptyX.isEmpty(suffix)) "${name}_${md5}" else "${name}_${md5}${suffix}"
                val parent = if (Common.appConfig().isDev) PathX.sdcardRoot() else PathX.cacheRoot()
                field = File(PathX.download(parent), fileName)
                return field
            }
        }

    fun generateTempFile(): File {
        return tempFile!!
    }

    fun generateRealFile(): File {
        return realFile!!
    }
}
