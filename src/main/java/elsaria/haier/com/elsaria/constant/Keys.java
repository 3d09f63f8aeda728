/*
 * Holds the string constants the app uses as lookup keys, such as names under which values are
 * passed or stored. Each is a static final String set from a literal or from other constants, so
 * the compiler copies the value into every class that uses it, and a changed value reaches those
 * classes only when they are recompiled. Most values simply repeat their constant's name, so a
 * lookup matches the stored string, not the Java name.
 */
package elsaria.haier.com.elsaria.constant;

public class Keys {


    /**
     * 有新的实验作品上传
     */
    public static final String DATA_TRANSFER_SUCCESS = "DATA_TRANSFER_SUCCESS";
    /**
     * 音频是否播放动画
     */
    public static final String AUDIO_ANIM_FLAG = "AUDIO_ANIM_FLAG";
    /**
     * 当前底部Tab
     */
    public static final String KEY_MAIN_TAB = "KEY_MAIN_TAB";
    public static final String KEY_GUIDE_CATEGORY = "KEY_GUIDE_CATEGORY";
    /**
     * 根据这个key来判断是登陆页面还是其他页面
     */
    public static final String KEY_JUMP_MAIN_PAGE = "KEY_JUMP_MAIN_PAGE";
    public static final String KEY_HOME_MUSIC_FIRST = "KEY_HOME_MUSIC_FIRST";
    public static final String KEY_DESC_TAG = "KEY_DESC_TAG";
    public static final String KEY_GUIDE_HOME = "KEY_GUIDE_HOME";
    /**
     * Unlike its neighbours, this value is the word requireLogin rather than a copy of the
     * constant name; REQUIRE_LOGIN_HEADER below is built from it, so changing it changes both.
     */
    public static final String HEADER_KEY_LOGIN = "requireLogin";
    /**
     * Joining two constants still yields a compile-time constant, here requireLogin:true, one
     * string in the name:value form of an HTTP header line that can go wherever a constant
     * expression is required, such as an annotation value.
     */
    public static final String REQUIRE_LOGIN_HEADER = HEADER_KEY_LOGIN + ":true";

    /**
     * 播放模式
     */
    public static final String PLAY_MODE = "PLAY_MODE";
    /**
     * 任意时长的辅助jsonKey
     */
    public static final String KEY_CONFIG = "KEY_CONFIG";
    public static final String CHOOSE_TAG_FINISH = "CHOOSE_TAG_FINISH";
    /**
     * 根据boolean KEY_IS_CHANGE_TV去判断是否是在电视机上改变的数据.
     */
    public static final String KEY_IS_CHANGE_TV = "KEY_IS_CHANGE_TV";
    /**
     * booleanKEY HAS_DES
     */
    public static final String KEY_HAS_DES = "KEY_HAS_DES";
    public static final String KEY_HAS_EXPERI = "KEY_HAS_EXPERI";
    public static final String KEY_ENABLE_INPUT = "KEY_ENABLE_INPUT";
    /**
     * 额外携带的关键字 0 1 课本知识。
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String TIMING = "TIMING";

    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_ON_TV = "KEY_ON_TV";
    public static final String KEY_IMAGE_SHOW = "KEY_IMAGE_SHOW";
    public static final String KEY_ITEM_POSITION = "KEY_ITEM_POSITION";
    public static final String KEY_ITEM_URL = "KEY_ITEM_URL";

    public static final String KEY_LOCAL_NET = "KEY_LOCAL_NET";
    public static final String KEY_LOCAL_VIDEO = "KEY_LOCAL_VIDEO";
    /**
     * 科学岛图文复用 是否是视频
     */
    public static final String KEY_VIDEO_OR_STORY = "KEY_VIDEO_OR_STORY";
    /**
     * 视频详情中 保存主持的信息，因为每个主持人点开之后都拥有自己得专属视频列表
     */
    public static final String KEY_VIDEO_PRESENTER = "KEY_VIDEO_PRESENTER";

    /**
     * 任意时长音频的视频清晰度设置
     */
    public static final String VIDEO_CLARITY_CHOOSE = "VIDEO_CLARITY_CHOOSE";
    public static final String RATIO_READY_AUDIO = "RATIO_READY_AUDIO";
    /**
     * The stored value is KEY_LOGIN_SHOWN1, with a trailing 1 the constant name lacks, so only
     * data written under that exact string is found through this key.
     */
    public static final String KEY_LOGIN_SHOWN = "KEY_LOGIN_SHOWN1";
    /**
     * 无WIFI播放偏好
     */
    public static final String USEER_ALLOW_NO_WIFI = "USEER_ALLOW_NO_WIFI";
    /**
     * 用户第一次点开智慧小尔
     */
    public static final String KEY_AIUI_FIRST = "KEY_AIUI_FIRST";
    /**
     * 宝宝信息是否已经填写
     */
    public static final String KEY_BABY_INFO_SHOWN = "KEY_BABY_INFO_SHOWN";
    /**
     * Differs by one letter from USEER_ALLOW_NO_WIFI above; the two are distinct strings, so they
     * name separate entries, and a value stored under one is not read back through the other.
     */
    public static final String USER_ALLOW_NO_WIFI = "USER_ALLOW_NO_WIFI";
    /**
     * 点赞的id：Set<String>
     */
    public static final String KEY_LIKE_IDS = "KEY_LIKE_IDS";
    public static final String KEY_ITEM_TYPE = "KEY_ITEM_TYPE";
    public static final String KEY_SPLASH_AD = "KEY_SPLASH_AD";
    public static final String KEY_TAGS = "KEY_TAGS";
    public static final String KEY_SHOW_DESC = "KEY_SHOW_DESC";
    /**
     * 科技岛需要用
     */
    public static final String KEY_ITEM_ID = "KEY_ITEM_ID";
    public static final String KEY_ITEM_DATA = "KEY_ITEM_DATA";
    /**
     * key from router
     */
    public static final String KEY_HOME_INDEX_TABS = "KEY_HOME_INDEX_TABS";
    public static final String KEY_HOME_OPTIONS = "KEY_HOME_OPTIONS";
    public static final String KEY_HOME_TAB = "KEY_HOME_TAB";
    /**
     * 科技岛拓展包
     */
    public static final String KEY_TECH_PACK = "KEY_TECH_PACK";
    /**
     * 评论参数，从userPage进入评论也页面为了能够执行点赞逻辑需要携带的参数
     */
    public static final String KEY_COMMENT_PARAMS = "KEY_COMMENT_PARAMS";
    /**
     * 过滤掉-100 anim-day-week
     */
    public static final String KEY_FILTER_CHARGE = "-100";

}
