/*
 * Collects string keys shared across the app, grouped by comments into messages between the
 * personal page and main screen, login, home, audio playback, audio download and video settings.
 * Every field is a compile-time constant, so its value is copied into callers when they compile
 * and they must be rebuilt after a value changes. The string value, not the field name, is what
 * any lookup or message matches on.
 */
package com.quamenia.app.business.constant;

public class Keys {
    // ------- 在 PersonalFragment 中与 Main 沟通 -----------
    public static final String HIDE_MUSIC_BAR            = "HIDE_MUSIC_BAR";
    public static final String DATA_TRANSFER_SUCCESS     = "DATA_TRANSFER_SUCCESS";
    // -------------------------------------------
    public static final String AUTO_PLAY                 = "AUTO_PLAY";

    /**
     * REQUIRE_LOGIN_HEADER is built from this value by constant concatenation with a colon and the
     * boolean true, giving the text requireLogin:true in the name:value form of a header line;
     * changing this value changes both constants together.
     */
    public final static String HEADER_KEY_LOGIN          = "requireLogin";
    public final static String REQUIRE_LOGIN_HEADER      = HEADER_KEY_LOGIN + ":" + true;

    /**
     * Most keys from here on hold their own field name as their value, so a new key that follows
     * that pattern stays distinct unless the name itself repeats.
     */
    public final static String KEY_TYPE                  = "KEY_TYPE";
    public final static String KEY_ITEM_TYPE             = "KEY_ITEM_TYPE";
    public final static String KEY_ITEM_URL              = "KEY_ITEM_URL";
    public final static String KEY_MAIN_TAB              = "KEY_MAIN_TAB";
    public final static String KEY_HOME_TAB              = "KEY_HOME_TAB";
    public final static String KEY_HOME_OPTIONS          = "KEY_HOME_OPTIONS";
    public final static String KEY_HOME_MUSIC_FIRST      = "KEY_HOME_MUSIC_FIRST";
    public static final String KEY_HOME_TECH_CATEGORY    = "KEY_HOME_TECH_CATEGORY";
    public static final String KEY_HOME_TECH_PLAY_URL    = "KEY_HOME_TECH_PLAY_URL";
    public static final String KEY_HOME_INDEX_TABS       = "KEY_HOME_INDEX_TABS";
    /**
     * The value ends in 1 and does not match the field name; lookups match the value, so changing
     * it leaves anything stored under the current text unread.
     */
    public static final String KEY_LOGIN_SHOWN           = "KEY_LOGIN_SHOWN1";
    public static final String KEY_IMAGE_SHOW            = "KEY_IMAGE_SHOW";
    public static final String KEY_SHOW_DESC             = "KEY_SHOW_DESC";
    public static final String KEY_DESC_TAG              = "KEY_DESC_TAG";
    public static final String KEY_OPEN_SONG_LIST        = "KEY_OPEN_SONG_LIST";
    public static final String KEY_CONFIG                = "KEY_CONFIG";
    public static final String KEY_FIRST_OPEN            = "KEY_FIRST_OPEN";
    public static final String KEY_ENABLE_INPUT          = "KEY_ENABLE_INPUT";
    public static final String KEY_HAS_DES = "KEY_HAS_DES";
    public static final String KEY_HAS_EXPERI = "KEY_HAS_EXPERI";
    public static final String KEY_GUIDE_CATEGORY = "KEY_GUIDE_CATEGORY";
    public static final String KEY_GUIDE_HOME = "KEY_GUIDE_HOME";


    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_TAGS = "KEY_TAGS";
    public static final String KEY_LIKE_IDS = "KEY_LIKE_IDS";

    public static final String KEY_VIDEO_PRESENTER = "KEY_VIDEO_PRESENTER";
    public static final String KEY_VIDEO_OR_STORY = "KEY_VIDEO_OR_STORY";

    public static final String KEY_LOCAL_VIDEO = "KEY_LOCAL_VIDEO";
    /**
     * 音频播放相关
     * */
    public final static String KEY_FILTER_CHARGE         = "-100";
    public final static String KEY_ITEM_ID               = "KEY_ITEM_ID";
    public final static String KEY_ITEM_DATA             = "KEY_ITEM_DATA";
    public final static String KEY_ITEM_POSITION         = "KEY_ITEM_POSITION";
    public final static String KEY_IS_CHANGE_TV          = "KEY_IS_CHANGE_TV";
    public static final String KEY_EXPER_LIST            = "KEY_EXPER_LIST";
    /**
     * 音频下载
     * */
    public static final String USER_ALLOW_NO_WIFI        = "USER_ALLOW_NO_WIFI";
    public static final String CHOOSE_TAG_FINISH         = "CHOOSE_TAG_FINISH";
    /**
     * 视频清晰度和剧集
     * */
    public static final String VIDEO_CLARITY_CHOOSE      = "VIDEO_CLARITY_CHOOSE";
    public static final String VIDEO_EPISODE_LIST        = "VIDEO_EPISODE_LIST";

    public static final String PLAY_MODE                 = "PLAY_MODE";
    public static final String NAME                      = "NAME";
    public static final String RATIO_READY_AUDIO         = "RATIO_READY_AUDIO";
    public static final String TIMING                    = "TIMING";
    public static final String KEY_SPLASH_AD             = "KEY_SPLASH_AD";
    public static final String KEY_AIUI_FIRST            = "KEY_AIUI_FIRST";



    public static final String KEY_TECH_PACK = "KEY_TECH_PACK";

    public static final String KEY_COMMENT_PARAMS = "KEY_COMMENT_PARAMS";
    public static final String KEY_BABY_INFO_SHOWN = "KEY_BABY_INFO_SHOWN";
    public static final String AUDIO_ANIM_FLAG="AUDIO_ANIM_FLAG";
}
