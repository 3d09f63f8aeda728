/*
 * Plays media through ExoPlayer. The repository writes the chosen MediaSrc into LiveVideoState,
 * and playInternal compares it with the tag of the currently prepared source. From that it decides
 * whether to keep the source, re-prepare and resume, or load fresh. Sources are read through the
 * base class caching proxy. A listener maps ExoPlayer states onto AC states, advances to the next
 * item when playback ends, and refreshes positions after each seek.
 */
package com.quamenia.app.business.video;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.quamenia.app.business.player.AC;
import com.quamenia.app.business.player.data.MediaSrc;
import com.allevia.common.Common;

public class ExoVideoPlayer extends BaseVideoPlayer {

    SimpleExoPlayer mPlayer;

    @Override
    public void init(Context context, VideoPlayerRepo registry, LiveVideoState liveVideoState) {
        super.init(context, registry, liveVideoState);

        mPlayer = ExoPlayerFactory.newSimpleInstance(context);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build();
        // Passing true lets ExoPlayer request and handle audio focus itself.
        mPlayer.setAudioAttributes(audioAttributes, true);
        mPlayer.addListener(new EventListenerImpl());
    }

    @Override
    public void release() {
        super.release();
        mPlayer.release();
    }

    @Override
    protected long getPlayerDuration() {
        return mPlayer.getDuration();
    }

    @Override
    protected long getPlayerCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    protected long getPlayerBufferPosition() {
        return mPlayer.getBufferedPosition();
    }

    @Override
    protected boolean getPlayerPlaying() {
        return mPlayer.getPlayWhenReady();
    }

    /**
     * Pauses first, then takes one of three paths. If isSameSrc and isSameUrl both hold, it only
     * plays. If isSameSrc holds but the URL differs, it captures the position, re-prepares and
     * seeks back, so a URL swap resumes in place. A different source is prepared fresh and seeks
     * to its saved position (for example 42000 ms) or to 0.
     */
    private void playInternal(boolean init) {
        pause();
        MediaSrc media = null;
        Object currentTag = mPlayer.getCurrentTag();
        if (currentTag instanceof MediaSrc) {
            media = (MediaSrc) currentTag;
        }
        MediaSrc src = mPlayState.mediaSrc.getValue();
        boolean sameSrc = src.isSameSrc(media);
        boolean sameUrl = src.isSameUrl(media);
        if (sameSrc) {
            if (sameUrl) {
                if (init) play();
            } else {
                long position = getPlayerCurrentPosition();
                MediaSrc playingMediaSrc = mPlayState.mediaSrc.value();
                // prepare with both flags true resets position and state, which is why the
                // position is read before this call and restored afterwards.
                mPlayer.prepare(createMediaSource(playingMediaSrc), true, true);
                if (init) play();
                seekTo(position);
            }
        } else {
            MediaSrc playingMediaSrc = mPlayState.mediaSrc.value();
            mPlayer.prepare(createMediaSource(playingMediaSrc), true, true);
            if (init) play();
            if (src.position != 0) {
                seekTo(src.position);
            } else {
                seekTo(0);
            }
        }
    }

    @Override
    public void play() {
        mPlayer.setPlayWhenReady(true);
    }

    @Override
    public void play(VideoParam param) {
        mVideoRepo.playByParam(param);
        playInternal(true);
    }

    /**
     * The boolean argument is not read. next and prev only move the repository index and then
     * replay.
     */
    @Override
    public void next(boolean erro) {
        mVideoRepo.next();
        playInternal(true);
    }

    @Override
    public void prev(boolean erro) {
        mVideoRepo.prev();
        playInternal(true);
    }

    /**
     * Returns without seeking while windowIndex is -1, which means no list item is selected.
     */
    @Override
    public void seekTo(long position) {
        if (mPlayState.windowIndex.getValue() == -1) {
            return;
        }
        mPlayer.seekTo(position);
        // resume playback after seeking
        play();
    }

    /**
     * Converts a fraction of the duration to milliseconds: 0.25 of 200000 ms gives 50000. Returns
     * early while the duration is still C.TIME_UNSET.
     */
    @Override
    public void seekTo(float percent) {
        if (mPlayState.windowIndex.getValue() == -1) {
            return;
        }
        long duration = getPlayerDuration();
        if (duration == C.TIME_UNSET) {
            return;
        }
        long position = (long) (duration * percent);
        seekTo(position);
    }

