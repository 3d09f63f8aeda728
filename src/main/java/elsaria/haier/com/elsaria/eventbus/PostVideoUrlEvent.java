/*
 * An event that carries one VideoUrlBean, kept as the reference passed to the constructor and
 * exposed only through a getter.
 */
package elsaria.haier.com.elsaria.eventbus;

import elsaria.haier.com.elsaria.bean.video.VideoUrlBean;

/**
 * 携带视频对象的事件
 */
public class PostVideoUrlEvent {
    private VideoUrlBean videoUrlBean;

    public PostVideoUrlEvent(VideoUrlBean videoUrlBean) {
        this.videoUrlBean = videoUrlBean;
    }

    public VideoUrlBean getVideoUrlBean() {
        return videoUrlBean;
    }
}
