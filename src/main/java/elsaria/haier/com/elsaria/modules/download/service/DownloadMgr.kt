/*
 * Keeps the live list of download tasks, saves it under TASK_LIST, and runs downloads through
 * OkHttp with ranged requests that resume into a temporary file. init loads the saved list, and
 * every method that changes task state then calls flush, which writes the list on a background
 * executor. resumeDownloadTasks sorts the list and promotes WAITING tasks to PROGRESS_WAITING
 * until maxTaskCount is reached. It hands each promoted task to downloadInBackground on a
 * background thread, which streams bytes for as long as the task stays in PROGRESS. Other threads
 * stop a download by changing its state. Completion, failure and the finally block call
 * resumeDownloadTasks again, so the next waiting task starts.
 */
package elsaria.haier.com.elsaria.modules.download.service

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
import java.io.RandomAccessFile
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import com.quamenia.app.business.constant.Values
import elsaria.haier.com.elsaria.modules.download.beans.TaskDb
import elsaria.haier.com.elsaria.modules.download.beans.TaskKey
import elsaria.haier.com.elsaria.modules.download.event.DownloadPublishEvent
import com.quamenia.app.business.util.KvUtil
import com.quamenia.app.business.util.HToast

object DownloadMgr {

  /**
   * Checked by startDownloadTask; when false, a picked task goes back to WAITING instead of
   * starting.
   */
  private var enable         = true


  /**
   * Holds the live list that tasks() returns; it starts empty and init fills it from storage.
   */
  private val taskDb          : TaskDb by lazy { TaskDb() }
  /**
   * Supplies the read buffer for downloadInBackground, which returns it in its finally block.
   */
  private val bytesPool       : BytesPool2 by lazy { BytesPool2(1024 * 10, 10) }
  /**
   * Used both for the content-length probe and for the download itself, with 15-second connect,
   * read and write timeouts.
   */
  private val okHttpClient    : OkHttpClient by lazy {

    OkHttpClient.Builder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(NetWorkInterceptor())
                .build()
  }

  const val TASK_LIST        = "TASK_LIST7"
  /**
   * Caps the PROGRESS plus PROGRESS_WAITING tasks counted by resumeDownloadTasks; with 1, a second
   * task starts only after the first leaves those states.
   */
  private var maxTaskCount = 1

  @JvmStatic
  fun init() {
    // When nothing is stored, list is null, no task is added, and flush still writes the current
    // list.
    var list = KvUtil.getObj(TASK_LIST, TaskDb::class.java)
    list?.downloadTasks?.forEach {
      // After a restart no download is running, so a task saved as PROGRESS or PROGRESS_WAITING
      // goes back to WAITING to be picked up again.
      if (it.downloadState == TaskState.PROGRESS || it.downloadState == TaskState.PROGRESS_WAITING) {
        it.downloadState = TaskState.WAITING
      }
      tasks().add(it)
    }
    flush()
  }

  @Synchronized
  @JvmStatic
  fun flush() {
    // The executor writes a new TaskDb built from the live list at call time, and the write runs
    // off the caller's thread.
    var taskDb = TaskDb(taskDb)
    ExecutorsPool.getInst().single().execute {
      KvUtil.putObj(TASK_LIST, taskDb)
    };
  }

  @JvmStatic
  fun tasks(): MutableList<TaskKey> {
    // Returns the live list, not a copy; callers that change it must call flush to save.
    return taskDb.downloadTasks
  }

  @JvmStatic
  fun addTask(taskKey: TaskKey) {
    // Adding a task does not start it; it waits in WAITING until resumeDownloadTasks picks it.
    if (taskKey.downloadState == TaskState.PENDING_WAITING) {
      taskKey.downloadState = TaskState.WAITING
    }
    tasks().add(taskKey)
    flush()
  }

  @JvmStatic
  fun removeTask(taskKey: TaskKey) {
    // The steps below run only if the task was in the list, so removing an absent task does
    // nothing.
    if (tasks().remove(taskKey)) {
      flush()

      // Setting PAUSED makes a running download leave its read loop at the next read.
      pauseTask(taskKey)
      SourceDataPool.removeTask(taskKey)
      removeFile(taskKey)

      DownloadPublishEvent.publish(taskKey, DownloadPublishEvent.EVENT_UPDATE_SOURCE)
    }
  }

