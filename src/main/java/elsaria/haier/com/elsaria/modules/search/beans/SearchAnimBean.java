/*
 * Wraps one row of an animation search list as either a single VideoItemBean (TYPE_ITEM) or a list
 * of VideoBean for a top row (TYPE_TOP). The constructor used fixes the type that getItemType
 * reports to a multi-type adapter. The setters replace the payload but never change the type, so a
 * row built as TYPE_ITEM keeps that type even after setVideoBeans.
 */
package elsaria.haier.com.elsaria.modules.search.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;

import java.util.List;

public class SearchAnimBean implements MultiItemEntity {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_TOP = 2;

    /**
     * Written only by the constructors, so it stays fixed for the life of the row.
     */
    private int type;
    private VideoItemBean videoItemBean;
    private List<VideoBean> videoBeans;
    /**
     * Public and left false by both constructors; nothing in this class reads or sets it.
     */
    public boolean hasSubset;

    public SearchAnimBean(VideoItemBean videoItemBean) {
        this.videoItemBean = videoItemBean;
        this.type = TYPE_ITEM;
    }

    public SearchAnimBean(List<VideoBean> videoBeans) {
        this.videoBeans = videoBeans;
        this.type = TYPE_TOP;
    }

    public VideoItemBean getVideoItemBean() {
        return videoItemBean;
    }

    public void setVideoItemBean(VideoItemBean videoItemBean) {
        this.videoItemBean = videoItemBean;
    }

    public List<VideoBean> getVideoBeans() {
        return videoBeans;
    }

    public void setVideoBeans(List<VideoBean> videoBeans) {
        this.videoBeans = videoBeans;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
