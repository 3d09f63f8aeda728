/*
 * Defines the bus events sent by the media player: buffering progress, buffer loaded, prepared,
 * complete, error, and periodic playing updates. Each static post method builds a new event, sets
 * the inherited msg, and formats times through FormatUtils.formatSeconds before posting. Fields
 * not set by a given post stay at 0 or null, so subscribers should read only the fields that match
 * msg.
 */
package elsaria.haier.com.elsaria.modules.music.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

import com.quamenia.app.business.util.FormatUtils;

public class MusicMeidaEvent extends BusEvent {

    public static final String EVENT_MEDIA_BUFFER_LOADING = "EVENT_MEDIA_BUFFER_LOADING";
    public static final String EVENT_MEDIA_BUFFER_LOADED = "EVENT_MEDIA_BUFFER_LOADED";
    public static final String EVENT_MEDIA_PREPARE = "EVENT_MEDIA_PREPARE";
    public static final String EVENT_MEDIA_COMPLETE = "EVENT_MEDIA_COMPLETE";
    public static final String EVENT_MEDIA_ERROE = "EVENT_MEDIA_ERROE";
    public static final String EVENT_MEDIA_PLAYING_SONGS = "EVENT_MEDIA_PLAYING_SONGS";

    private float mSecondProgress;
    private float mCurrentProgress;
    private String mDuration;
    private String mCurrentTime;

    public float getSecondProgress() {
        return mSecondProgress;
    }

    public float getCurrentProgress() {
        return mCurrentProgress;
    }

    public String getDuration() {
        return mDuration;
    }

    public String getCurrentTime() {
        return mCurrentTime;
    }

    public static void postMediaBufferLoadingEvent(float second) {
        MusicMeidaEvent event = new MusicMeidaEvent();
        event.msg = EVENT_MEDIA_BUFFER_LOADING;
        // Only the secondary (buffered) progress is set here. getCurrentProgress stays 0 for this
        // event.
        event.mSecondProgress = second;
        post(event);
    }

    public static void postMediaBufferLoadedEvent() {
        MusicMeidaEvent event = new MusicMeidaEvent();
        event.msg = EVENT_MEDIA_BUFFER_LOADED;
        post(event);
    }


    public static void postMediaPreparedEvent(int duration) {
        MusicMeidaEvent event = new MusicMeidaEvent();
        event.msg = EVENT_MEDIA_PREPARE;
        // The duration is passed to formatSeconds unscaled, while postMediaPlayingEvent divides
        // its times by 1000 first.
        event.mDuration = FormatUtils.formatSeconds(duration);
        post(event);
    }

    /**
     * This overload sends the same msg as the one above but leaves mDuration null, so subscribers
     * must allow a missing duration.
     */
    public static void postMediaPreparedEvent() {
        MusicMeidaEvent event = new MusicMeidaEvent();
        event.msg = EVENT_MEDIA_PREPARE;
        post(event);
    }

    public static void postMediaCompleteEvent() {
        MusicMeidaEvent event = new MusicMeidaEvent();
        event.msg = EVENT_MEDIA_COMPLETE;
        post(event);
    }

    public static void postMediaErrorEvent() {
        MusicMeidaEvent event = new MusicMeidaEvent();
        event.msg = EVENT_MEDIA_ERROE;
        post(event);
    }

    public static void postMediaPlayingEvent(int allTime, int currentTime, float currentProgress, float secondProgress) {
        MusicMeidaEvent event = new MusicMeidaEvent();
        event.msg = EVENT_MEDIA_PLAYING_SONGS;
        // Integer division by 1000 turns milliseconds into whole seconds before formatting. For
        // example, 125999 becomes 125, so partial seconds are dropped.
        event.mDuration = FormatUtils.formatSeconds(allTime/1000);
        event.mCurrentTime = FormatUtils.formatSeconds(currentTime/1000);
        event.mCurrentProgress = currentProgress;
        event.mSecondProgress = secondProgress;
        post(event);
    }

}
