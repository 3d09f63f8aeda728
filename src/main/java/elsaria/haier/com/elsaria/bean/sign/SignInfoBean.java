package elsaria.haier.com.elsaria.bean.sign;

import java.util.List;

/**
 * The account's sign-in state and stars.
 */
public class SignInfoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * isSign "1" when today is signed; signStarValue is the stars the next sign-in earns.
     */
    public static class DataBean {

        private String isSign;
        private String headImgUrl;
        private int starValue;
        private int signDays;
        private int signStarValue;

        public String getIsSign() {
            return isSign;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getStarValue() {
            return starValue;
        }

        public int getSignDays() {
            return signDays;
        }

        public int getSignStarValue() {
            return signStarValue;
        }
    }
}
