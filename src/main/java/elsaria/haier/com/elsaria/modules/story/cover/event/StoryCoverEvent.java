/*
 * Posts bus events whose msg tells subscribers either to refresh a list or to read a story bean,
 * which is handed over through a static slot rather than inside the event.
 */
package elsaria.haier.com.elsaria.modules.story.cover.event;

import com.quamenia.app.business.model.story.bean.StoryBean;
import com.telvarix.component.basic.foundation.event.BusEvent;

public class StoryCoverEvent extends BusEvent {
    // 通知列表刷新
    public static final String EVENT_UPDATE_ADAPTER = "EVENT_UPDATE_ADAPTER";
    public static final String EVENT_UPDATE_STORY_BEAN = "EVENT_UPDATE_STORY_BEAN";

    private static StoryBean mStoryBean;

    public StoryCoverEvent() {
    }

    public static void postAdapterEvent() {
        StoryCoverEvent event = new StoryCoverEvent();
        event.msg = EVENT_UPDATE_ADAPTER;
        BusEvent.post(event);
    }

    public static void postStoryBeanEvent(StoryBean storyBean) {
        StoryCoverEvent event = new StoryCoverEvent();
        event.msg = EVENT_UPDATE_STORY_BEAN;
        // The bean is stored before posting and kept until the next call, so getStoryBean()
        // returns the latest bean even to late readers; postAdapterEvent leaves it unchanged.
        mStoryBean = storyBean;
        BusEvent.post(event);
    }

    public static StoryBean getStoryBean() {
        return mStoryBean;
    }

}
