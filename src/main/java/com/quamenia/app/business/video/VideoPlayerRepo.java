/*
 * Keeps the playlist and chooses the current item. Requests, next and prev all end in
 * checkAndResetIndex, which writes windowIndex and mediaSrc into the shared LiveVideoState that
 * ExoVideoPlayer reads in playInternal. The list is private and handed out only as snapshots.
 * Replacing the list bumps the mediaList timestamp, and the refresh methods rewrite entries in
 * place before republishing.
 */
package com.quamenia.app.business.video;

import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.history.VideoHistoryDBO;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.player.data.MediaSrc;
import com.quamenia.app.business.util.VideoUtil;
import com.allevia.common.able.Releasable;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerRepo implements Releasable {

    private LiveVideoState videoState;
    private List<MediaSrc> mediaList;

    public void init(LiveVideoState registry) {
        this.videoState = registry;
        mediaList = new ArrayList<>();
    }

    /**
     * The mediaUrl path edits the currently selected MediaSrc and sets it again, returning before
     * any list or index field is checked. Otherwise a non-empty list replaces the playlist, and
     * index takes priority over itemId.
     */
    public void playByParam(VideoParam param) {
        if (param.mediaUrl != null) {
            MediaSrc value = videoState.mediaSrc.value();
            value.mediaUrl = param.mediaUrl;
            videoState.mediaSrc.setValue(value);
            return;
        }
        if (!EmptyX.isEmpty(param.mediaList)) {
            mediaList.clear();
            mediaList.addAll(param.mediaList);
            videoState.mediaList.setValue(System.currentTimeMillis());
        }
        if (param.index != -1) {
            checkAndResetIndex(param.index);
            return;
        }
        if (param.itemId != -1) {
            // If ListX.indexOf yields -1, checkAndResetIndex returns false and the selection stays
            // unchanged.
            checkAndResetIndex(ListX.indexOf(mediaList, input -> param.itemId == input.mediaId));
            return;
        }
    }

    public void next() {
        if (mediaList.isEmpty()) {
            return;
        }
        // Wraps to the start: with 3 items, index 2 goes to 0, and an unselected -1 also goes to
        // 0.
        checkAndResetIndex((videoState.windowIndex.value() + 1) % mediaList.size());
    }

    public void prev() {
        if (mediaList.isEmpty()) {
            return;
        }
        // Java's remainder keeps the sign, so an unselected -1 gives -2 and selects nothing. With
        // 3 items, 0 goes to 2 and 2 goes to 1.
        int index = videoState.windowIndex.value();
        // wrap from the first item to the last one
        checkAndResetIndex(index == 0 ? mediaList.size() - 1 : (index - 1) % mediaList.size());
    }

    /**
     * Returns false and changes nothing for -1 or any out-of-range value, such as 3 in a list of
     * 3. On success it sets windowIndex before mediaSrc. It then queries the history database on
     * the calling thread and writes the saved position into the list entry itself, unless the
     * record is almost at the end or cannot be used.
     */
    public boolean checkAndResetIndex(int sortNum) {
        if (sortNum == -1) {
            return false;
        }
        if (sortNum >= 0 && sortNum < mediaList.size()) {
            videoState.windowIndex.setValue(sortNum);
            MediaSrc media = mediaList.get(sortNum);
            VideoHistoryDBO dbo = AppDB.videoHistoryDao().findOne(VideoHistoryDBO.generateMediaKey(media.mediaId, media.sourceMode));
            if (dbo != null && !dbo.almostEnd() && dbo.canUse()) {
                media.position = dbo.getCurrentPosition();
            }
            videoState.mediaSrc.setValue(media);
            return true;
        }
        return false;
    }

    public List<MediaSrc> getMediaListSnapshot() {
        return new ArrayList<>(mediaList);
    }

    @Override
    public void release() {
        if (mediaList != null) {
            mediaList.clear();
        }
    }

    /**
     * The snapshot holds the same MediaSrc objects, so these edits reach the playlist entries. The
     * selected mediaSrc is edited separately because it may be a different object. Entries with
     * sourceMode 261 are cast to VideoItemBean and given isFree 1 and payStatus 2.
     */
    public void refreshVideoList2Free() {
        List<MediaSrc> list = getMediaListSnapshot();
        for (MediaSrc mediaSrc : list) {
            if (mediaSrc.sourceMode == 261) {
                VideoItemBean videoItemBean = ((VideoItemBean) mediaSrc.linkBizModel);
                VideoBean parentBean = videoItemBean.getParentBean();
                videoItemBean.setIsFree(1);
                parentBean.setPayStatus(String.valueOf(2));
            }
        }

        MediaSrc src = VideoManger.getInst().getLiveVideoState().mediaSrc.value();
        if(src.sourceMode == 261){
            VideoItemBean videoItemBean = ((VideoItemBean) src.linkBizModel);
            VideoBean parentBean = videoItemBean.getParentBean();
            videoItemBean.setIsFree(1);
            parentBean.setPayStatus(String.valueOf(2));
        }

        // Re-adding the same entries and bumping the timestamp makes observers reload the list.
        mediaList.clear();
        mediaList.addAll(list);
        videoState.mediaList.setValue(System.currentTimeMillis());
    }

    /**
     * Rebuilds each entry's mediaUrl from its mediaUrls. The selected MediaSrc changes only when
     * it is the same object as a list entry.
     */
    public void refreshVideoVdf() {
        List<MediaSrc> list = getMediaListSnapshot();
        for (MediaSrc mediaSrc : list) {
            mediaSrc.mediaUrl = VideoUtil.getSuperMediaUrl(mediaSrc.mediaUrls);
        }
        mediaList.clear();
        mediaList.addAll(list);
        videoState.mediaList.setValue(System.currentTimeMillis());
    }
}
