/*
 * Defines the bus events sent from the playback screen: play, pause, resume, previous, next,
 * seek-bar start and stop, random mode, and the result of a song-info request. Each static post
 * method builds a new event, sets the inherited msg to one of the constants, and fills only the
 * payload fields that action needs. It then hands the event to the inherited post. Subscribers
 * tell the actions apart by msg and must read only the fields that action sets.
 */
package elsaria.haier.com.elsaria.modules.music.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;

public class MusicActivityEvent extends BusEvent {

    public static final String EVENT_ACTV_ACTION_PLAY = "EVENT_ACTV_ACTION_PLAY";
    public static final String EVENT_ACTV_ACTION_PAUSE = "EVENT_ACTV_ACTION_PAUSE";
    public static final String EVENT_ACTV_ACTION_RESUME = "EVENT_ACTV_ACTION_RESUME";
    public static final String EVENT_ACTV_ACTION_PRE = "EVENT_ACTV_ACTION_PRE";
    public static final String EVENT_ACTV_ACTION_NEXT = "EVENT_ACTV_ACTION_NEXT";
    public static final String EVENT_ACTV_ACTION_SEEKBAR_SLIDE_START = "EVENT_ACTV_ACTION_SEEKBAR_SLIDE_START";
    public static final String EVENT_ACTV_ACTION_SEEKBAR_SLIDE_STOP = "EVENT_ACTV_ACTION_SEEKBAR_SLIDE_STOP";
    public static final String EVENT_ACTV_RANDOM_MODE = "EVENT_ACTV_RANDOM_MODE";
    public static final String EVENT_ACTV_REQUEST_SONG_INFO = "EVENT_ACTV_REQUEST_SONG_INFO";

    /**
     * Set only by the two seek-bar posts. The int progress they receive is widened to float.
     */
    private float mSeekBarProgress = 0f;
    /**
     * Set only by postActvSeekbarStopEvent. It stays 0 for every other action, including slide
     * start.
     */
    private int mSlideToSecond;
    /**
     * Starts as an empty list. postActvRandomModeEvent replaces it with the caller's list
     * reference, which may be null.
     */
    private List<CommSongItemBean> mCommSongItemBeanList = new ArrayList<>();
    private boolean isSuccess;
    private StoryItemBean mStoryItemBean;

    public List<CommSongItemBean> getCommSongItemBeanList() {
        return mCommSongItemBeanList;
    }

    public float getSeekBarProgress() {
        return mSeekBarProgress;

    }

    public static void postActvPlayEvent() {
        MusicActivityEvent event = new MusicActivityEvent();
        event.msg = EVENT_ACTV_ACTION_PLAY;
        post(event);
    }

    public static void postActvPauseEvent() {
        MusicActivityEvent event = new MusicActivityEvent();
        event.msg = EVENT_ACTV_ACTION_PAUSE;
        post(event);
    }


    public static void postActvResumeEvent() {
        MusicActivityEvent event = new MusicActivityEvent();
        event.msg = EVENT_ACTV_ACTION_RESUME;
        post(event);
    }

    public static void postActvPreEvent() {
        MusicActivityEvent event = new MusicActivityEvent();
        event.msg = EVENT_ACTV_ACTION_PRE;
        post(event);
    }

    public static void postActvNextEvent() {
        MusicActivityEvent event = new MusicActivityEvent();
        event.msg = EVENT_ACTV_ACTION_NEXT;
        post(event);
    }

    public static void postActvSeekbarStartEvent(int progress) {
        MusicActivityEvent event = new MusicActivityEvent();
        event.msg = EVENT_ACTV_ACTION_SEEKBAR_SLIDE_START;
        // A slide-start event carries only the progress, not a target second.
        event.mSeekBarProgress = progress;
        post(event);
    }

    public static void postActvSeekbarStopEvent(int progress, int slideToSecond) {
        MusicActivityEvent event = new MusicActivityEvent();
        event.msg = EVENT_ACTV_ACTION_SEEKBAR_SLIDE_STOP;
        event.mSeekBarProgress = progress;
        event.mSlideToSecond = slideToSecond;
        post(event);
    }

    public static void postActvRandomModeEvent(List<CommSongItemBean> list) {
        MusicActivityEvent event = new MusicActivityEvent();
        event.msg = EVENT_ACTV_RANDOM_MODE;
        // The list is stored as passed, without copying, so later changes by the sender are
        // visible to subscribers.
        event.mCommSongItemBeanList = list;
        post(event);
    }

    /**
     * isSuccess and storyItemBean are set together here. On every other action they keep their
     * defaults of false and null.
     */
    public static void postActvRequestSongInfoDone(boolean result, StoryItemBean storyItemBean) {
        MusicActivityEvent event = new MusicActivityEvent();
        event.msg = EVENT_ACTV_REQUEST_SONG_INFO;
        event.isSuccess = result;
        event.mStoryItemBean = storyItemBean;
        post(event);
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public StoryItemBean getStoryItemBean() {
        return mStoryItemBean;
    }

    public int getSlideToSecond() {
        return mSlideToSecond;
    }
}