    /**
     * Only previews a drag. It reads the duration from the state rather than the player and writes
     * seekingPosition without seeking, so 0.5 of a stored 60000 ms publishes 30000.
     */
    @Override
    public void seeking(float percent) {
        Long duration = mPlayState.duration.getValue();
        long position = (long) (duration * percent);
        mPlayState.seekingPosition.setValue(position);
    }

    /**
     * Replaces a null URL with an empty string on the passed MediaSrc itself. The tag set here is
     * what getCurrentTag returns in playInternal.
     */
    private MediaSource createMediaSource(MediaSrc mediaSrc) {
        if (mediaSrc.mediaUrl.url == null) {
            mediaSrc.mediaUrl.url = "";
        }
        Context app = Common.app();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(app, "ExoPlayer");
        return new ExtractorMediaSource.Factory(dataSourceFactory)
                .setTag(mediaSrc.copy())
                .createMediaSource(Uri.parse(mHttpProxyCacheServer.getProxyUrl(mediaSrc.mediaUrl.url)));
    }

    private void resetPlayerSource() {
        MediaSource source = createMediaSource(MediaSrc.EMPTY);
        mPlayer.prepare(source, true, true);
    }

    class EventListenerImpl implements Player.EventListener {

        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        /**
         * Starts at -1 so the first end event always passes the 100 ms check.
         */
        private long lastEndTime = -1;

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            int state;
            switch (playbackState) {
                case Player.STATE_ENDED:
                    long curr = System.currentTimeMillis();
                    // Debounces end events. A second STATE_ENDED within 100 ms (say at 5050 after
                    // 5000) yields -1 and updates nothing, so one ending advances only once.
                    if (curr - lastEndTime > 100) {
                        lastEndTime = curr;
                        // end
                        state = AC.STATE_ENDED;
                        // The advance runs before the state is published, so isPlaying and
                        // playState are written after the next item has been prepared.
                        next(false);
                    } else {
                        state = -1;
                    }
                    break;
                case Player.STATE_READY:
                    // playing
                    state = AC.STATE_READY;
                    break;
                case Player.STATE_BUFFERING:
                    // buffering
                    state = AC.STATE_BUFFERING;
                    break;
                default:
                    // idle
                    state = AC.STATE_IDLE;
                    break;
            }
            if (state != -1) {
                final LiveVideoState setter = mPlayState;
                // Mirrors playWhenReady, so isPlaying stays true while buffering.
                setter.isPlaying.setValue(mPlayer.getPlayWhenReady());
                setter.playState.setValue(state);
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onSeekProcessed() {
            // Publishes the new position at once instead of waiting up to a second for the next
            // handler tick.
            updatePlayStateOnMainThread();
        }
    }

    @Override
    public void pause() {
        if (mPlayer.getPlayWhenReady()) {
            mPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void toggle() {
        // getPlayerPlaying reports playWhenReady, so a buffering player counts as playing and a
        // toggle pauses it.
        if (getPlayerPlaying()) {
            pause();
        } else {
            play();
        }
    }

    @Override
    public void fastForward(int fastForwardTime) {
        long duration = mPlayer.getDuration();
        // -1 selects a default step of 5000 ms. The result is capped at the duration when it is
        // known: 58000 + 5000 with a 60000 duration seeks to 60000.
        long newPosition = mPlayer.getCurrentPosition() + (fastForwardTime == -1 ? 5000 : fastForwardTime);
        if (duration != C.TIME_UNSET) {
            newPosition = Math.min(newPosition, duration);
        }
        seekTo(newPosition);
    }

    @Override
    public void rewind(int rewindTime) {
        // Uses the same 5000 ms default for -1 and clamps below zero, so rewinding 5000 from 3000
        // seeks to 0.
        long newPosition = mPlayer.getCurrentPosition() - (rewindTime == -1 ? 5000 : rewindTime);
        seekTo(Math.max(newPosition, 0));
    }

    public SimpleExoPlayer getPlayer() {
        return mPlayer;
    }
}
