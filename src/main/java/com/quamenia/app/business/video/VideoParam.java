/*
 * Carries one request for playByParam, where mediaUrl wins, then mediaList, then index or itemId.
 * -1 marks an int field as unset.
 */
package com.quamenia.app.business.video;

import com.quamenia.app.business.media.MediaUrl;
import com.quamenia.app.business.player.data.MediaSrc;

import java.util.List;

public class VideoParam {
    public List<MediaSrc> mediaList;
    public MediaUrl mediaUrl;
    public int albumId = -1;
    public int itemId = -1;
    public int index = -1;
    public long timeStamp;
}
