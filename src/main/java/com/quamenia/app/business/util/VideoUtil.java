/*
 * Converts video episodes into MediaSrc entries for the player and decides whether videos are
 * free. mapVideoItem2MediaSrc links each episode to its album, gathers its playable addresses
 * through getMediaUrls and picks one with getSuperMediaUrl using the clarity stored under
 * VIDEO_CLARITY_CHOOSE. checkCurrentPlayFree reads the live state from VideoManger and applies
 * testFree to the episode attached as linkBizModel.
 */
package com.quamenia.app.business.util;

import android.support.annotation.NonNull;

import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.media.MediaUrl;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.player.data.MediaSrc;
import com.quamenia.app.business.video.VideoManger;
import com.allevia.common.x.EmptyX;

import java.util.ArrayList;
import java.util.List;

public class VideoUtil {

    /**
     * Every entry gets source mode 261, which checkCurrentPlayFree uses to know linkBizModel is a
     * VideoItemBean; parent is dereferenced, so it must be non-null.
     */
    public static List<MediaSrc> mapVideoItem2MediaSrc(VideoBean parent, List<VideoItemBean> list) {
        List<MediaSrc> mediaSrcList = new ArrayList<>();
        for (VideoItemBean beanItem : list) {
            MediaSrc mediaSrc = new MediaSrc();
            beanItem.setParentBean(parent);
            mediaSrc.linkBizModel = beanItem;
            mediaSrc.cover = beanItem.getFileId();
            mediaSrc.mediaId = beanItem.getId();
            mediaSrc.albumId = beanItem.getPlayId();
            mediaSrc.intro = beanItem.getIntro();
            mediaSrc.sourceMode = 261;
            mediaSrc.timeStamp = System.currentTimeMillis();
            mediaSrc.title = beanItem.getItemTitle();
            mediaSrc.albumTitle = parent.getTitle();
            mediaSrc.albumCover = parent.getFilePathTwo();
            // 构建媒体源
            mediaSrc.mediaUrls = getMediaUrls(beanItem);
            mediaSrc.mediaUrl = getSuperMediaUrl(mediaSrc.mediaUrls);
            mediaSrcList.add(mediaSrc);
        }
        return mediaSrcList;
    }

    @NonNull
    public static List<MediaUrl> getMediaUrls(VideoItemBean beanItem) {
        List<MediaUrl> urls = new ArrayList<>();
        // Walks indexes 3 down to 0, so the list runs highest index first; empty addresses are
        // skipped and the index becomes both sort and type.
        for (int i = 3; i >= 0; i--) {
            String vdfVideoAddr = beanItem.getVdfVideoAddr(i);
            if (EmptyX.isEmpty(vdfVideoAddr)) {
                continue;
            }
            MediaUrl mediaUrl = new MediaUrl(vdfVideoAddr);
            mediaUrl.sort = i;
            mediaUrl.type = i;
            mediaUrl.title = beanItem.getVideoVdfNameP(i);
            urls.add(mediaUrl);
        }
        return urls;
    }

    public static MediaUrl getSuperMediaUrl(List<MediaUrl> urls) {
        // Prefers the stored clarity, default 2, and otherwise takes the first entry. For example,
        // addresses at 3 and 1 with preference 2 give the 3 entry, and an empty list gives null.
        int vdf = KvUtil.getInt("VIDEO_CLARITY_CHOOSE", 2);
        for (MediaUrl url : urls) {
            if (url.type == vdf) {
                return url;
            }
        }
        if (urls.size() > 0) {
            return urls.get(0);
        }
        return null;
    }

    /**
     * The episode's free flag wins; otherwise the album must be present with a pay status other
     * than 1, so a paid episode with a null album is not free.
     */
    public static boolean testFree(VideoBean bean, VideoItemBean item) {
        if (SafeType.bool(item.getIsFree())) {
            return true;
        }
        return bean != null && SafeType.integer(bean.getPayStatus()) != 1;
    }

    /**
     * 测试某一个专辑是否是免费的
     * 1 该专辑不收费，返回 true
     * 2 该专辑收费，但是会员，返回 true
     * 3 该专辑收费，返回 false
     */
    public static boolean testFree(VideoBean bean) {
        // 超级会员
        if ("1".equals(UserMgr.getUser().getSeedTag())) {
            return true;
        }
        // Unlike the story checks, only a seed tag of exactly "1" counts, and a null album is not
        // free.
        return bean != null && SafeType.integer(bean.getPayStatus()) != 1;
    }

    public static boolean checkCurrentPlayFree() {
        MediaSrc mediaSrc = VideoManger.getInst().getLiveVideoState().mediaSrc.value();
        // Only mode 261 sources are checked, and any other source is reported free; the cast
        // relies on mapVideoItem2MediaSrc having set the episode.
        if (mediaSrc.sourceMode == 261) {
            VideoItemBean itemBean = (VideoItemBean) mediaSrc.linkBizModel;
            if (!VideoUtil.testFree(itemBean.getParentBean(), itemBean)) {
                return false;
            }
        }
        return true;
    }
}
