package elsaria.haier.com.elsaria.bean.circle;

import java.util.List;

/**
 * A circle's own page: its name, introduction, cover and whether the account joined it.
 */
public class CircleDetailBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * isFollow 1 when the account joined the circle.
     */
    public static class DataBean {

        private int id;
        private String name;
        private String intro;
        private String coverUrl;
        private int isFollow;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getIsFollow() {
            return isFollow;
        }
    }
}
