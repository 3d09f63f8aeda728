/*
 * Posts bus events carrying one of two message strings. The story-bean variant first stores the
 * bean in a static field, so receivers can read it back through getStoryBean after the event
 * arrives.
 */
package elsaria.haier.com.elsaria.modules.story.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

import elsaria.haier.com.elsaria.common.beans.StoryBean;

public class StoryCoverEvent extends BusEvent {


  public static final String EVENT_UPDATE_ADAPTER   = "EVENT_UPDATE_ADAPTER";
  public static final String EVENT_UPDATE_STORY_BEAN = "EVENT_UPDATE_STORY_BEAN";


  public static void postAdapterEvent() {
    StoryCoverEvent event = new StoryCoverEvent();
    event.msg = EVENT_UPDATE_ADAPTER;
    post(event);
  }

  private static StoryBean mStoryBean ;

  public static void postStoryBeanEvent(StoryBean storyBean) {
    StoryCoverEvent event = new StoryCoverEvent();
    event.msg = EVENT_UPDATE_STORY_BEAN;
    // Set before posting, so a receiver that reads getStoryBean while handling this event sees
    // this bean. The single static field keeps only the latest bean posted.
    mStoryBean = storyBean;
    post(event);
  }


  public static StoryBean getStoryBean() {
    return mStoryBean;
  }
}