  @JvmStatic
  fun pauseTask(taskKey: TaskKey) {
    // Tasks that are not completed drop to priority 0, so sortTasks places them behind raised
    // tasks.
    if (taskKey.downloadState == TaskState.COMPLETED) return

    taskKey.priority = 0
    taskKey.downloadState = TaskState.PAUSED
    flush()
  }

  @JvmStatic
  fun resumeTask(taskKey: TaskKey) {
    if (taskKey.downloadState == TaskState.COMPLETED) return
    tasks().forEach {

      pauseTask(taskKey)
    }
    // Marking the task WAITING does not start a download; that waits for resumeDownloadTasks.
    taskKey.downloadState = TaskState.WAITING
    flush()
  }

  @JvmStatic
  fun startTask(taskKey: TaskKey) {
    // Pauses every task that is not completed, which stops any running read loop. It then marks
    // this one WAITING with a higher priority, so sortTasks puts it first.
    tasks().forEach {
      pauseTask(it)
    }
    taskKey.downloadState = TaskState.WAITING
    taskKey.upPriority()
    flush()
  }

  @JvmStatic
  fun resumeDownloadTasks() {
    // Downloads go ahead when mobile-data downloading is enabled or Wi-Fi is connected.
    if (Values.sEnableGprsDownload || NetX.isWifiConnected()) {
      sortTasks()
      var runningTasks = tasks().filter { it.downloadState == TaskState.PROGRESS || it.downloadState == TaskState.PROGRESS_WAITING }
      val runningSize = runningTasks.size
      val list = ArrayList<TaskKey>()

      // pick waiting tasks until the running limit is reached
      for (task in tasks()) {
        // Example with a limit of 1: if one task is running, the check 0+1>=1 breaks at once. If
        // none is running, the first WAITING task is promoted and the next pass breaks.
        if (list.size + runningSize >= maxTaskCount) {
          LogX.e("waiting ${list.size} all ${tasks().size}")
          break
        }
        if (task.downloadState == TaskState.WAITING) {
          // PROGRESS_WAITING stops a later call from picking the task again, and
          // downloadInBackground requires this state before it starts.
          task.downloadState = TaskState.PROGRESS_WAITING
          list.add(task)
        }
      }

      list.forEach {
        startDownloadTask(it)
        flush()
      }
    }
  }

  @JvmStatic
  fun checkTaskStable() {
    // Drops story and video tasks whose items SourceDataPool no longer finds; other link types
    // stay. The change is not flushed here.
    val tempTasks  = taskDb.downloadTasks
    val iterator = tempTasks.iterator()
    while (iterator.hasNext()) {
      val downloadTask = iterator.next()
      if (downloadTask.linkType == LinkType.TYPE_STORY) {
        var item = SourceDataPool.findStoryItem(downloadTask)
        if (item == null) {
          iterator.remove()
        }
      } else if (downloadTask.linkType == LinkType.TYPE_VIDEO) {
        var item = SourceDataPool.findVideoItem(downloadTask)
        if (item == null) {
          iterator.remove()
        }
      }
    }
  }

  @JvmStatic
  fun sortTasks() {
    Collections.sort(tasks()) { o1, o2 ->
      if (o1 == null || o2 == null) return@sort 0
      // WAITING tasks sort first when the states differ. Otherwise the higher priority comes
      // first, and equal priorities fall back to the older createTime. Example: priorities 0 and 2
      // give 2-0 > 0, so the priority-0 task sorts after.
      if (o1.downloadState != o2.downloadState) {
        if (o1.downloadState == TaskState.WAITING) {
          -1
        } else if (o2.downloadState == TaskState.WAITING) {
          1
        } else {
          if (o2.priority == o1.priority) {
            o1.createTime.compareTo(o2.createTime)
          } else {
            o2.priority - o1.priority
          }
        }
      } else {
        if (o2.priority == o1.priority) {
          o1.createTime.compareTo(o2.createTime)
        } else {
          o2.priority - o1.priority
        }
      }
    }
  }

