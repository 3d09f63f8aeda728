/*
 * Bus event that carries its kind as a string in the inherited msg field, plus optional payload
 * fields. Each static helper builds a fresh event, sets msg and any payload, then calls the
 * inherited post. Receivers tell events apart by comparing msg with the constants; payload fields
 * are filled only by the helpers that need them, so the rest keep their defaults.
 */
package elsaria.haier.com.elsaria.modules.video.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

public class VideoEvent extends BusEvent {
    /**
     * Each constant's value is its own name, and a receiver matching msg must use these exact
     * strings.
     */
    public static final String EVENT_ALL_EPISODE = "EVENT_ALL_EPISODE";
    public static final String EVENT_UPDATE_EPISODE_ADAPTER = "EVENT_UPDATE_EPISODE_ADAPTER";
    public static final String EVENT_PAUSE = "EVENT_PAUSE";
    public static final String EVENT_NEXT = "EVENT_NEXT";
    public static final String EVENT_RESUME = "EVENT_RESUME";
    public static final String EVENT_QUIT_FULLSCREEN = "EVENT_QUIT_FULLSCREEN";
    public static final String EVENT_RESET_PROGRESS = "EVENT_RESET_PROGRESS";
    public static final String EVENT_PLAY_ON_TV = "EVENT_PLAY_ON_TV";
    public static final String EVENT_STOP_PLAY_ON_TV = "EVENT_STOP_PLAY_ON_TV";
    public static final String EVENT_UPDATE_PROGRESS_FROM_TV = "EVENT_UPDATE_PROGRESS_FROM_TV";
    public static final String EVENT_UPDATE_TV_START_IMAGE = "EVENT_UPDATE_TV_START_IMAGE";
    public static final String EVENT_DELETE_BLURE = "EVENT_DELETE_BLURE";
    public static final String EVENT_UPDATE_PLAY_ACT = "EVENT_UPDATE_PLAY_ACT";
    public static final String EVENT_CHARGING_PRE = "EVENT_CHARGING_PRE";
    public static final String EVENT_CHARGING_START = "EVENT_CHARGING_START";
    public static final String EVENT_CHARGING_END = "EVENT_CHARGING_END";
    public static final String EVENT_CHARGING_DOWNLOAD_START = "EVENT_CHARGING_DOWNLOAD_START";
    public static final String EVENT_CHARGING_DOWNLOAD_END = "EVENT_CHARGING_DOWNLOAD_END";
    public static final String EVENT_LOCAL_NET_COLLECT = "EVENT_LOCAL_NET_COLLECT";
    public static final String EVENT_RECORD_POST = "EVENT_RECORD_POST";
    public static final String EVENT_PLAY_COUNT_POST = "EVENT_PLAY_COUNT_POST";

    /**
     * Set only by postChargingStart; every other event leaves it as the empty string.
     */
    public String mEventId = "";
    /**
     * Set only by postUpdatePlayActUi; elsewhere it stays 0, which a receiver cannot tell apart
     * from a real index of 0.
     */
    public int mCurrentIndex;
    /**
     * Set only by postUpdateProgressFromTV and null in every other event; the caller's array
     * reference is stored, so later changes to that array are visible to receivers.
     */
    public long[] mProgressArr;

    public static void postUpdateEpisodeAdapter() {
        // A new event on each call keeps payload from an earlier post out of this one.
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_UPDATE_EPISODE_ADAPTER;
        post(videoEvent);
    }

    public static void postDeleteBlure() {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_DELETE_BLURE;
        post(videoEvent);
    }

    public static void postUpdatePlayActUi(int index) {
        VideoEvent videoEvent = new VideoEvent();
        // The index is set before post, so the event already carries it when it is posted.
        videoEvent.mCurrentIndex = index;
        videoEvent.msg = EVENT_UPDATE_PLAY_ACT;
        post(videoEvent);
    }

    public static void postUpdateProgressFromTV(long[] progressArr) {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.mProgressArr = progressArr;
        videoEvent.msg = EVENT_UPDATE_PROGRESS_FROM_TV;
        post(videoEvent);
    }

    public static void postUpdateStartImage() {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_UPDATE_TV_START_IMAGE;
        post(videoEvent);
    }

    public static void postStopPlayOnTv() {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_STOP_PLAY_ON_TV;
        post(videoEvent);
    }

    public static void postShowControlLayout() {
        // Posts EVENT_PLAY_ON_TV; no constant matches the method's own name.
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_PLAY_ON_TV;
        post(videoEvent);
    }

    public static void postResetProgress() {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_RESET_PROGRESS;
        post(videoEvent);
    }

    public static void postPauseEvent() {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_PAUSE;
        post(videoEvent);
    }

    public static void postResumeEvent() {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_RESUME;
        post(videoEvent);
    }

    public static void postQuitFullScreen() {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_QUIT_FULLSCREEN;
        post(videoEvent);
    }

    public static void postPlayNext() {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_NEXT;
        post(videoEvent);
    }

    public static void postChargingPre() {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_CHARGING_PRE;
        post(videoEvent);
    }

    public static void postChargingStart(String id) {
        VideoEvent videoEvent = new VideoEvent();
        // The id travels in mEventId; passing null replaces the empty-string default with null.
        videoEvent.mEventId = id;
        videoEvent.msg = EVENT_CHARGING_START;
        post(videoEvent);
    }

    public static void postChargingEnd() {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_CHARGING_END;
        post(videoEvent);
    }

    public static void postChargingDownloadStart() {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_CHARGING_DOWNLOAD_START;
        post(videoEvent);
    }

    public static void postChargingDownloadEnd() {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_CHARGING_DOWNLOAD_END;
        post(videoEvent);
    }

    /**
     * Posts EVENT_LOCAL_NET_COLLECT, so search for that constant when tracing who reacts to this
     * helper.
     */
    public static void postUpdateCollect() {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_LOCAL_NET_COLLECT;
        post(videoEvent);
    }

    public static void postVideoRecord() {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_RECORD_POST;
        post(videoEvent);
    }

    /**
     * Posts EVENT_PLAY_COUNT_POST with no payload; the play-count rows themselves are not attached
     * to the event.
     */
    public static void postVideoPlayCount() {
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.msg = EVENT_PLAY_COUNT_POST;
        post(videoEvent);
    }

}
