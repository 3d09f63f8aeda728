package elsaria.haier.com.elsaria.modules.community.partition.bean;

import java.util.List;

/**
 * One tag of the community partition (group_v2/listtag): its name on the left list and the groups
 * it holds on the right.
 */
public class RightBean {

    private String           tagName;
    private List<GroupsBean> groups;

    public String getTagName() {
        return tagName;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    /**
     * A group: name, cover and how many posts it has.
     */
    public static class GroupsBean {

        private String name;
        private String coverUrl;
        private int    postCount;

        public String getName() {
            return name;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getPostCount() {
            return postCount;
        }
    }
}
