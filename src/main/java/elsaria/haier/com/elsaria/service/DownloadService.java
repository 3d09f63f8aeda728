/*
 * Downloads the file named by the "DownloadUrl" intent extra to the SD card root, saving it under
 * a unique timestamp name ending in .apk. For each intent, onHandleIntent picks the name, then
 * builds a notification listener, then builds the OkDownload task from that name. It registers
 * both with one process-wide UnifiedListenerManager and enqueues the task. The listener is
 * attached before the task is enqueued, so the first callbacks reach it, and the manager is told
 * to drop the task's listeners once the task ends.
 */
package elsaria.haier.com.elsaria.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.SDCardUtils;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.UnifiedListenerManager;

import java.io.File;

import elsaria.haier.com.elsaria.utils.NotificationSampleListener;

public class DownloadService extends IntentService {
    private String mDownloadUrl;
    /**
     * Set for each intent from the epoch millis plus ".apk", kept strictly increasing so that
     * every download gets its own name.
     */
    private String  mFilename = System.currentTimeMillis()+".apk";
    private static long sLastStamp;
    private NotificationSampleListener listener;
    private DownloadTask task;



    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        mDownloadUrl = intent.getStringExtra("DownloadUrl");
        // sLastStamp is static, so it is shared across intents. If the clock reads 5000 and the
        // last stamp was also 5000, the new name becomes 5001.apk.
        sLastStamp = Math.max(System.currentTimeMillis(), sLastStamp + 1);
        mFilename = sLastStamp + ".apk";
        initListener();
        initTask();
        GlobalTaskManager.getImpl().attachListener(task, listener);
        GlobalTaskManager.getImpl().addAutoRemoveListenersWhenTaskEnd(task.getId());
        GlobalTaskManager.getImpl().enqueueTask(task, listener);
    }

    /**
     * The holder class is initialised by the JVM on the first getImpl call, so the single manager
     * is created lazily and only once.
     */
    static class GlobalTaskManager {
        private UnifiedListenerManager manager;

        private GlobalTaskManager() {
            manager = new UnifiedListenerManager();
        }

        static GlobalTaskManager getImpl() {
            return DownloadService.GlobalTaskManager.ClassHolder.INSTANCE;
        }

        void addAutoRemoveListenersWhenTaskEnd(int taskId) {
            manager.addAutoRemoveListenersWhenTaskEnd(taskId);
        }

        void attachListener(@NonNull DownloadTask task, @NonNull DownloadListener listener) {
            manager.attachListener(task, listener);
        }

        void enqueueTask(@NonNull DownloadTask task, @NonNull DownloadListener listener) {
            manager.enqueueTaskWithUnifiedListener(task, listener);
        }

        private static class ClassHolder {
            private static final DownloadService.GlobalTaskManager INSTANCE = new DownloadService.GlobalTaskManager();
        }
    }

    private void initListener() {
        listener = new NotificationSampleListener(this, mFilename);
        listener.attachTaskEndRunnable(new Runnable() {
            @Override
            public void run() {
            }
        });

        listener.initNotification();

    }

    private void initTask() {
        // The file is fetched again even if a completed copy exists. Progress callbacks come at
        // most once every 1000 ms, and they are not posted to the UI thread.
        task = new DownloadTask.Builder(mDownloadUrl, new File(SDCardUtils.getSDCardPathByEnvironment())).setFilename(mFilename).setPassIfAlreadyCompleted(false).setMinIntervalMillisCallbackProcess(1000).setAutoCallbackToUIThread(false).build();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the listener from the most recent intent is held, so only its end runnable is
        // released here.
        listener.releaseTaskEndRunnable();
    }
}
