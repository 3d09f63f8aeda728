/*
 * Describes a media source built around a MediaUrl, plus a list of alternate URLs, album data and
 * a linked business object. isSameSrc and isSameUrl give two different notions of equality, by ID
 * or by URL string, and copy makes a new instance that shares the list and linked model.
 */
package com.quamenia.app.business.player.data;

import com.quamenia.app.business.media.MediaUrl;
import com.telvarix.adapter.data.Diffable;

import java.util.List;

public class MediaSrc implements Diffable {

    /**
     * Built by the default constructor, so it has mediaId 0 and a MediaUrl with an empty URL.
     */
    public static final MediaSrc EMPTY = new MediaSrc();

    /**
     * 播放源
     */
    public int        sourceMode;

    /**
     * 在线媒体链模型
     */
    public MediaUrl   mediaUrl = new MediaUrl("");

    public String     albumCover;
    public List<MediaUrl>     mediaUrls;
    public String     cover;
    public String     title;
    public String     intro;
    public String     albumTitle;
    public Object     linkBizModel;
    public int        mediaId;
    public int        groupId;
    public int        albumId;
    public long       timeStamp;
    public long       position;

    /**
     * Compares mediaId only, so two sources with different URLs but the same ID match.
     */
    public boolean isSameSrc(MediaSrc otherSrc) {
        if (otherSrc == null) {
            return false;
        }
        return mediaId == otherSrc.mediaId;
    }

    /**
     * A null URL on either side gives false, so two sources whose URLs are both null are never
     * treated as the same.
     */
    public boolean isSameUrl(MediaSrc otherSrc) {
        if (otherSrc == null || mediaUrl.url == null || otherSrc.mediaUrl.url == null) {
            return false;
        }
        // An exact, case-sensitive string match.
        return mediaUrl.url.equals(otherSrc.mediaUrl.url);
    }

    /**
     * Shallow copy except mediaUrl. The mediaUrls list and linkBizModel are shared with the
     * original. groupId and position are not copied and stay 0.
     */
    public MediaSrc copy() {
        MediaSrc mediaSrc = new MediaSrc();
        mediaSrc.mediaId = this.mediaId;
        mediaSrc.albumId = this.albumId;
        mediaSrc.albumCover = this.albumCover;
        mediaSrc.albumTitle = this.albumTitle;
        mediaSrc.cover = this.cover;
        mediaSrc.title = this.title;
        mediaSrc.intro = this.intro;
        mediaSrc.sourceMode = this.sourceMode;
        mediaSrc.timeStamp = this.timeStamp;
        mediaSrc.linkBizModel = this.linkBizModel;
        // Replaces the empty MediaUrl that the new instance was created with.
        mediaSrc.mediaUrl = this.mediaUrl.copy();
        mediaSrc.mediaUrls = this.mediaUrls;
        return mediaSrc;
    }
}
