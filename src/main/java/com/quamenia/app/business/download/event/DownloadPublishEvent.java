/*
 * Publishes download updates tagged with one of the UPDATE_ constants as msg, optionally with the
 * task key they concern.
 */
package com.quamenia.app.business.download.event;

import com.quamenia.app.business.download.beans.TaskKey;
import com.telvarix.component.basic.foundation.event.BusEvent;

public class DownloadPublishEvent extends BusEvent {

    public static final String UPDATE_STATE  = "UPDATE_STATE";
    public static final String UPDATE_STATE_MANTUAL = "UPDATE_STATE_MANTUAL";
    public static final String UPDATE_PROGRESS     = "UPDATE_PROGRESS";
    public static final String UPDATE_SOURCE = "UPDATE_SOURCE";

    private TaskKey taskInfo;

    public static void publish(TaskKey key, String msg){
        DownloadPublishEvent event = new DownloadPublishEvent();
        event.taskInfo = key;
        event.msg = msg;
        post(event);
    }

    /**
     * Task-less form: getTaskInfo returns null for events posted this way, so receivers must check
     * it before use.
     */
    public static void publish(String msg){
        DownloadPublishEvent event = new DownloadPublishEvent();
        event.msg = msg;
        post(event);
    }


    public TaskKey getTaskInfo() {
        return taskInfo;
    }
}
