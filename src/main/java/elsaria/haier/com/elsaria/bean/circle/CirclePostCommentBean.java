/*
 * Models one page of a post's comments, each giving its author, text, creation time, like count
 * and like flag, and holding its replies as a nested list of ReplayBean.
 */
package elsaria.haier.com.elsaria.bean.circle;

import java.util.List;

/**
 * One page of a post's comments.
 */
public class CirclePostCommentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A comment on the post with its replies.
     */
    public static class DataBean {

        private int id;
        /**
         * The author's integer user id; creatorName and creatorHeadUrl hold that author's name and
         * avatar.
         */
        private int creator;
        private String creatorName;
        private String creatorHeadUrl;
        private String content;
        private long createTime;
        private int likeCount;
        /**
         * An int flag for the account's like on this comment, not on the post.
         */
        private int isLike;
        /**
         * Replies are nested one level only: a ReplayBean has no list of its own.
         */
        private List<ReplayBean> list;

        public int getId() {
            return id;
        }

        public int getCreator() {
            return creator;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public String getCreatorHeadUrl() {
            return creatorHeadUrl;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getIsLike() {
            return isLike;
        }

        public List<ReplayBean> getList() {
            return list;
        }
    }

    /**
     * A reply; toUserName is the user answered, null for a reply to the comment itself.
     */
    public static class ReplayBean {

        private int id;
        private int creator;
        private String creatorName;
        /**
         * Test this for null to tell a reply to the comment apart from a reply to another user.
         */
        private String toUserName;
        private String content;

        public int getId() {
            return id;
        }

        public int getCreator() {
            return creator;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public String getToUserName() {
            return toUserName;
        }

        public String getContent() {
            return content;
        }
    }
}
