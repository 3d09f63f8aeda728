package elsaria.haier.com.elsaria.bean.star;

import java.util.List;

/**
 * One page of the account's star record, latest first.
 */
public class StarListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * crease "1" adds changeValue stars, anything else takes them; afterValue is the balance after.
     */
    public static class DataBean {

        private String changeReason;
        private String createTime;
        private String crease;
        private int changeValue;
        private int afterValue;

        public String getChangeReason() {
            return changeReason;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCrease() {
            return crease;
        }

        public int getChangeValue() {
            return changeValue;
        }

        public int getAfterValue() {
            return afterValue;
        }
    }
}
