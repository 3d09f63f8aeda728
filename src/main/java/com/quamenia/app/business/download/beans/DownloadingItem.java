/*
 * Holds one downloading task with its title and time; id and type are copied from the task's link
 * id and link type when the item is built, so a null task throws here.
 */
package com.quamenia.app.business.download.beans;

public class DownloadingItem {

    public int id;
    public int type;

    public String title;
    public long time;
    public TaskKey task;

    public DownloadingItem(TaskKey task, String title, long time) {
        this.id = task.getLinkId();
        this.type = task.getLinkType();
        this.task = task;
        this.title = title;
        this.time = time;
    }
}
