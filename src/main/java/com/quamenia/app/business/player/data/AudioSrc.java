/*
 * Describes one playable audio item: its online and downloaded addresses, display text, linked
 * story and IDs. Two items count as the same track when their audioId values match.
 */
package com.quamenia.app.business.player.data;

import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.telvarix.adapter.data.Diffable;

public class AudioSrc implements Diffable {

    /**
     * Shared placeholder with an empty URL and audioId 0.
     */
    public static final AudioSrc EMPTY = new AudioSrc("");

    /**
     * 播放源
     */
    public int       sourceMode;

    /**
     * 在线链接地址
     */
    public String    audioUrl;
    /**
     * 下载本地地址
     */
    public String    localAudioUrl;
    public String    title;
    public String    intro;
    public String    cover;
    public StoryItemBean    linkBizModel;
    public int       audioId;
    public int       categoryId;
    public int       albumId;
    public long      timeStamp;


    public AudioSrc() {
    }

    /**
     * Only this constructor stamps timeStamp; the no-arg one leaves it at 0.
     */
    public AudioSrc(String audioUrl) {
        this.audioUrl = audioUrl;
        this.timeStamp = System.currentTimeMillis();
    }

    /**
     * Compares audioId only, so items with different URLs or titles but the same ID match; null
     * gives false.
     */
    public boolean isSame(AudioSrc otherSrc) {
        if (otherSrc == null) {
            return false;
        }
        return audioId == otherSrc.audioId;
    }

}
