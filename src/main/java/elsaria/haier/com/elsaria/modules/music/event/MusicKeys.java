/*
 * Holds shared constants for the music module: a default science-story id and name, a set of
 * string keys, and three download-state codes. It has no behaviour, and it is only useful where
 * other code reads the same constants.
 */
package elsaria.haier.com.elsaria.modules.music.event;

public class MusicKeys {

    //默认课程id
    public static final int TYPES_SCIENCE_STORY_ID_0 = 0;
    /**
     * Same id as TYPES_SCIENCE_STORY_ID_0, in string form. The two must be kept equal if either
     * changes.
     */
    public static final String TYPES_SCIENCE_STORY_ID = "0";
    public static final String TYPE_SCIENCE_STORY_NAME = "小科普";


    /**
     * Most keys in this group use their own name as their string value, so a key is easy to spot
     * in stored data.
     */
    public static final String KEYS_MUSIC_ID = "KEYS_MUSIC_ID";
    public static final String KEYS_MUSIC_STORYID = "KEYS_MUSIC_STORYID";
    public static final String KEYS_MUSIC_SHOW_WINDOW = "KEYS_MUSIC_SHOW_WINDOW";
    public static final String KEYS_MUSIC_START = "KEYS_MUSIC_START";
    public static final String KEYS_MUSIC_ACTV_START = "KEYS_MUSIC_ACTV_START";
    public static final String KEYS_MUSIC_MEDIA_STATE = "KEYS_MUSIC_MEDIA_STATE";
    public static final String KEYS_MUSIC_FOREGROUND = "KEYS_MUSIC_FOREGROUND";
    public static final String KEYS_MUSIC_SERVICE_REGISTERBROAD = "KEYS_MUSIC_SERVICE_REGISTERBROAD";
    public static final String KEYS_MUSIC_SERVICE_FOREGROUND_RUNNING = "KEYS_MUSIC_SERVICE_FOREGROUND_RUNNING";
    public static final String KEYS_MUSIC_PHONE_RECIVER_PAUSE = "KEYS_MUSIC_PHONE_RECIVER_PAUSE"; //系统自己电话按钮推出暂停
    /**
     * Unlike its neighbours, this value drops one "MUSIC_" from the constant name. Code must use
     * the constant, not a string built from its name.
     */
    public static final String KEYS_MUSIC_MUSIC_FOCUS_PAUSE = "KEYS_MUSIC_FOCUS_PAUSE"; //系统音频焦点暂停
    public static final String KEYS_MUSIC_FOCUS_APPLIED = "KEYS_MUSIC_FOCUS_APPLIED"; //音频焦点获取标志
    public static final String KEYS_MUSIC_AUTO_CHANGE_SONGS = "KEYS_MUSIC_AUTO_CHANGE_SONGS"; //是否自动切换至下一首
    public static final String KEYS_MUSIC_STORY_PRICE = "KEYS_MUSIC_STORY_PRICE";//故事价格

    public static final String KEYS_MUSIC_SERVICE_RUNNING = "KEYS_MUSIC_SERVICE_RUNNING";
    public static final String KEYS_MUSIC_SINGLE = "KEYS_MUSIC_SINGLE";
    public static final String KEYS_MUSIC_SERVICE_SONG_LIST_TYPE = "KEYS_MUSIC_SERVICE_SONG_LIST_TYPE";
    public static final String KEYS_MUSIC_PROGRESS_HANDLER = "KEYS_MUSIC_PROGRESS_HANDLER";

    public static final String KEYS_MUSIC_PLAY_NEED_PAY_TIP = "KEYS_MUSIC_PLAY_NEED_PAY_TIP";//播放提示

    public static final String KEYS_MUSIC_CAN_PLAYING_FLAG = "KEYS_MUSIC_CAN_PLAYING_FLAG";


    public static final String KEYS_MUSIC_SONG_HISTORY_STORY_ID = "KEYS_MUSIC_SONG_HISTORY_STORY_ID";
    public static final String KEYS_MUSIC_SONG_HISTORY_TIMES_STAMP = "KEYS_MUSIC_SONG_HISTORY_TIMES_STAMP";
    public static final String KEYS_MUSIC_SONG_HISTORY_PROGRESS = "KEYS_MUSIC_SONG_HISTORY_PROGRESS";
    public static final String KEYS_MUSIC_SONG_HISTORY_PLAY_TIME = "KEYS_MUSIC_SONG_HISTORY_PLAY_TIME";

    public static final String KEYS_MUSIC_LEAVE_MSG_TIP3 = "KEYS_MUSIC_LEAVE_MSG_TIP3";

    //下载状态
    public static final int KEYS_MUSIC_DOWNLOAD = 0;
    public static final int KEYS_MUSIC_DOWNLOADING = 1;
    public static final int KEYS_MUSIC_DOWNLOADED = 2;


}
