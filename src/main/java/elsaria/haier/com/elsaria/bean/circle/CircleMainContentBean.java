/*
 * Models one page of the circle post list: a state message and post summaries, each with title,
 * brief text, picture strings, author name and avatar, the account's like flag, and view, like,
 * comment and audit numbers.
 */
package elsaria.haier.com.elsaria.bean.circle;

import java.util.List;

/**
 * One page of circle posts.
 */
public class CircleMainContentBean {

    /**
     * Text status only; unlike UploadResultBean, this reply carries no numeric state code.
     */
    private String state_msg;
    private List<DataBean> data;

    public String getState_msg() {
        return state_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A post in a list: isLike 1 when the account liked it, quantity its views.
     */
    public static class DataBean {

        private int id;
        private String title;
        private String briefContent;
        /**
         * Plain strings, one per picture, kept in the order the reply gave them.
         */
        private List<String> pics;
        private String userName;
        private String headImgUrl;
        /**
         * An int flag rather than a boolean, so test it against 1 instead of treating any non-zero
         * value as liked.
         */
        private int isLike;
        private int quantity;
        /**
         * Counts arrive as the reply gave them; nothing here updates them when the account likes
         * or comments.
         */
        private int likeCount;
        private int commentCount;
        private int auditFlag;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBriefContent() {
            return briefContent;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getIsLike() {
            return isLike;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getAuditFlag() {
            return auditFlag;
        }
    }
}
