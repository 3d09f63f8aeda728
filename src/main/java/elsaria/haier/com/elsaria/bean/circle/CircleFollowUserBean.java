/*
 * Holds the list of users the account follows, each given by an integer user id, a nickname and an
 * avatar image address.
 */
package elsaria.haier.com.elsaria.bean.circle;

import java.util.List;

/**
 * Users the account follows.
 */
public class CircleFollowUserBean {

    /**
     * Nothing in the class sets this list, so it is null unless the reply filled it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int userId;
        private String nickname;
        private String imgUrl;

        public int getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
