/*
 * Models one page of an episode's comments: a page object giving the total record count plus this
 * page's comments, each either text or audio.
 */
package elsaria.haier.com.elsaria.bean.video;

import java.util.List;

/**
 * One page of an episode's comments.
 */
public class VideoCommentBean {

    private PageBean page;
    private List<DataBean> data;

    public PageBean getPage() {
        return page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class PageBean {

        /**
         * Counts all records, not only this page; compare it with the data list's size to know
         * whether more pages remain.
         */
        private int totalRecord;

        public int getTotalRecord() {
            return totalRecord;
        }
    }

    /**
     * audioId 0 is a text comment; otherwise audioUrl plays audioSec seconds.
     */
    public static class DataBean {

        private String creatorName;
        private String creatorHeadUrl;
        private String content;
        /**
         * A long number, as in the circle beans.
         */
        private long createTime;
        /**
         * Only audioId tells text from audio; check it before reading audioUrl or audioSec.
         */
        private int audioId;
        private String audioUrl;
        private int audioSec;

        public String getCreatorName() {
            return creatorName;
        }

        public String getCreatorHeadUrl() {
            return creatorHeadUrl;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getAudioId() {
            return audioId;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public int getAudioSec() {
            return audioSec;
        }
    }
}
