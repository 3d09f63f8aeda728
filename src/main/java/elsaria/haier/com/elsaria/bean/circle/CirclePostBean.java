/*
 * Models one post's full page: a top-level href string plus a data list whose entries give the
 * post's text, pictures, circle, author, creation time, counters and the account's like and
 * collect flags.
 */
package elsaria.haier.com.elsaria.bean.circle;

import java.util.List;

/**
 * A circle post in full.
 */
public class CirclePostBean {

    private String href;
    private List<DataBean> data;

    public String getHref() {
        return href;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * content is HTML; state 0 marks a post taken down, which can't be liked, collected or
     * commented.
     */
    public static class DataBean {

        private int id;
        private String title;
        /**
         * Render this as HTML rather than as plain text.
         */
        private String content;
        private List<String> pics;
        private int state;
        /**
         * The circle the post belongs to, as its id and its display name.
         */
        private int groupId;
        private String groupName;
        /**
         * The author's integer user id; userName and headImgUrl are that author's display name and
         * avatar.
         */
        private int createBy;
        private String userName;
        private String headImgUrl;
        /**
         * A long number, not a formatted string as in StarListBean.
         */
        private long createTime;
        /**
         * Views, read the same way as quantity in CircleMainContentBean.
         */
        private int quantity;
        private int likeCount;
        private int commentCount;
        private int collectCount;
        /**
         * Int flags like CircleMainContentBean's isLike; test each against 1.
         */
        private int isLike;
        private int isCollect;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<String> getPics() {
            return pics;
        }

        public int getState() {
            return state;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getCreateBy() {
            return createBy;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public long getCreateTime() {
            return createTime;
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

        public int getCollectCount() {
            return collectCount;
        }

        public int getIsLike() {
            return isLike;
        }

        public int getIsCollect() {
            return isCollect;
        }
    }
}
