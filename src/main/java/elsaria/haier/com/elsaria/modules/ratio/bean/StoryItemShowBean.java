/*
 * Wraps one row of the story list as one of three kinds: a story, a section header or a divider.
 * Each static factory sets the kind and the one payload that kind uses. getItemType returns the
 * kind, and the dialog's adapter maps each kind to its own layout. getStory is null for headers
 * and dividers, and the click handler relies on that to tell story rows apart.
 */
package elsaria.haier.com.elsaria.modules.ratio.bean;

import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.telvarix.adapter.data.Diffable;
import com.telvarix.adapter.data.Typeable;

public class StoryItemShowBean implements Diffable, Typeable {

  public static final int TYPE_DATA     = 1;
  public static final int TYPE_SECTION  = 2;
  public static final int TYPE_DIVISION = 3;

  public static StoryItemShowBean story(StoryItemBean story) {
    StoryItemShowBean bean = new StoryItemShowBean();
    bean.type = TYPE_DATA;
    bean.story = story;
    return bean;
  }

  public static StoryItemShowBean section(String sectionTitle) {
    StoryItemShowBean bean = new StoryItemShowBean();
    bean.type = TYPE_SECTION;
    bean.sectionTitle = sectionTitle;
    return bean;
  }

  public static StoryItemShowBean division() {
    StoryItemShowBean bean = new StoryItemShowBean();
    bean.type = TYPE_DIVISION;
    return bean;
  }

  /**
   * Set only by the factories; the fields a kind does not use stay null.
   */
  private        int           type;
  private        StoryItemBean story;
  private        String        sectionTitle;

  public StoryItemBean getStory() {
    return story;
  }

  public String getSectionTitle() {
    return sectionTitle;
  }

  @Override
  public int getItemType() {
    return type;
  }
}
