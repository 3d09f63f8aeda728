/*
 * Broadcasts a count change over the event bus, tagging each event with one of three message
 * constants so subscribers can tell which count changed.
 */
package elsaria.haier.com.elsaria.modules.download.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

public class DataChangeEvent extends BusEvent {

  public static final String DOWNLOADING_COUNT_CHANGED = "DOWNLOADING_STATE_CHANGED";
  public static final String COMPLETE_STORY_SUBSET_COUNT_CHANGED = "COMPLETE_STORY_SUBSET_COUNT_CHANGED";
  public static final String COMPLETE_STORY_UNION_COUNT_CHANGED = "COMPLETE_STORY_UNION_COUNT_CHANGED";

  public int count;

  /**
   * A fresh event is built per call, so posted counts never share state.
   */
  public static void postCountEvent(int count, String msg) {
    DataChangeEvent event = new DataChangeEvent();
    event.msg = msg;
    event.count = count;
    BusEvent.post(event);
  }
}
