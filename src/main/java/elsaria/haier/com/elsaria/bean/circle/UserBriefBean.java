/*
 * Holds the profile on a user's circle page: integer user id, nickname, avatar address, a follow
 * count and an integer follow flag.
 */
package elsaria.haier.com.elsaria.bean.circle;

import java.util.List;

/**
 * A user's profile as shown on their circle page.
 */
public class UserBriefBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The same integer id that CircleFollowUserBean uses for userId.
         */
        private int userId;
        private String nickname;
        private String imgUrl;
        private int followCount;
        /**
         * An int flag; this class does not define its values.
         */
        private int isFollow;

        public int getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getIsFollow() {
            return isFollow;
        }
    }
}
