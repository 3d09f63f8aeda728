/*
 * Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2.x; the registry serves
 * only 2.14 and later, built on AndroidX and without this API). Plays the prepared items one by one
 * on the platform's MediaPlayer: playWhenReady starts and pauses, seeks go to a position in the
 * current item or another item, and at an item's end the repeat and shuffle modes pick the next.
 * The listeners hear of state changes, item changes, seeks and errors as with ExoPlayer. Video is
 * drawn on the surface given with setVideoSurface; its size goes to the video listeners.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private static final int DISCONTINUITY_REASON_PERIOD_TRANSITION = 0;
    private static final int DISCONTINUITY_REASON_SEEK = 1;
    private static final int TIMELINE_CHANGE_REASON_PREPARED = 0;
    private static final int TIMELINE_CHANGE_REASON_DYNAMIC = 2;

    private final Context context;
    private final AudioManager audioManager;
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Timeline timeline = new Timeline();

    private MediaSource source;
    private List<ExtractorMediaSource> items = Collections.emptyList();
    private int windowIndex;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private long pendingSeekMs;
    private int bufferedPercent;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean shuffleModeEnabled;
    private AudioAttributes audioAttributes;
    private boolean handleAudioFocus;
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private Surface surface;
    private float volume = 1f;
    private PlaybackParameters playbackParameters;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** The speed applies once the item is ready (API 23 and later). */
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
        applyPlaybackParameters();
        for (Player.EventListener listener : listeners) {
            listener.onPlaybackParametersChanged(playbackParameters);
        }
    }

    private void applyPlaybackParameters() {
        if (playbackParameters != null && prepared && mediaPlayer != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(new android.media.PlaybackParams()
                    .setSpeed(playbackParameters.speed).setPitch(playbackParameters.pitch));
        }
    }

    /** handleAudioFocus: ask for the audio focus while playing, give it up on pause. */
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        // The attributes reach only the MediaPlayer that load creates next. ExoPlayer applies them
        // at once, including to the item already playing.
        this.audioAttributes = audioAttributes;
        this.handleAudioFocus = handleAudioFocus;
    }

    // ---- items ----

    /** Plays the source's items from the first (or keeps the item and position unless reset). */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        // resetState is never read. ExoPlayer drops the old timeline and state with it; here only
        // resetPosition decides whether the old item and position carry over.
        if (source instanceof ConcatenatingMediaSource) {
            ((ConcatenatingMediaSource) source).setListener(null);
        }
        source = mediaSource;
        items = new ArrayList<>(mediaSource.getItems());
        if (mediaSource instanceof ConcatenatingMediaSource) {
            // Items added to the list later join the queue.
            ((ConcatenatingMediaSource) mediaSource).setListener(this::onItemsChanged);
        }
        long position = resetPosition ? 0 : getCurrentPosition();
        if (resetPosition || windowIndex >= items.size()) {
            windowIndex = 0;
        }
        for (Player.EventListener listener : listeners) {
            listener.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PREPARED);
        }
        load(windowIndex, position);
    }

    private void onItemsChanged() {
        Object currentTag = getCurrentTag();
        items = new ArrayList<>(source.getItems());
        for (Player.EventListener listener : listeners) {
            listener.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_DYNAMIC);
        }
        if (items.isEmpty()) {
            releaseMediaPlayer();
            setState(STATE_ENDED);
        } else if (windowIndex >= items.size() || items.get(windowIndex).tag != currentTag) {
            windowIndex = Math.min(windowIndex, items.size() - 1);
            load(windowIndex, 0);
        }
    }

    /** Opens the item and prepares it; playback starts at positionMs once it is ready. */
    private void load(int index, long positionMs) {
        releaseMediaPlayer();
        windowIndex = index;
        pendingSeekMs = positionMs;
        bufferedPercent = 0;
        if (items.isEmpty()) {
            setState(STATE_ENDED);
            return;
        }
        ExtractorMediaSource item = items.get(index);
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        if (audioAttributes != null) {
            player.setAudioAttributes(new android.media.AudioAttributes.Builder()
                    .setUsage(audioAttributes.usage).setContentType(audioAttributes.contentType).build());
        }
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            prepared = true;
            if (pendingSeekMs > 0) {
                mp.seekTo((int) pendingSeekMs);
            }
            for (Player.EventListener listener : listeners) {
                // The tracks are always reported as empty. ExoPlayer lists the item's actual track
                // groups and selections.
                listener.onTracksChanged(TrackGroupArray.EMPTY, TrackSelectionArray.EMPTY);
                listener.onLoadingChanged(false);
            }
            // After this the state stays READY until the item ends or fails. This stub never
            // returns to BUFFERING when playback stalls, as ExoPlayer does.
            setState(STATE_READY);
            applyPlaybackParameters();
            applyPlayWhenReady();
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        if (surface != null) {
            player.setSurface(surface);
        }
        player.setVolume(volume, volume);
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (mp == mediaPlayer) {
                for (VideoListener listener : videoListeners) {
                    // Rotation is always given as 0 and the pixel ratio as 1. ExoPlayer reports
                    // the video format's own values.
                    listener.onVideoSizeChanged(width, height, 0, 1f);
                }
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer) {
                onItemEnded();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                fail(new ExoPlaybackException("MediaPlayer error " + what + "/" + extra, null));
            }
            return true;
        });
        setState(STATE_BUFFERING);
        for (Player.EventListener listener : listeners) {
            listener.onLoadingChanged(true);
        }
        try {
            Uri uri = item.uri;
            String scheme = uri.getScheme();
            if (("http".equals(scheme) || "https".equals(scheme)) && item.dataSourceFactory != null
                    && item.dataSourceFactory.userAgent != null) {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", item.dataSourceFactory.userAgent);
                player.setDataSource(context, uri, headers);
            } else {
                player.setDataSource(context, uri);
            }
            player.prepareAsync();
        } catch (Exception e) {
            fail(new ExoPlaybackException("cannot open " + item.uri, e));
        }
    }

    private void fail(ExoPlaybackException error) {
        releaseMediaPlayer();
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
        setState(STATE_IDLE);
    }

    private void onItemEnded() {
        if (repeatMode == REPEAT_MODE_ONE) {
            // Repeating one item sends no onPositionDiscontinuity here. ExoPlayer reports a period
            // transition each time the item starts again.
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            return;
        }
        int next = nextIndex();
        if (next == C.INDEX_UNSET) {
            abandonAudioFocus();
            setState(STATE_ENDED);
            return;
        }
        load(next, 0);
        for (Player.EventListener listener : listeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION);
        }
    }

    private ShuffleOrder shuffleOrder() {
        if (source instanceof ConcatenatingMediaSource
                && ((ConcatenatingMediaSource) source).getShuffleOrder().getLength() == items.size()) {
            return ((ConcatenatingMediaSource) source).getShuffleOrder();
        }
        return null;
    }

    /** The item after the current one: in shuffle order while shuffling, around again with REPEAT_MODE_ALL. */
    private int nextIndex() {
        if (items.isEmpty()) {
            return C.INDEX_UNSET;
        }
        ShuffleOrder order = shuffleModeEnabled ? shuffleOrder() : null;
        int next = order != null ? order.getNextIndex(windowIndex)
                : windowIndex + 1 < items.size() ? windowIndex + 1 : C.INDEX_UNSET;
        if (next == C.INDEX_UNSET && repeatMode == REPEAT_MODE_ALL) {
            next = order != null ? order.getFirstIndex() : 0;
        }
        return next;
    }

    private int previousIndex() {
        if (items.isEmpty()) {
            return C.INDEX_UNSET;
        }
        ShuffleOrder order = shuffleModeEnabled ? shuffleOrder() : null;
        int previous = order != null ? order.getPreviousIndex(windowIndex)
                : windowIndex > 0 ? windowIndex - 1 : C.INDEX_UNSET;
        if (previous == C.INDEX_UNSET && repeatMode == REPEAT_MODE_ALL) {
            previous = order != null ? order.getLastIndex() : items.size() - 1;
        }
        return previous;
    }

    public boolean hasNext() {
        return nextIndex() != C.INDEX_UNSET;
    }

    public boolean hasPrevious() {
        return previousIndex() != C.INDEX_UNSET;
    }

    public void next() {
        int next = nextIndex();
        if (next != C.INDEX_UNSET) {
            seekTo(next, 0);
        }
    }

    public void previous() {
        int previous = previousIndex();
        if (previous != C.INDEX_UNSET) {
            seekTo(previous, 0);
        }
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    /** The tag of the item playing, as given to its ExtractorMediaSource.Factory. */
    public Object getCurrentTag() {
        return windowIndex < items.size() ? items.get(windowIndex).tag : null;
    }

    // ---- playback ----

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        applyPlayWhenReady();
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void applyPlayWhenReady() {
        if (!prepared || mediaPlayer == null || state != STATE_READY) {
            return;
        }
        if (playWhenReady && !mediaPlayer.isPlaying()) {
            requestAudioFocus();
            mediaPlayer.start();
        } else if (!playWhenReady && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            abandonAudioFocus();
        }
    }

    private final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        // Only a permanent focus loss is handled. ExoPlayer also pauses on a transient loss and
        // lowers the volume when it may duck.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            setPlayWhenReady(false);
        }
    };

    @SuppressWarnings("deprecation")
    private void requestAudioFocus() {
        if (handleAudioFocus && audioManager != null) {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @SuppressWarnings("deprecation")
    private void abandonAudioFocus() {
        if (handleAudioFocus && audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    public int getPlaybackState() {
        return state;
    }

    private void setState(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) {
            return;
        }
        this.repeatMode = repeatMode;
        for (Player.EventListener listener : listeners) {
            listener.onRepeatModeChanged(repeatMode);
        }
    }

    public boolean getShuffleModeEnabled() {
        return shuffleModeEnabled;
    }

    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        if (this.shuffleModeEnabled == shuffleModeEnabled) {
            return;
        }
        this.shuffleModeEnabled = shuffleModeEnabled;
        for (Player.EventListener listener : listeners) {
            listener.onShuffleModeEnabledChanged(shuffleModeEnabled);
        }
    }

    /** In ms; C.TIME_UNSET until the item is ready. */
    public long getDuration() {
        if (!prepared || mediaPlayer == null) {
            return C.TIME_UNSET;
        }
        int duration = mediaPlayer.getDuration();
        return duration < 0 ? C.TIME_UNSET : duration;
    }

    public long getCurrentPosition() {
        if (!prepared || mediaPlayer == null) {
            return pendingSeekMs;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public long getBufferedPosition() {
        long duration = getDuration();
        if (duration == C.TIME_UNSET) {
            return getCurrentPosition();
        }
        // This is an estimate from MediaPlayer's buffering percent. For example, 40 percent of
        // 60000 ms gives 24000 ms. ExoPlayer reports the position actually buffered.
        return Math.max(getCurrentPosition(), duration * bufferedPercent / 100);
    }

    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    public void seekTo(int windowIndex, long positionMs) {
        if (windowIndex != this.windowIndex || mediaPlayer == null) {
            if (windowIndex < 0 || windowIndex >= items.size()) {
                // An index outside the list is silently ignored here. ExoPlayer throws
                // IllegalSeekPositionException.
                return;
            }
            load(windowIndex, positionMs);
        } else if (prepared) {
            mediaPlayer.seekTo((int) Math.max(0, positionMs));
            if (state == STATE_ENDED) {
                setState(STATE_READY);
                applyPlayWhenReady();
            }
        } else {
            pendingSeekMs = positionMs;
        }
        for (Player.EventListener listener : listeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
            // onSeekProcessed is sent at once here. ExoPlayer sends it only after its playback
            // thread has handled the seek.
            listener.onSeekProcessed();
        }
    }

    private void releaseMediaPlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            MediaPlayer old = mediaPlayer;
            mediaPlayer = null;
            old.release();
        }
    }

    public void release() {
        releaseMediaPlayer();
        abandonAudioFocus();
        listeners.clear();
        videoListeners.clear();
    }
}
