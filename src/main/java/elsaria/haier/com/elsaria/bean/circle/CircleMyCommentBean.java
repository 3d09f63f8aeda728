/*
 * Wraps the comments as DataBean entries of the data list; entries expose only getters, so their
 * values come solely from whatever fills the fields.
 */
package elsaria.haier.com.elsaria.bean.circle;

import java.util.List;

/**
 * Comments the account wrote.
 */
public class CircleMyCommentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * playId is the commented post.
     */
    public static class DataBean {

        private int playId;
        private String title;
        private String content;
        /**
         * Held as a long, not as the text time of the star records.
         */
        private long createTime;

        public int getPlayId() {
            return playId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
