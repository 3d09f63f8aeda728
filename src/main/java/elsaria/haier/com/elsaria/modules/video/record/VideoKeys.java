/*
 * String keys for the in-memory store; the presenter reads the newest played item under
 * KEYS_VIDEO_PLAY_RECORD_ITEM.
 */
package elsaria.haier.com.elsaria.modules.video.record;

public class VideoKeys {

    public static final String KEYS_VIDEO_PLAY_RECORD_ITEM = "KEYS_VIDEO_PLAY_RECORD_ITEM";
    public static final String KEYS_VIDEO_RECORD_POST_UPTIME = "KEYS_VIDEO_RECORD_POST_UPTIME";

}
