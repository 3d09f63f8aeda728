/*
 * Keeps a saved list of download tasks and runs the downloads one state change at a time. Tasks
 * are only queued by addTask, startTask and resumeTask; resumeDownloadTasks picks pending tasks up
 * to maxTaskCount, marks them as preparing and hands each to startDownloadTask, which runs
 * downloadInBackground on ExecutorsPool.bg. The download resumes from the temp file with a Range
 * request, and on completion the temp file is copied to the real file. A running download stops
 * only when another caller changes its state, because the read loop checks it on every chunk.
 * Every state change is saved through flush, and init must run first to load the saved list.
 */
package com.quamenia.app.business.download.service

import com.quamenia.app.business.constant.Values
import com.quamenia.app.business.download.beans.TaskDb
import com.quamenia.app.business.download.beans.TaskKey
import com.quamenia.app.business.download.event.DownloadPublishEvent
import com.quamenia.app.business.sdk.tt.TitanMgr
import com.quamenia.app.business.util.HToast
import com.quamenia.app.business.util.KvUtil
import com.allevia.common.pool.BytesPool2
import com.allevia.common.pool.ExecutorsPool
import com.allevia.common.x.EmptyX
import com.allevia.common.x.FileX
import com.allevia.common.x.LogX
import com.allevia.common.x.NetX
import com.allevia.common.x.RecycleX
import com.telvarix.component.basic.foundation.api.interceptor.NetWorkInterceptor
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

object DownloadMgr {

    /**
     * Key the task list is saved under and read back from in KvUtil; a list saved under another
     * key is not loaded by init.
     */
    const val TASK_LIST = "TASK_LIST7"

    private val taskDb by lazy { TaskDb() }

    /**
     * Read buffers for downloadInBackground come from this pool and go back to it in that method's
     * finally block.
     */
    private val bytesPool by lazy { BytesPool2(10 * 1024, 10) }

    /**
     * Shared by the download request and the content-length probe, each with 15-second connect,
     * read and write timeouts.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder().apply {
            connectTimeout(15000, TimeUnit.MILLISECONDS)
            readTimeout(15000, TimeUnit.MILLISECONDS)
            writeTimeout(15000, TimeUnit.MILLISECONDS)
            retryOnConnectionFailure(true)
            addInterceptor(NetWorkInterceptor())
        }.build()
    }

    /**
     * Cap on tasks in the downloading or preparing state. With 1 and one task already downloading,
     * resumeDownloadTasks counts 1, breaks at once and starts nothing.
     */
    private var maxTaskCount = 1 //  维护下载线程数量
    /**
     * When false, startDownloadTask puts the task back to pending instead of starting it.
     */
    private var enable = true

    @JvmStatic
    fun init() {
        // Saved tasks are added to the live list, not swapped in for it, so calling init twice
        // lists each saved task twice.
        KvUtil.getObj(TASK_LIST, TaskDb::class.java)?.downloadTasks?.forEach { task ->
            // a task saved while downloading (4) or starting (9) goes back to waiting (1)
            if (task.downloadState == TaskKey.STATE_DOWNLOADING || task.downloadState == TaskKey.STATE_PREPARE) {
                task.downloadState = TaskKey.STATE_PENDING
            }
            tasks().add(task)
        }
        // Saves the list again so the states reset above are stored.
        flush()
    }

    @JvmStatic
    @Synchronized
    fun flush() {
        // Builds a TaskDb from the live one while holding the lock, then saves that object on
        // ExecutorsPool's single() executor so the caller does not wait for storage.
        val localTaskDb = TaskDb(taskDb)
        ExecutorsPool.getInst().single().execute { KvUtil.putObj(TASK_LIST, localTaskDb) }
    }

    @JvmStatic
    fun tasks(): MutableList<TaskKey> {
        // The live list: changes made through it change the managed tasks, and sortTasks or
        // checkTaskStable may reorder or shrink it while another thread reads it.
        return taskDb.downloadTasks
    }

    @JvmStatic
    fun tasks4Read(): MutableList<TaskKey> {
        // A new list to iterate when the loop body pauses tasks or edits the live list.
        return ArrayList<TaskKey>(taskDb.downloadTasks)
    }

    @JvmStatic
    fun addTask(taskKey: TaskKey) {
        // Only an unset state becomes pending; any other state is kept. Nothing starts until
        // resumeDownloadTasks runs, and the same task can be added twice.
        if (taskKey.downloadState == TaskKey.STATE_NO_SET) {
            taskKey.downloadState = TaskKey.STATE_PENDING
        }
        tasks().add(taskKey) //添加到下载列表里面去
        flush()
    }

