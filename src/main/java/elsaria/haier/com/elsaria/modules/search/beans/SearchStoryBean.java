/*
 * Wraps one row of a story search list as either one StoryItemBean (TYPE_ITEM) or a list of
 * StoryBean for a top row (TYPE_TOP). The constructor chosen fixes the value getItemType returns
 * to a multi-type adapter. The setters swap payloads without touching the type, so the type and
 * the filled field can drift apart if callers mix them.
 */
package elsaria.haier.com.elsaria.modules.search.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;

import java.util.List;

public class SearchStoryBean implements MultiItemEntity {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_TOP = 2;

    private int type;
    private StoryItemBean storyItemBean;
    private List<StoryBean> storyBeans;
    /**
     * Public and false after either constructor; this class neither reads nor writes it.
     */
    public boolean hasSubset;

    public SearchStoryBean(StoryItemBean storyItemBean) {
        this.storyItemBean = storyItemBean;
        this.type = TYPE_ITEM;
    }

    public SearchStoryBean(List<StoryBean> storyBeans) {
        this.storyBeans = storyBeans;
        this.type = TYPE_TOP;
    }

    public StoryItemBean getStoryItemBean() {
        return storyItemBean;
    }

    public void setStoryItemBean(StoryItemBean storyItemBean) {
        this.storyItemBean = storyItemBean;
    }

    public List<StoryBean> getStoryBeans() {
        return storyBeans;
    }

    public void setStoryBeans(List<StoryBean> storyBeans) {
        this.storyBeans = storyBeans;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
