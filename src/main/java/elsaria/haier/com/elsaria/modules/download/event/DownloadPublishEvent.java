/*
 * Announces downloader updates over the event bus, optionally naming the task they concern.
 */
package elsaria.haier.com.elsaria.modules.download.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

import elsaria.haier.com.elsaria.modules.download.beans.TaskKey;

public class DownloadPublishEvent extends BusEvent {

  public static final String UPDATE_SOURCE  = "UPDATE_SOURCE";
  public static final String UPDATE_STATE   = "UPDATE_STATE";
  public static final String UPDATE_PROGRESS = "UPDATE_PROGRESS";
  public static final String UPDATE_STATE_MANTUAL = "UPDATE_STATE_MANTUAL";

  private TaskKey taskInfo;

  /**
   * The action is stored in msg, which subscribers compare against the update constants.
   */
  public static void publish(TaskKey taskInfo, String action) {
    DownloadPublishEvent event = new DownloadPublishEvent();
    event.taskInfo = taskInfo;
    event.msg = action;
    BusEvent.post(event);
  }

  /**
   * Used for updates not tied to one task; getTaskInfo then returns null, so subscribers must
   * check it.
   */
  public static void publish(String action) {
    DownloadPublishEvent event = new DownloadPublishEvent();
    event.msg = action;
    BusEvent.post(event);
  }

  public TaskKey getTaskInfo() {
    return taskInfo;
  }
}
