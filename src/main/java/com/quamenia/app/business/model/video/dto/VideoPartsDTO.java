/*
 * Carries one history item alongside the list of playable items, both as VideoItemBean.
 */
package com.quamenia.app.business.model.video.dto;

import com.quamenia.app.business.model.video.bean.VideoItemBean;

import java.util.List;

public class VideoPartsDTO {
    public VideoItemBean            history;
    public List<VideoItemBean>      playItemList;
}
