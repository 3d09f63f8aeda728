/*
 * A mutable event that bundles a VideoUrlBean with two ints, a page number and an episode number,
 * and all three are given to the constructor. Every value has a getter and a setter, so any
 * receiver can change the event in place. The bean is held as the same reference that was passed
 * in, not a copy, so changes made to it through either side are visible to the other.
 */
package elsaria.haier.com.elsaria.eventbus;

import elsaria.haier.com.elsaria.bean.video.VideoUrlBean;

/**
 *携带视频对象、页码和集数信息的事件
 */
public class PostVideoPageEvent {
    private VideoUrlBean videoUrlBean;
    private int videoPage,episodeNumber;

    public PostVideoPageEvent(VideoUrlBean videoUrlBean, int videoPage, int episodeNumber) {
        this.videoUrlBean = videoUrlBean;
        this.videoPage = videoPage;
        this.episodeNumber = episodeNumber;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public VideoUrlBean getVideoUrlBean() {
        return videoUrlBean;
    }

    public void setVideoUrlBean(VideoUrlBean videoUrlBean) {
        this.videoUrlBean = videoUrlBean;
    }

    public int getVideoPage() {
        return videoPage;
    }

    public void setVideoPage(int videoPage) {
        this.videoPage = videoPage;
    }
}
