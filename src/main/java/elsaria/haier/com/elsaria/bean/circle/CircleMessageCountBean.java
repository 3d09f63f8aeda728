/*
 * Carries the two counts inside DataBean entries of the data list; every class here exposes
 * getters only, without setters.
 */
package elsaria.haier.com.elsaria.bean.circle;

import java.util.List;

/**
 * Unread notices and unread replies.
 */
public class CircleMessageCountBean {

    /**
     * Stays null when nothing fills it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int infoCount;
        private int commentCount;

        public int getInfoCount() {
            return infoCount;
        }

        public int getCommentCount() {
            return commentCount;
        }
    }
}
