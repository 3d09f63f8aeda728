/*
 * Account bindings: the phone number plus an open id and display name for each of WeChat, Weibo
 * and QQ; state_code reads 0 when it is absent.
 */
package elsaria.haier.com.elsaria.bean;

import java.util.List;

/**
 * The account's phone number and its WeChat, Weibo and QQ bindings.
 */
public class ThirdInfoBean {

    private int state_code;
    private List<DataBean> data;

    public int getState_code() {
        return state_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * An empty open id means that platform is not bound.
     */
    public static class DataBean {

        private String mobile;
        /**
         * WeChat's open id and name travel as a pair, as do Weibo's uid and QQ's open id with
         * their names below.
         */
        private String wxOpenId;
        private String wxName;
        /**
         * Weibo is identified by a uid rather than an open id, but an empty value still means it
         * is not bound.
         */
        private String sinaUid;
        private String sinaName;
        private String qqOpenId;
        private String qqName;

        public String getMobile() {
            return mobile;
        }

        public String getWxOpenId() {
            return wxOpenId;
        }

        public String getWxName() {
            return wxName;
        }

        public String getSinaUid() {
            return sinaUid;
        }

        public String getSinaName() {
            return sinaName;
        }

        public String getQqOpenId() {
            return qqOpenId;
        }

        public String getQqName() {
            return qqName;
        }
    }
}