    @JvmStatic
    fun removeTask(taskKey: TaskKey) {
        // Acts only if the task was listed. The pause makes a running read loop stop on its next
        // chunk; then both the temp and real files are deleted.
        if (tasks().remove(taskKey)) { //移除下载列表里面的任务
            flush()
            pauseTask(taskKey)
            SourceDataPool.removeTask(taskKey)
            removeFile(taskKey)
            DownloadPublishEvent.publish(taskKey, "UPDATE_SOURCE")
        }
    }

    @JvmStatic
    fun pauseTask(taskKey: TaskKey) {
        // finished tasks (5) are left alone
        if (taskKey.downloadState == TaskKey.STATE_COMPLETE) {
            return
        }
        // Priority 0 ranks it below raised tasks in sortTasks. A running loop sees the new state
        // and stops, and its finally block leaves the paused state unchanged.
        taskKey.priority = 0
        taskKey.downloadState = TaskKey.STATE_PAUSE_MANUAL
        flush()
    }

    @JvmStatic
    fun resumeTask(taskKey: TaskKey) {
        if (taskKey.downloadState == TaskKey.STATE_COMPLETE) {
            return
        }
        tasks4Read().forEach { pauseTask(taskKey)}
        // The task only becomes pending here; it starts when resumeDownloadTasks next picks it.
        taskKey.downloadState = TaskKey.STATE_PENDING
        flush()
    }

    @JvmStatic
    fun startTask(taskKey: TaskKey) {
        // Pausing every other task ends a running download, whose finally block calls
        // resumeDownloadTasks. That call sorts pending tasks by priority, so the value upPriority
        // sets decides whether this task goes first.
        tasks4Read().forEach { if (it != taskKey) pauseTask(it) }
        taskKey.downloadState = TaskKey.STATE_PENDING
        taskKey.upPriority()

        flush()
    }

    private fun startDownloadTask(taskKey: TaskKey) {
        // Every early return except the one for an already-downloading task resets the state, so a
        // task does not stay stuck as preparing.
        if (!enable) {
            taskKey.downloadState = TaskKey.STATE_PENDING
            return
        }
        if (!Values.sEnableGprsDownload && !NetX.isWifiConnected()) {
            HToast.show("wifi 未连接，停止下载")
            taskKey.downloadState = TaskKey.STATE_PENDING
            return
        }
        if (taskKey.downloadState == TaskKey.STATE_DOWNLOADING) {
            return
        }
        val realUrl = taskKey.remoteUrl
        // An empty URL marks the task failed, so resumeDownloadTasks will not pick it again.
        if (EmptyX.isEmpty(realUrl)) {
            taskKey.downloadState = TaskKey.STATE_FAILURE
            return
        }
        ExecutorsPool.bg {
            downloadInBackground(taskKey, realUrl)
        }
    }

    @JvmStatic
    fun resumeDownloadTasks() {
        // Without Wi-Fi, and with mobile downloads turned off, returns before any state changes.
        if (!Values.sEnableGprsDownload && !NetX.isWifiConnected()) return
        sortTasks()
        val downloadTaskList = tasks()
        // tasks already downloading (4) or about to start (9)
        var count = downloadTaskList.count { taskKey -> taskKey.downloadState == TaskKey.STATE_DOWNLOADING || taskKey.downloadState == TaskKey.STATE_PREPARE }
        val startList = ArrayList<TaskKey>()
        for (taskKey in downloadTaskList) {
            // Example: maxTaskCount 1, no task running, sorted list [pending A, pending B]: A
            // becomes preparing and is added, then 1 + 0 reaches the cap and B waits.
            if (startList.size + count >= maxTaskCount) {
                LogX.e("waiting ${startList.size} all ${downloadTaskList.size}")
                break
            }
            if (taskKey.downloadState == TaskKey.STATE_PENDING) {
                // downloadInBackground requires the preparing state; a task in any other state
                // there stops with ERROR_STATE_CHANGED.
                taskKey.downloadState = TaskKey.STATE_PREPARE
                startList.add(taskKey)
            }
        }
        startList.forEach {
            startDownloadTask(it)
            // Saves the state startDownloadTask may have reset.
            flush()
        }
    }

