package com.quamenia.app.business.constant;

/**
 * Plain int constants. INDEX_AUDIO_NAV and SHOW_AUDIO_NAV must keep distinct values so the two can
 * be told apart.
 */
public class Extras {

    /**
     * 播放音频时选中的 navigation 位置
     */
    public static final int INDEX_AUDIO_NAV = 0;
    /**
     * 播放音频时是否展示 navigation 位置
     */
    public static final int SHOW_AUDIO_NAV  = 1;
}