  private fun startDownloadTask(taskKey: TaskKey) {
    // Each early return moves the task out of PROGRESS_WAITING, so a later resumeDownloadTasks can
    // pick it again.
    if (!enable) {
      taskKey.downloadState = TaskState.WAITING
      return
    }
    if (!Values.sEnableGprsDownload && !NetX.isWifiConnected()) {
      HToast.show("wifi 未连接，停止下载")
      taskKey.downloadState = TaskState.WAITING
      return
    }
    if (taskKey.downloadState == TaskState.PROGRESS) return

    val remoteUrl = taskKey.remoteUrl
    if (EmptyX.isEmpty(remoteUrl)) {
      taskKey.downloadState = TaskState.FAILED
      return
    }

    // The network and file work runs on a background thread, never on the caller's thread.
    ExecutorsPool.bg { downloadInBackground(taskKey, remoteUrl) }
  }


  internal fun downloadInBackground(taskKey: TaskKey, remoteUrl: String) {
    HToast.debug("启动下载任务 ${taskKey.taskId}")
    var bytes: ByteArray? = null
    var file: RandomAccessFile? = null
    var stream: BufferedInputStream? = null
    try {
      val realFile = taskKey.generateRealFile()
      // If the final file already exists, the task completes without any network call.
      if (!FileX.isNotExist(realFile)) {
        HToast.debugLong("目标文件存在，该文件已下载完成")
        taskKey.downloadState = TaskState.COMPLETED
        downloadComplete(taskKey)
        return
      }
      val tempFile = taskKey.generateTempFile()

      // The state is checked here and again after the length probe, because pause or start calls
      // on other threads can change it meanwhile.
      if (taskKey.downloadState != TaskState.PROGRESS_WAITING) throw DownloadException(DownloadException.ERROR_STATE_CHANGED)

      if (!FileX.isNotExist(tempFile)) {
        // The resume offset is the size of the temp file already on disk.
        taskKey.completeLength = tempFile.length()
      }

      // Probes only while the length is unknown (0); a non-positive result throws and ends in
      // FAILED.
      if (taskKey.contentLength == 0L) {
        var length = readContentLength(remoteUrl)
        if (length <= 0L) throw IllegalStateException("can not read content length!");
        taskKey.contentLength = length
      }

      // A temp file that already holds every byte is only promoted by downloadComplete.
      if (taskKey.completeLength == taskKey.contentLength) {
        HToast.debug("已下载完成")
        downloadComplete(taskKey)
        return;
      }

      if (taskKey.downloadState != TaskState.PROGRESS_WAITING) throw DownloadException(DownloadException.ERROR_STATE_CHANGED)
      taskKey.downloadState = TaskState.PROGRESS
      DownloadPublishEvent.publish(taskKey, DownloadPublishEvent.EVENT_UPDATE_STATE)
      flush()

      // Example: 4096 of 10000 bytes on disk gives "bytes=4096-10000".
      var request = Request.Builder()
        .url(remoteUrl)
        .addHeader("RANGE", "bytes=${taskKey.completeLength}-${taskKey.contentLength}")
        .build()

      var response = okHttpClient.newCall(request).execute()

      // A non-success response maps to ERROR_REQUEST, which sets FAILED.
      if (!response.isSuccessful) {
        response.body()?.close()
        throw DownloadException(DownloadException.ERROR_REQUEST)
      }

      file = RandomAccessFile(tempFile, "rw")
      // Writing continues after the bytes already in the temp file.
      file.seek(taskKey.completeLength)

      var responseBody = response.body()
      var inputStream = responseBody?.byteStream() ?: throw DownloadException(DownloadException.ERROR_REQUEST)


      stream = BufferedInputStream(inputStream)
      bytes = bytesPool.bytes
      // The loop ends as soon as another thread changes the state, for example pauseTask setting
      // PAUSED.
      while (taskKey.downloadState == TaskState.PROGRESS) {
        var len = stream.read(bytes)
        if (len == -1) {
          // End of stream finishes the task; finally still runs resumeDownloadTasks and flush.
          downloadComplete(taskKey)
          resumeDownloadTasks()
          return
        }
        file.write(bytes, 0, len)
        // Progress is taken from the temp file's length after each write.
        taskKey.completeLength = tempFile.length()
        DownloadPublishEvent.publish(taskKey, DownloadPublishEvent.EVENT_UPDATE_PROGRESS)
      }
      LogX.e("状态变化，停止下载")
      throw DownloadException(DownloadException.ERROR_STATE_CHANGED)
    } catch (e: Exception) {
      e.printStackTrace()
      // ERROR_REQUEST sets FAILED, ERROR_STATE_CHANGED keeps the state set elsewhere, and other
      // codes set WAITING.
      taskKey.error = e
      // Exceptions that are not DownloadException mark the task FAILED.
      if (e is DownloadException) {
        when (e.code) {
          DownloadException.ERROR_REQUEST -> taskKey.downloadState = TaskState.FAILED
          DownloadException.ERROR_STATE_CHANGED -> {
            taskKey.downloadState = taskKey.downloadState
          }
          else -> {
            taskKey.downloadState = TaskState.WAITING
          }
        }
      } else {
        taskKey.downloadState = TaskState.FAILED
      }
      flush()
    } finally {
      // Closes the file and stream and returns the buffer, even when the download failed.
      RecycleX.recycle(file, stream)
      bytesPool.recycleBytes(bytes)
      // No task stays in PROGRESS or PROGRESS_WAITING once its thread ends, so it can be picked again.
      if (taskKey.downloadState == TaskState.PROGRESS || taskKey.downloadState == TaskState.PROGRESS_WAITING) {
        taskKey.downloadState = TaskState.WAITING
      }
      resumeDownloadTasks()
      flush();
    }
  }

