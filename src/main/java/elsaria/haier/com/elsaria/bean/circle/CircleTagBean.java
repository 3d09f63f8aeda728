/*
 * Holds every circle grouped by tag: a list of tags, each carrying its tag name and its circles,
 * which hold the same five fields as CircleDetailBean's data.
 */
package elsaria.haier.com.elsaria.bean.circle;

import java.util.List;

/**
 * All circles, by tag.
 */
public class CircleTagBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A tag with its circles; the first tag, "我的", holds the circles the account joined.
     */
    public static class DataBean {

        /**
         * The text is shown as is, so the first entry is told apart by its position, not by
         * comparing this name.
         */
        private String tagName;
        private List<GroupsBean> groups;

        public String getTagName() {
            return tagName;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public static class GroupsBean {

            private int id;
            private String name;
            private String intro;
            private String coverUrl;
            /**
             * An int flag; per CircleDetailBean's convention, 1 means the account joined.
             */
            private int isFollow;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIntro() {
                return intro;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public int getIsFollow() {
                return isFollow;
            }
        }
    }
}
