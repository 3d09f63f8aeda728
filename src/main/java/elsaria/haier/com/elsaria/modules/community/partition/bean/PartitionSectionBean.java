/*
 * Wraps a RightBean.GroupsBean as a SectionEntity row, or builds a header row with a title, for a
 * sectioned list adapter.
 */
package elsaria.haier.com.elsaria.modules.community.partition.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class PartitionSectionBean extends SectionEntity<RightBean.GroupsBean> {

    public PartitionSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }


    public PartitionSectionBean(RightBean.GroupsBean groupsBean) {
        super(groupsBean);
    }


}
