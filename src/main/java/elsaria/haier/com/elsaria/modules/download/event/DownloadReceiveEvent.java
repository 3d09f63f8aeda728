/*
 * Sends control commands for download tasks over the event bus: start or pause one task, remove
 * several, or stop everything. Receivers read the key or key list that matches the action; the
 * other stays null.
 */
package elsaria.haier.com.elsaria.modules.download.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

import java.util.List;

import elsaria.haier.com.elsaria.modules.download.beans.TaskKey;

public class DownloadReceiveEvent extends BusEvent {

  public static final String PAUSE_TASK = "PAUSE_TASK";
  public static final String START_TASK = "START_TASK";
  public static final String REMOVE_TASK = "REMOVE_TASK";
  public static final String STOP_ALL = "STOP_ALL";

  private TaskKey mTaskKey;
  private List<TaskKey> mTaskKeyList;

  private DownloadReceiveEvent(String action) {
    super(action);
  }

  /**
   * Carries no task key; both getters return null for this action.
   */
  public static void postStopAllEvent(){
    DownloadReceiveEvent event = new DownloadReceiveEvent(STOP_ALL);
    BusEvent.post(event);
  }

  public static void postPauseTask(TaskKey taskKey){
    DownloadReceiveEvent event = new DownloadReceiveEvent(PAUSE_TASK);
    event.mTaskKey = taskKey;
    BusEvent.post(event);
  }

  public static void postStartTask(TaskKey taskKey){
    DownloadReceiveEvent event = new DownloadReceiveEvent(START_TASK);
    event.mTaskKey = taskKey;
    BusEvent.post(event);
  }

  /**
   * The list is stored by reference, not copied, so the caller should leave it unchanged after
   * posting.
   */
  public static void postRemoveTask(List<TaskKey> taskKeyList){
    DownloadReceiveEvent event = new DownloadReceiveEvent(REMOVE_TASK);
    event.mTaskKeyList = taskKeyList;
    BusEvent.post(event);
  }

  public TaskKey getTaskKey() {
    return mTaskKey;
  }

  public List<TaskKey> getTaskKeyList() {
    return mTaskKeyList;
  }
}
