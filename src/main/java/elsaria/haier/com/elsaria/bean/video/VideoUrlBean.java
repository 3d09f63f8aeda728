/*
 * Holds the episode to play: a data list whose entries give an item id, a title, a file id and
 * four play addresses by quality.
 */
package elsaria.haier.com.elsaria.bean.video;

import java.util.List;

/**
 * The episode to play.
 */
public class VideoUrlBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One episode: its item id, title, cover and addresses at four qualities (empty when absent).
     */
    public static class DataBean {

        private String id;
        private String itemTitle;
        /**
         * A string here, unlike the integer fileId in UploadResultBean.
         */
        private String fileId;
        /**
         * Each address may be empty, so check for an empty string before choosing a quality.
         */
        private String playAddr;
        private String highPlayAddr;
        private String cutPlayAddr;
        private String uhdPlayAddr;

        public String getId() {
            return id;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getFileId() {
            return fileId;
        }

        public String getPlayAddr() {
            return playAddr;
        }

        public String getHighPlayAddr() {
            return highPlayAddr;
        }

        public String getCutPlayAddr() {
            return cutPlayAddr;
        }

        public String getUhdPlayAddr() {
            return uhdPlayAddr;
        }
    }
}
