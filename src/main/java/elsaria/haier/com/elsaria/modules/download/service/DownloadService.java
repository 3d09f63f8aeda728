/*
 * Android service that listens for EventBus events on the main thread and drives DownloadMgr.
 * Network changes either resume tasks or put running ones back to pending, depending on the
 * mobile-data setting and Wi-Fi. Control events pause, start, stop or remove tasks. Story and
 * video items are turned into TaskKey entries, registered in SourceDataPool and DownloadMgr, and
 * then resumed. On Android O and later, onCreate also creates a notification channel and briefly
 * enters the foreground. startService is the static way to launch it.
 */
package elsaria.haier.com.elsaria.modules.download.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.NetX;
import com.telvarix.component.basic.foundation.event.impl.NetworkEvent;
import com.telvarix.component.basic.mvx.mvp.app.MvpService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.beans.VideoItemBean;
import com.quamenia.app.business.constant.Values;
import elsaria.haier.com.elsaria.modules.download.beans.TaskKey;
import elsaria.haier.com.elsaria.modules.download.event.DownloadBizReceiveEvent;
import elsaria.haier.com.elsaria.modules.download.event.DownloadPublishEvent;
import elsaria.haier.com.elsaria.modules.download.event.DownloadReceiveEvent;
import com.quamenia.app.business.util.HToast;

public class DownloadService extends MvpService {

    private static final int START_FOREGROUND_ID = 101;

    public static void startService(Context context) {
        context.startService(new Intent(context, DownloadService.class));
    }

    private NotificationManager notificationManager;

    @Override
    protected void init() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On O and above, a blank notification is posted on this channel, and startForeground is
        // immediately followed by stopForeground(true), which drops the foreground state and
        // removes that notification. The id is the current time modulo 10000, so it falls in
        // 0–9999.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int id = (int) (System.currentTimeMillis() % 10000);
            String CHANNEL_ONE_ID = "my_channel_download";
            String CHANNEL_ONE_NAME = "海尔兄弟星球";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID).setContentTitle("").setContentText("").build();
            startForeground(id, notification);
            stopForeground(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves foreground state and removes any foreground notification when the service is torn
        // down.
        stopForeground(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(NetworkEvent event) {
        // Only "NETWORK_CHANGED" is acted on; any other message falls through the switch with no
        // effect.
        switch (event.msg) {
            case "NETWORK_CHANGED":
                // 移动网络可用，自动开启后台下载任务
                if (Values.sEnableGprsDownload) {
                    DownloadMgr.resumeDownloadTasks();
                } else {
                    // 当前网络不可用 && 可用为wifi 则 恢复任务下载，否设置缺省的下载状态
                    if (!NetX.isWifiConnected()) {
                        // Reached only when mobile-data downloads are off and Wi-Fi is not
                        // connected. Each task in STATE_DOWNLOADING becomes STATE_PENDING and
                        // publishes UPDATE_STATE, while tasks in any other state are left
                        // untouched.
                        ListX.foreach(DownloadMgr.tasks(), taskKey -> {
                            if (taskKey.getDownloadState() == TaskKey.STATE_DOWNLOADING) {
                                taskKey.setDownloadState(TaskKey.STATE_PENDING);
                                DownloadPublishEvent.publish(taskKey, "UPDATE_STATE");
                            }
                        });
                        // Called once after the whole pass, not once per task.
                        DownloadMgr.flush();
                    } else {
                        DownloadMgr.resumeDownloadTasks();
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(final DownloadReceiveEvent event) {
        // Task-control messages; an unknown msg does nothing.
        switch (event.msg) {
            case "STOP_ALL":
                // Same relabelling as the no-Wi-Fi branch: downloading tasks become pending with
                // an UPDATE_STATE event. No DownloadMgr.flush call follows here.
                ListX.foreach(DownloadMgr.tasks(), taskKey -> {
                    if (taskKey.getDownloadState() == TaskKey.STATE_DOWNLOADING) {
                        taskKey.setDownloadState(TaskKey.STATE_PENDING);
                        DownloadPublishEvent.publish(taskKey, "UPDATE_STATE");
                    }
                });
                break;
            case "PAUSE_TASK":
                DownloadMgr.pauseTask(event.getTaskKey());
                break;
            case "START_TASK":
                DownloadMgr.startTask(event.getTaskKey());
                break;
            case "REMOVE_TASK":
                // A null or empty key list does nothing. Otherwise every key is removed, and
                // checkTaskStable runs once after all removals.
                if (!EmptyX.isEmpty(event.getTaskKeyList())) {
                    for (TaskKey key : event.getTaskKeyList()) {
                        DownloadMgr.removeTask(key);
                    }
                    DownloadMgr.checkTaskStable();
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(final DownloadBizReceiveEvent event) {
        // Turns business items into download tasks. Each branch adds every item first and then
        // calls resumeDownloadTasks once.
        switch (event.msg) {
            case "DOWNLOAD_STORY":
                //下载 故事
                for (StoryItemBean itemBean : event.mStoryItemBeans) {
                    // Story tasks are keyed by the audio URL and use link type 2, with the link id
                    // and name taken from the item. The item is put into SourceDataPool before its
                    // task is added.
                    TaskKey taskKey = new TaskKey(itemBean.getAudioUrl());
                    taskKey.setLinkId(itemBean.getId());
                    taskKey.setLinkType(2);
                    taskKey.setName(itemBean.getName());
                    SourceDataPool.addItem(itemBean);
                    DownloadMgr.addTask(taskKey);
                }
                DownloadMgr.resumeDownloadTasks();
                break;
            case "DOWNLOAD_VIDEO":
                //下载 视频
                for (VideoItemBean itemBean : event.mVideoItemBeans) {
                    // Tries the item's current definition first; if that has no address, it scans
                    // definitions 3 down to 0 and keeps the first non-null one. Example: current 2
                    // is null, 3 is null, 2 is null, 1 has an address, so the download definition
                    // becomes 1. If none of them has an address, curDownloadVdf stays as it was.
                    String itemAudioUrl = itemBean.getVdfVideoAddr(itemBean.getCurDownloadVdf());
                    if (null == itemAudioUrl) {
                        for (int i = 3; i >= 0; i--) {
                            itemAudioUrl = itemBean.getVdfVideoAddr(i);
                            if (null != itemAudioUrl) {
                                itemBean.setCurDownloadVdf(i);
                                break;
                            }
                        }
                    }
                    // The key URL is looked up again from getCurDownloadVdf rather than taken from
                    // itemAudioUrl. Videos use link type 1, against 2 for stories.
                    TaskKey taskKey = new TaskKey(itemBean.getVdfVideoAddr(itemBean.getCurDownloadVdf()));
                    taskKey.setLinkId(itemBean.getId());
                    taskKey.setLinkType(1);
                    taskKey.setName(itemBean.getItemTitle());
                    SourceDataPool.addItem(itemBean);
                    DownloadMgr.addTask(taskKey);
                    // Shown inside the loop, so adding N videos shows N toasts.
                    HToast.show("添加成功");
                }
                DownloadMgr.resumeDownloadTasks();
                break;
        }
    }

}
