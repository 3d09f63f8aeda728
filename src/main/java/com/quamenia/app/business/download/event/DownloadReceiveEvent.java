/*
 * Sends download commands as events whose msg is the matching constant: stop everything, pause or
 * start one task, or remove several tasks. The constructor is private, so events come only from
 * the static helpers, and each helper fills at most one of the two fields.
 */
package com.quamenia.app.business.download.event;

import com.quamenia.app.business.download.beans.TaskKey;
import com.telvarix.component.basic.foundation.event.BusEvent;

import java.util.List;

public class DownloadReceiveEvent extends BusEvent {

    public static final String STOP_ALL    = "STOP_ALL";
    public static final String PAUSE_TASK  = "PAUSE_TASK";
    public static final String START_TASK  = "START_TASK";
    public static final String REMOVE_TASK = "REMOVE_TASK";

    private TaskKey mTaskKey;
    private List<TaskKey> mTaskKeyList;

    private DownloadReceiveEvent(String msg) {
        super(msg);
    }

    /**
     * Carries no task, so both getters return null.
     */
    public static void postStopAllEvent(){
        post(new DownloadReceiveEvent(STOP_ALL));
    }

    public static void postPauseTask(TaskKey taskKey){
        DownloadReceiveEvent downloadReceiveEvent = new DownloadReceiveEvent(PAUSE_TASK);
        downloadReceiveEvent.mTaskKey = taskKey;
        post(downloadReceiveEvent);
    }

    public static void postStartTask(TaskKey taskKey){
        DownloadReceiveEvent downloadReceiveEvent = new DownloadReceiveEvent(START_TASK);
        downloadReceiveEvent.mTaskKey = taskKey;
        post(downloadReceiveEvent);
    }

    /**
     * The list is stored as passed, not copied, so changes the caller makes later are seen through
     * getTaskKeyList; the single key stays null for this command.
     */
    public static void postRemoveTask(List<TaskKey> taskKeyList){
        DownloadReceiveEvent downloadReceiveEvent = new DownloadReceiveEvent(REMOVE_TASK);
        downloadReceiveEvent.mTaskKeyList = taskKeyList;
        post(downloadReceiveEvent);
    }

    public TaskKey getTaskKey() {
        return mTaskKey;
    }

    public List<TaskKey> getTaskKeyList() {
        return mTaskKeyList;
    }
}
