package elsaria.haier.com.elsaria.bean.circle;

import java.util.List;

/**
 * The account's notices or reply messages.
 */
public class CircleMessageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * type says what happened (105 to 107 notices, 205 and 206 replies); refId is the post.
     */
    public static class DataBean {

        private int type;
        private String title;
        private String content;
        private long createTime;
        private int refId;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getRefId() {
            return refId;
        }
    }
}
