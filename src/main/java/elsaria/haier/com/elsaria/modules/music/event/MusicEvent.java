/*
 * Defines general music bus events for pausing, resuming, closing the play service, finishing the
 * activity, rotating a view, requesting song lists, delivering a song list, setting an id, and
 * switching play mode. Each static post method creates a new event, sets the inherited msg to one
 * constant, and copies only its own arguments into the payload fields. Subscribers must compare
 * msg with the constants here. Payload fields not set by a given post keep their defaults: 0,
 * null, or an empty list.
 */
package elsaria.haier.com.elsaria.modules.music.event;

import android.view.View;

import com.telvarix.component.basic.foundation.event.BusEvent;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;

public class MusicEvent extends BusEvent {

    public static final String EVENT_PAUSE = "EVENT_PAUSE";
    public static final String EVENT_RESUME = "EVENT_RESUME";
    public static final String EVENT_MUSIC_PLAY_SERVICE_CLOSE = "EVENT_MUSIC_PLAY_SERVICE_CLOSE";
    public static final String EVENT_FINISH_ACTIVITY = "EVENT_FINISH_ACTIVITY";
    /**
     * The string value starts with "TYPE_" rather than "EVENT_", so subscribers should compare
     * against this constant, not a literal based on its name.
     */
    public static final String EVENT_MUSIC_UPDATE_SUCCESS = "TYPE_MUSIC_UPDATE_SUCCESS";
    public static final String EVENT_MUSIC_ROTATE_VIEW = "EVENT_MUSIC_ROTATE_VIEW";

    public static final String EVENT_MUSIC_REQUEST_HOT_SONG_LIST = "EVENT_MUSIC_REQUEST_HOT_SONG_LIST";
    public static final String EVENT_MUSIC_REQUEST_MSS_SONG_LIST = "EVENT_MUSIC_REQUEST_MSS_SONG_LIST";
    public static final String EVENT_MUSIC_REQUEST_SCIENCE_SONG_LIST = "EVENT_MUSIC_REQUEST_SCIENCE_SONG_LIST";

    public static final String EVENT_MUSIC_STOP_FOREGROUNDSERVICE = "EVENT_MUSIC_STOP_FOREGROUNDSERVICE";

    public static final String EVENT_MUSCI_SONG_LIST_RESULT = "EVENT_MUSCI_SONG_LIST_RESULT";

    public static final String EVENT_MUSIC_INIT_ID = "EVENT_MUSIC_INIT_ID"; //初始化ID

    public static final String EVENT_MUSIC_SWITCH_PLAY_MODE = "EVENT_MUSIC_SWITCH_PLAY_MODE"; //切换播放模式

    public static final String EVENT_MUSIC_UPDATE_LIST_PAY_STATE = ""; //更新列表有无付费


    private int mPageNo;
    private int mSongType;
    /**
     * Shared by two actions. postRequestScienceSongList stores a record id here, and
     * postInitMusicId stores the id to initialize. Which one it means depends on msg.
     */
    private int id;
    /**
     * Holds a direct View reference, so the event keeps that view reachable for as long as the
     * event is held.
     */
    private View mView;
    private List<CommSongItemBean> list = new ArrayList<>();

    public static void postPauseEvent() {
        MusicEvent event = new MusicEvent();
        event.msg = EVENT_PAUSE;
        post(event);
    }

    public static void postResumeEvent() {
        MusicEvent event = new MusicEvent();
        event.msg = EVENT_RESUME;
        post(event);
    }

    public static void postMusicServiceCloseEvent() {
        MusicEvent event = new MusicEvent();
        event.msg = EVENT_MUSIC_PLAY_SERVICE_CLOSE;
        post(event);
    }

    public static void postFinishActivityEvent() {
        MusicEvent event = new MusicEvent();
        event.msg = EVENT_FINISH_ACTIVITY;
        post(event);
    }

    public static void postMusicUpdateSuccess() {
        MusicEvent event = new MusicEvent();
        event.msg = EVENT_MUSIC_UPDATE_SUCCESS;
        post(event);
    }


    public static void postMusicRotateView(View view) {
        MusicEvent event = new MusicEvent();
        event.msg = EVENT_MUSIC_ROTATE_VIEW;
        event.mView = view;
        post(event);
    }

    public static void postRequestSongList(int songType, int pageNo) {
        MusicEvent event = new MusicEvent();
        // Posts under the HOT_SONG_LIST constant. It is the only request that also carries a page
        // number.
        event.msg = EVENT_MUSIC_REQUEST_HOT_SONG_LIST;
        event.mSongType = songType;
        event.mPageNo = pageNo;
        post(event);
    }

    public static void postRequestMSSList(int mSongType) {
        MusicEvent event = new MusicEvent();
        // Carries only the song type; getPageNo and getId read 0 for this action.
        event.msg = EVENT_MUSIC_REQUEST_MSS_SONG_LIST;
        event.mSongType = mSongType;
        post(event);
    }

    public static void postRequestScienceSongList(int songType,int id) {
        MusicEvent event = new MusicEvent();
        event.msg = EVENT_MUSIC_REQUEST_SCIENCE_SONG_LIST;
        event.mSongType = songType;
        event.id =id;
        post(event);
    }

    public static void postInsertSongList(List<CommSongItemBean> list) {
        MusicEvent event = new MusicEvent();
        event.msg = EVENT_MUSCI_SONG_LIST_RESULT;
        // The list is stored as passed, without copying, and may be null if the caller passes
        // null.
        event.list = list;
        post(event);
    }

    public static void postInitMusicId(int id) {
        MusicEvent event = new MusicEvent();
        event.msg = EVENT_MUSIC_INIT_ID;
        event.id = id;
        post(event);
    }

    public static void postSwitchPlayMode() {
        MusicEvent event = new MusicEvent();
        event.msg = EVENT_MUSIC_SWITCH_PLAY_MODE;
        post(event);
    }

    public static void postUpdateListPayState() {
        MusicEvent event = new MusicEvent();
        event.msg = EVENT_MUSIC_UPDATE_LIST_PAY_STATE;
        post(event);
    }

    public static void postStopForegroundService() {
        MusicEvent event = new MusicEvent();
        event.msg = EVENT_MUSIC_STOP_FOREGROUNDSERVICE;
        post(event);
    }


    public View getView() {
        return mView;
    }

    public List<CommSongItemBean> getList() {
        return list;
    }

    public int getSongType() {
        return mSongType;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public int getId() {
        return id;
    }
}
