/*
 * Lists the video page banners, each with an image address, a link address, a name, an ad type, a
 * resource type, a video id and an integer episode number.
 */
package elsaria.haier.com.elsaria.bean.video;

import java.util.List;

/**
 * Video page banners.
 */
public class VideoBannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Same rules as the splash advertisement: a url or adType "1" opens a web page.
     */
    public static class DataBean {

        private String imgUrl;
        private String url;
        private String adName;
        /**
         * Text, so "1" is compared as a string.
         */
        private String adType;
        private String resourceType;
        /**
         * A string video id, matching the string ids of MainVideoBean.
         */
        private String playId;
        /**
         * An int, unlike the string video id beside it.
         */
        private int playDramas;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getAdName() {
            return adName;
        }

        public String getAdType() {
            return adType;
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
    }
}
