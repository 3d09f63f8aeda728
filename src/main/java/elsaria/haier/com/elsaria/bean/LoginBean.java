package elsaria.haier.com.elsaria.bean;

import java.util.List;

/**
 * Answer of the phone and third-party logins: the signed-in account's token and user id in
 * the first data entry.
 */
public class LoginBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private int id;

        public String getToken() {
            return token;
        }

        public int getId() {
            return id;
        }
    }
}
