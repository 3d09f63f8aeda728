/*
 * Turns an album and its subsets into the player's MediaSrc list, one entry per subset in list
 * order. Ids and titles come from the subset, the album title and cover from the album, and URLs
 * from the subset's play item through VideoUtil; an empty list gives an empty result.
 */
package com.quamenia.app.business.util;

import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.exper.bean.ExperUnionBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.player.AC;
import com.quamenia.app.business.player.data.MediaSrc;

import java.util.ArrayList;
import java.util.List;

public class ExperUtil {

	public static List<MediaSrc> mapExperItem2MediaSrc(ExperUnionBean item, List<ExperSubsetBean> list) {
		List<MediaSrc> mediaSrcs = new ArrayList<>();
		for (ExperSubsetBean data : list) {
			MediaSrc mediaSrc = new MediaSrc();
			// Changes the input: each subset is linked back to the album and kept on the MediaSrc
			// as its business model.
			data.setParentBean(item);
			mediaSrc.linkBizModel = data;
			VideoItemBean audioBean = data.getPlayItem();
			mediaSrc.albumId = item.getId();
			mediaSrc.cover = audioBean.getFileId();
			mediaSrc.mediaId = data.getId();
			mediaSrc.intro = data.getIntro();
			mediaSrc.title = data.getTitle();
			mediaSrc.albumTitle = item.getTitle();
			mediaSrc.albumCover = item.getImageUrl();
			mediaSrc.sourceMode = AC.SOURCE_MODE_EXPER;
			// Each entry gets its own clock reading, so timestamps can differ within one call.
			mediaSrc.timeStamp = System.currentTimeMillis();
			mediaSrc.mediaUrls = VideoUtil.getMediaUrls(audioBean);
			// Derived from mediaUrls, so it must follow the line above.
			mediaSrc.mediaUrl = VideoUtil.getSuperMediaUrl(mediaSrc.mediaUrls);
			mediaSrcs.add(mediaSrc);
		}
		return mediaSrcs;
	}
}
