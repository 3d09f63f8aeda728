/*
 * Owns one repository, one state and one ExoVideoPlayer, all wired to the same LiveVideoState.
 * Static getters expose the player and the state.
 */
package com.quamenia.app.business.video;

import com.allevia.common.Common;
import com.allevia.common.able.Releasable;

public class VideoManger implements Releasable {

    /**
     * Built eagerly in the static initializer, so the first access to the class also creates the
     * ExoPlayer and the cache proxy on that thread.
     */
    private static volatile VideoManger sInst = new VideoManger();

    private VideoPlayerRepo mVideoRepo;
    private LiveVideoState mLiveVideoState;
    private ExoVideoPlayer mVideoPlayer;

    public static VideoManger getInst() {
        return sInst;
    }

    private VideoManger() {
        mVideoRepo = new VideoPlayerRepo();
        mLiveVideoState = new LiveVideoState();

        mVideoRepo.init(mLiveVideoState);
        mVideoPlayer = new ExoVideoPlayer();
        mVideoPlayer.init(Common.app(), mVideoRepo, mLiveVideoState);
    }

    public IVideoPlayer getVideoPlayer() {
        return mVideoPlayer;
    }

    public static IVideoPlayer getPlayer(){
        return getInst().mVideoPlayer;
    }

    public LiveVideoState getLiveVideoState() {
        return mLiveVideoState;
    }

    public static LiveVideoState getState(){
        return getInst().mLiveVideoState;
    }

    public VideoPlayerRepo getVideoRepo(){
        return mVideoRepo;
    }

    /**
     * Only pauses playback. The player, proxy and repository stay allocated.
     */
    @Override
    public void release() {
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
    }
}
