/*
 * A picture book response. data holds the book's id, name, intro, tags and cover file parts, plus
 * its frames in page order; each frame carries a picture, a text and an audio address. There are
 * no setters, so nothing changes after parsing. BookViewPagerAdapter shows the frames one per
 * page.
 */
package elsaria.haier.com.elsaria.bean;

import java.util.List;

/**
 * A picture book with its pages.
 */
public class PictureDetailinfoBean {

    private int state_code;
    private List<PictureDetailinfoData> data;

    public int getState_code() {
        return state_code;
    }

    public List<PictureDetailinfoData> getData() {
        return data;
    }

    /**
     * The cover picture is filePath + fileId + fileType.
     */
    public static class PictureDetailinfoData {

        private int id;
        private String name;
        private String intro;
        /**
         * The cover has no single address field and is put together from these three parts.
         */
        private String filePath;
        private String fileId;
        private String fileType;
        private List<String> tags;
        /**
         * The frame order is the page order that BookViewPagerAdapter shows.
         */
        private List<FramesBean> frames;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getFileId() {
            return fileId;
        }

        public String getFileType() {
            return fileType;
        }

        public List<String> getTags() {
            return tags;
        }

        public List<FramesBean> getFrames() {
            return frames;
        }

        /**
         * One page: its picture, its text and the audio read for it.
         */
        public static class FramesBean {

            private String picUrl;
            private String content;
            /**
             * The audio address is carried with each frame, so every page can have its own
             * reading.
             */
            private String audioUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public String getContent() {
                return content;
            }

            public String getAudioUrl() {
                return audioUrl;
            }
        }
    }
}
