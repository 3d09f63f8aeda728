/*
 * One entry of the sectioned list: either a header holding a date string, or a row that wraps a
 * StoryItemBean in t.
 */
package elsaria.haier.com.elsaria.modules.science.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;

import elsaria.haier.com.elsaria.common.beans.StoryItemBean;

public class PopularScienceSection extends SectionEntity<StoryItemBean> {

    public PopularScienceSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public PopularScienceSection(StoryItemBean storyInfoBean) {
        super(storyInfoBean);
    }
}
