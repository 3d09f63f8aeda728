/*
 * Profile of one child, with nickname, avatar, gender and age, all held as strings.
 */
package elsaria.haier.com.elsaria.bean;

/**
 * A child of the account.
 */
public class BabyBean {

    /**
     * gender "1" is a boy.
     */
    public static class DataBean {

        private String nickname;
        private String headImgUrl;
        private String gender;
        /**
         * The age is kept as text, so callers convert it themselves if they need a number.
         */
        private String ages;

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getGender() {
            return gender;
        }

        public String getAges() {
            return ages;
        }
    }
}
