/*
 * Lists the videos the account collected, each with a string id, a title and one file path.
 */
package elsaria.haier.com.elsaria.bean.video;

import java.util.List;

/**
 * Videos the account collected.
 */
public class VideoCollectBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A string, as in MainVideoBean.ListBean.
         */
        private String id;
        private String title;
        private String file_path;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFile_path() {
            return file_path;
        }
    }
}
