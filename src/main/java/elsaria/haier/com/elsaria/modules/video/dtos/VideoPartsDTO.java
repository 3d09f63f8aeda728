/*
 * Holds a play's list of items plus one item kept as history.
 */
package elsaria.haier.com.elsaria.modules.video.dtos;

import java.util.List;

import elsaria.haier.com.elsaria.common.beans.VideoItemBean;

public class VideoPartsDTO {
    public VideoItemBean history;
    public List<VideoItemBean> playItemList;
}
