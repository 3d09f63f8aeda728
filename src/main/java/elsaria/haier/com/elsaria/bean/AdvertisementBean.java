package elsaria.haier.com.elsaria.bean;

import java.util.List;

/**
 * Splash advertisement: the first data entry is shown.
 */
public class AdvertisementBean {

    private int state_code;
    private List<DataBean> data;

    public int getState_code() {
        return state_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * adType "1" opens url in a web page; otherwise resourceType says what playId is: "0" a video
     * (episode playDramas), "1" a picture book, "3" a circle post.
     */
    public static class DataBean {

        private String img;
        private String adName;
        private String adType;
        private String url;
        private String resourceType;
        private String playId;
        private int playDramas;
        private String imgUrl;

        public String getImg() {
            return img;
        }

        public String getAdName() {
            return adName;
        }

        public String getAdType() {
            return adType;
        }

        public String getUrl() {
            return url;
        }

        public String getResourceType() {
            return resourceType;
        }

        public String getPlayId() {
            return playId;
        }

        public int getPlayDramas() {
            return playDramas;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
