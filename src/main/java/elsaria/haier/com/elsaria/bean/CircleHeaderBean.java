/*
 * Response listing hot circles, each with an id, a name and a cover; state_msg carries the
 * server's message.
 */
package elsaria.haier.com.elsaria.bean;

import java.util.List;

/**
 * Hot circles shown at the top of the community tab.
 */
public class CircleHeaderBean {

    private String state_msg;
    private List<DataBean> data;

    public String getState_msg() {
        return state_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String coverUrl;

        public int getId() {
            return id;
        }

        /**
         * id is the only field with a setter, so code outside can change an entry's circle id
         * after parsing.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
