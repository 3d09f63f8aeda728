package elsaria.haier.com.elsaria.bean;

import java.util.List;

/**
 * Other players' answers to an imagination question.
 */
public class AllQuestionAnswerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One player's answer; userInfo is null when the player is unknown.
     */
    public static class DataBean {

        private String answerContent;
        private UserInfoBean userInfo;

        public String getAnswerContent() {
            return answerContent;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {

            private String nickname;
            private String imgUrl;

            public String getNickname() {
                return nickname;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