  private fun downloadComplete(taskKey: TaskKey) {
    // If the final file is missing, the temp file is copied to it; a missing temp file marks the
    // task FAILED with progress 0.
    if (FileX.isNotExist(taskKey.generateRealFile())) {
      var file = convertRealFile(taskKey)
      if (file == null) {
        taskKey.progress = 0f
        taskKey.downloadState = TaskState.FAILED
        HToast.debugLong("${taskKey.taskId}  下载失败，重启任务链")
      } else {
        taskKey.progress = 1f
        taskKey.downloadState = TaskState.COMPLETED
        HToast.debugLong("${taskKey.taskId}  下载完成，重启任务链")
      }
    } else {
      taskKey.progress = 1f
      taskKey.downloadState = TaskState.COMPLETED
      HToast.debugLong("${taskKey.taskId}  下载完成，重启任务链")
    }
    flush();
    DownloadPublishEvent.publish(taskKey, DownloadPublishEvent.EVENT_UPDATE_STATE)
    // Completion triggers the next waiting task.
    resumeDownloadTasks()
  }


  /**
   * Sends a GET with range "bytes=0-" and reads the body's declared length, closing the body
   * unread. It returns 0 on a non-success response or a missing body.
   */
  private fun readContentLength(url: String): Long {
    var request = Request.Builder()
      .url(url)
      .addHeader("RANGE", "bytes=0-")
      .build()
    var response = okHttpClient.newCall(request).execute()
    var responseBody: ResponseBody? = null
    var length = 0L
    responseBody = response.body()
    if (response.isSuccessful) {
      length = responseBody?.contentLength() ?: 0L
    }
    responseBody?.close()
    return length
  }


  /**
   * Deletes both the partial and the final file of the task.
   */
  private fun removeFile(taskKey: TaskKey) {
    FileX.delete(taskKey.generateTempFile())
    FileX.delete(taskKey.generateRealFile())
  }

  private fun convertRealFile(taskKey: TaskKey): File? {
    var tempFile = taskKey.generateTempFile()
    if (FileX.isNotExist(tempFile)) return null
    var realFile = taskKey.generateRealFile()
    // Returns realFile whenever the temp file exists; the result of copyTo is not checked here.
    FileX.copyTo(tempFile, realFile, true)
    return realFile
  }
}
