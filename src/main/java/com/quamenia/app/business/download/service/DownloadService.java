/*
 * Runs downloads from event-bus messages handled on the main thread. Business events carrying
 * story or video items become task keys registered with SourceDataPool and DownloadMgr, after
 * which queued tasks are resumed. Control events start, pause, remove or halt tasks. Network
 * changes either resume tasks or hold active ones pending, depending on the mobile-data setting
 * and whether Wi-Fi is up. Task state changes made here are announced through
 * DownloadPublishEvent.
 */
package com.quamenia.app.business.download.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.quamenia.app.business.app.QuameniaService;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.event.DownloadBizReceiveEvent;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.quamenia.app.business.download.event.DownloadReceiveEvent;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.NetX;
import com.telvarix.component.basic.foundation.event.impl.NetworkEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadService extends QuameniaService {

    private static final int START_FOREGROUND_ID = 101;
    private NotificationManager notificationManager;

    @Override
    public void init() {
    }

    public static void startService(Context context) {
        context.startService(new Intent(context, DownloadService.class));
    }

    @Override

    public void onCreate() {
        super.onCreate();
        // From Android O a notification needs a channel, so one is created before a brief
        // foreground start that is stopped again at once, removing the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id is the current time in milliseconds modulo 10000, so it falls in 0 to 9999; a
            // clock of 123456789 ms gives 6789.
            int id = (int) (System.currentTimeMillis() % 10000);
            NotificationChannel mChannel = new NotificationChannel("my_channel_download", "海尔兄弟星球", NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(mChannel);
            Notification notification = new NotificationCompat.Builder(this, "my_channel_download")
                    .setContentTitle("")
                    .setContentText("").build();
            startForeground(id, notification);
            stopForeground(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

    /**
     * 网络状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(NetworkEvent event) {
        switch (event.msg) {
            case "NETWORK_CHANGED":
                // With mobile-data downloads allowed, the connection type is not checked.
                // Otherwise, losing Wi-Fi moves every downloading task to pending, announces each
                // change and flushes the manager, while being on Wi-Fi resumes tasks.
                if (Values.sEnableGprsDownload) {
                    DownloadMgr.resumeDownloadTasks();
                } else if (!NetX.isWifiConnected()) {
                    ListX.foreach(DownloadMgr.tasks(), key -> {
                        if (key.getDownloadState() == TaskKey.STATE_DOWNLOADING) {
                            key.setDownloadState(TaskKey.STATE_PENDING);
                            DownloadPublishEvent.publish(key, "UPDATE_STATE");
                        }
                    });
                    DownloadMgr.flush();
                } else {
                    DownloadMgr.resumeDownloadTasks();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadReceiveEvent event) {
        switch (event.msg) {
            case "START_TASK":
                DownloadMgr.startTask(event.getTaskKey());
                break;
            case "PAUSE_TASK":
                DownloadMgr.pauseTask(event.getTaskKey());
                break;
            case "REMOVE_TASK":
                // A null or empty list does nothing, and the stability check runs once after all
                // removals rather than per task.
                if (!EmptyX.isEmpty(event.getTaskKeyList())) {
                    for (TaskKey taskKey : event.getTaskKeyList()) {
                        DownloadMgr.removeTask(taskKey);
                    }
                    DownloadMgr.checkTaskStable();
                }
                break;
            case "STOP_ALL":
                // Same pending switch as on Wi-Fi loss, but without the flush.
                ListX.foreach(DownloadMgr.tasks(), key -> {
                    if (key.getDownloadState() == TaskKey.STATE_DOWNLOADING) {
                        key.setDownloadState(TaskKey.STATE_PENDING);
                        DownloadPublishEvent.publish(key, "UPDATE_STATE");
                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadBizReceiveEvent event) {


        switch (event.msg) {
            case "DOWNLOAD_STORY_PAGE":

                for (StoryItemBean baseBean : event.mStoryItemBeans) {
                    // Story tasks are keyed by audio URL and tagged link type 2; videos below use
                    // link type 1.
                    TaskKey taskKey = new TaskKey(baseBean.getAudioUrl());
                    taskKey.setLinkId(baseBean.getId());
                    taskKey.setLinkType(2);
                    taskKey.setName(baseBean.getName());
                    SourceDataPool.addItem(baseBean);
                    DownloadMgr.addTask(taskKey);
                }
                // Resumed once after the whole batch is queued rather than per item.
                DownloadMgr.resumeDownloadTasks();
                break;

            /*
             *
             * 视频链接
             * */
            case "DOWNLOAD_VIDEO": {

                for (VideoItemBean baseBean : event.mVideoItemBeans) {

                    // If the chosen quality index has no address, indices 3 down to 0 are scanned
                    // and the first with an address wins. For example, with 3 and 2 empty and 1
                    // set, the index becomes 1. If none has an address, the index stays as it was.
                    if (baseBean.getVdfVideoAddr(baseBean.getCurDownloadVdf()) == null) {
                        for (int i = 3; i >= 0; i--) {
                            if (baseBean.getVdfVideoAddr(i) != null) {
                                baseBean.setCurDownloadVdf(i);
                                break;
                            }
                        }
                    }
                    // The key uses the origin address for the chosen index, while the check above
                    // used getVdfVideoAddr.
                    TaskKey taskVideoKey = new TaskKey(baseBean.getOriginVdfVideoAddr(baseBean.getCurDownloadVdf()));
                    taskVideoKey.setLinkId(baseBean.getId());
                    taskVideoKey.setLinkType(1);
                    taskVideoKey.setName(baseBean.getItemTitle());
                    SourceDataPool.addItem(baseBean);
                    DownloadMgr.addTask(taskVideoKey);
                    // The success toast is shown once per item, so a batch of three shows it three
                    // times.
                    HToast.show("添加成功");
                }
                // 添加任务后立即开启任务
                DownloadMgr.resumeDownloadTasks();
                break;

            }
        }
    }
}