    @JvmStatic
    fun checkTaskStable() {
        // An iterator allows removal during the walk. Tasks whose item is no longer found in
        // SourceDataPool are dropped without deleting files or saving, and any other linkType is
        // kept.
        val iterator = tasks().iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            if (task.linkType == 2) {
                if (SourceDataPool.findStoryItem(task) == null) {
                    iterator.remove()
                }
            } else if (task.linkType == 1) {
                if (SourceDataPool.findVideoItem(task) == null) {
                    iterator.remove()
                }
            }
        }
    }

    @JvmStatic
    fun sortTasks() {
        // Pending tasks come before any other state; otherwise higher priority first, then earlier
        // createTime. Example: two paused tasks with priorities 2 and 0 give 0 - 2 = -2, so the
        // priority 2 task sorts first.
        tasks().sortWith { task1, task2 ->
            if (task1 == null || task2 == null) return@sortWith 0
            if (task1.downloadState != task2.downloadState) {
                if (task1.downloadState == TaskKey.STATE_PENDING) {
                    return@sortWith -1
                } else if (task2.downloadState == TaskKey.STATE_PENDING) {
                    return@sortWith 1
                } else {
                    //  同一优先级的话，比较创建时间，早创建的优先返回
                    return@sortWith if (task2.priority == task1.priority)
                        task1.createTime.compareTo(task2.createTime) else task2.priority - task1.priority
                }
            } else {
                //  同一优先级的话，比较创建时间，早创建的优先返回
                return@sortWith if (task2.priority == task1.priority)
                    task1.createTime.compareTo(task2.createTime) else task2.priority - task1.priority
            }
        }
    }

    private fun downloadInBackground(taskKey: TaskKey, url: String) {
        HToast.debug("启动下载任务 ${taskKey.taskId}")
        var raf: RandomAccessFile? = null
        var bis: BufferedInputStream? = null
        var buf: ByteArray? = null
        try {
            val realFile = taskKey.generateRealFile()
            // An existing real file counts as done and no request is made.
            if (!FileX.isNotExist(realFile)) {
                HToast.debugLong("目标文件存在，该文件已下载完成")
                taskKey.downloadState = TaskKey.STATE_COMPLETE
                downloadComplete(taskKey)
                return
            }
            val tempFile = taskKey.generateTempFile()
            // Checked again between steps, because pauseTask or removeTask can change the state
            // from another thread.
            if (taskKey.downloadState != TaskKey.STATE_PREPARE) throw DownloadException("ERROR_STATE_CHANGED")
            if (!FileX.isNotExist(tempFile)) {
                // The temp file's length is the resume offset: 4000 bytes on disk means the next
                // request starts at byte 4000.
                taskKey.completeLength = tempFile.length()
            }
            // 0 means unknown, so the server is asked; a non-positive answer throws a plain
            // exception, which the catch turns into failure.
            if (taskKey.contentLength == 0L) {
                val contentLength = readContentLength(url)
                if (contentLength <= 0L) {
                    throw IllegalStateException("can not read content length!")
                }
                taskKey.contentLength = contentLength
            }
            // All bytes are already in the temp file, so it is copied to the real file without a
            // request.
            if (taskKey.completeLength == taskKey.contentLength) {
                HToast.debug("已下载完成")
                downloadComplete(taskKey)
                return
            }
            if (taskKey.downloadState != TaskKey.STATE_PREPARE) throw DownloadException("ERROR_STATE_CHANGED")
            // Set before the request because the read loop requires this state on every chunk.
            taskKey.downloadState = TaskKey.STATE_DOWNLOADING
            DownloadPublishEvent.publish(taskKey, "UPDATE_STATE")
            flush()
            // resume from the bytes already in the temp file
            val request = Request.Builder()
                .url(rewriteUrl(taskKey, url))
                .addHeader("RANGE", "bytes=${taskKey.completeLength}-${taskKey.contentLength - 1L}")
                .build()
            // The Range header is inclusive at both ends: 4000 bytes saved out of 10000 asks for
            // bytes=4000-9999.
            val response = okHttpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                response.close()
                throw DownloadException("ERROR_REQUEST")
            }
            raf = RandomAccessFile(tempFile, "rw")
            // Writes continue after the saved bytes instead of overwriting from the start.
            raf.seek(taskKey.completeLength)
            val stream = response.body()?.byteStream() ?: throw DownloadException("ERROR_REQUEST")
            bis = BufferedInputStream(stream)
            buf = bytesPool.getBytes()
            while (true) {
                // This per-chunk check is the only way pauseTask, removeTask or startTask stop a
                // running download.
                if (taskKey.downloadState != TaskKey.STATE_DOWNLOADING) {
                    LogX.e("状态变化，停止下载")
                    throw DownloadException("ERROR_STATE_CHANGED")
                }
                val len = bis.read(buf)
                if (len == -1) {
                    downloadComplete(taskKey)
                    resumeDownloadTasks()
                    break
                }
                raf.write(buf, 0, len)
                // Progress comes from the file's length on disk, not from adding up len.
                taskKey.completeLength = tempFile.length()
                DownloadPublishEvent.publish(taskKey, "UPDATE_PROGRESS")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The error is kept on the task for whoever reads it later.
            taskKey.error = e
            if (e is DownloadException) {
                // DownloadException codes set a state by code; any other exception marks the task
                // failed (8).
                when (e.code) {
                    "ERROR_REQUEST" -> taskKey.downloadState = TaskKey.STATE_FAILURE
                    "CODE_WAITING" -> taskKey.downloadState = TaskKey.STATE_PENDING
                    "ERROR_STATE_CHANGED" -> taskKey.downloadState = taskKey.downloadState
                    else -> {
                        taskKey.downloadState = TaskKey.STATE_PENDING
                    }
                }
            } else {
                taskKey.downloadState = TaskKey.STATE_FAILURE
            }
            flush()
        } finally {
            // Runs after every outcome: frees the file, stream and buffer, returns a
            // still-downloading task to pending and calls resumeDownloadTasks, so the next task
            // starts.
            RecycleX.recycle(raf, bis)
            bytesPool.recycleBytes(buf)
            if (taskKey.downloadState == TaskKey.STATE_DOWNLOADING) {
                taskKey.downloadState = TaskKey.STATE_PENDING
            }
            resumeDownloadTasks()
            flush()
        }
    }

    private fun rewriteUrl(taskKey: TaskKey, url: String): String {
        // linkType 2 URLs are used as they are; others go through TitanMgr.getP2pUrl.
        // readContentLength is given the URL before this rewrite.
        if (taskKey.linkType == 2) {
            return url
        }
        return TitanMgr.getP2pUrl(url, true)
    }

    private fun downloadComplete(taskKey: TaskKey) {
        // If the real file is missing, the temp file is copied over; a missing temp file marks the
        // task failed with progress 0. The temp file is not deleted here.
        if (FileX.isNotExist(taskKey.generateRealFile())) {
            val realFile = convertRealFile(taskKey)
            if (realFile == null) {
                taskKey.progress = 0.0F
                taskKey.downloadState = TaskKey.STATE_FAILURE
                HToast.debugLong(taskKey.taskId.toString() + "  下载失败，重启任务链")
            } else {
                taskKey.progress = 1.0F
                taskKey.downloadState = TaskKey.STATE_COMPLETE
                HToast.debugLong(taskKey.taskId.toString() + "  下载完成，重启任务链")
            }
        } else {
            taskKey.progress = 1.0F
            taskKey.downloadState = TaskKey.STATE_COMPLETE
            HToast.debugLong(taskKey.taskId.toString() + "  下载完成，重启任务链")
        }
        flush()
        DownloadPublishEvent.publish(taskKey, "UPDATE_STATE")
        resumeDownloadTasks()
    }

    @Throws(IOException::class)
    private fun readContentLength(url: String): Long {
        // Asks for the whole range and returns the body's contentLength; an unsuccessful response
        // leaves 0, and the caller rejects any value of 0 or less.
        val request = Request.Builder().url(url).addHeader("RANGE", "bytes=0-").build()
        val response = okHttpClient.newCall(request).execute()
        var body: ResponseBody? = null
        var length = 0L
        if (response.isSuccessful) {
            body = response.body()
            if (body != null) {
                length = body.contentLength()
            }
        }
        response.body()?.close()
        return length
    }

    private fun removeFile(downloadItem: TaskKey) {
        // Both files go, so removeTask loses the partial download as well.
        FileX.delete(downloadItem.generateTempFile())
        FileX.delete(downloadItem.generateRealFile())
    }

    private fun convertRealFile(taskKey: TaskKey): File? {
        val tempFile = taskKey.generateTempFile()
        if (FileX.isNotExist(tempFile)) {
            return null
        }
        val realFile = taskKey.generateRealFile()
        FileX.copyTo(tempFile, realFile, true)
        return realFile
    }
}
