/*
 * Profile of the signed-in parent, with nickname and avatar address in the data entries;
 * state_code reads 0 when it is absent.
 */
package elsaria.haier.com.elsaria.bean;

import java.util.List;

/**
 * The signed-in parent's profile.
 */
public class ParentInfoBean {

    private int state_code;
    private List<DataBean> data;

    public int getState_code() {
        return state_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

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
