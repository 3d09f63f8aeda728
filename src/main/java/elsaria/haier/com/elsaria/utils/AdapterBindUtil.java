/*
 * Declares a static hook that takes a list view holder, a story item and extra adapter data, for
 * binding a subset story.
 */
package elsaria.haier.com.elsaria.utils;

import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.model.Extra;

import elsaria.haier.com.elsaria.common.beans.StoryItemBean;

public class AdapterBindUtil {

    public static void bindSubsetStory(LightHolder holder, StoryItemBean item, Extra extra) {
    }

}
