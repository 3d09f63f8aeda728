/*
 * Holds videos grouped into categories: each category has a tag name and a list of videos, and
 * each video has a string id, a title, two file paths and a play source.
 */
package elsaria.haier.com.elsaria.bean.video;

import java.util.List;

/**
 * Videos by category.
 */
public class MainVideoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A category with its videos.
     */
    public static class DataBean {

        private String tagName;
        private List<ListBean> list;

        public String getTagName() {
            return tagName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * A string, unlike the integer ids of the circle beans.
             */
            private String id;
            private String title;
            /**
             * Two separate path fields; nothing here picks one over the other.
             */
            private String file_path;
            private String file_path_two;
            /**
             * Kept as plain text; this class gives no meaning to its values.
             */
            private String playSource;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getFile_path() {
                return file_path;
            }

            public String getFile_path_two() {
                return file_path_two;
            }

            public String getPlaySource() {
                return playSource;
            }
        }
    }
}
