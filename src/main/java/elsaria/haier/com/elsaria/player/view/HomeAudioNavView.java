/*
 * Shows the home screen's bottom player. A round cover spins while audio plays, stop and
 * foreground overlays show while it does not, a progress bar follows the play state, and a hint
 * names the current story. attachActivity registers the view with the activity lifecycle and shows
 * the hint; the LiveData subscriptions are made on the first ON_RESUME, and a flag keeps them to
 * one. The rotation animator is created lazily and paused or resumed with playback, using end and
 * start below API 19. Tapping the cover opens the player screen and starts playback if nothing is
 * playing.
 */
package elsaria.haier.com.elsaria.player.view;

import android.animation.ObjectAnimator;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.LiveAudioState;
import com.quamenia.app.business.player.data.AudioSrc;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.StoryUtil;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.AppActivity;

import elsaria.haier.com.elsaria.R;

public class HomeAudioNavView extends ConstraintLayout implements LifecycleObserver {

    @BindView(R.id.history_name_tv)         TextView    mHistoryNameTv;
    @BindView(R.id.music_bottom_progressbar) ProgressBar mProgressBar;
    @BindView(R.id.music_bottom_cover_iv)   ImageView   mMusicCoverIv;
    @BindView(R.id.music_cover_fg_iv)       ImageView   mMusicFgIv;
    @BindView(R.id.music_bottom_stop_iv)    ImageView   mMusicStopIv;
    /**
     * The cover request is 36 dp with a circle crop, so the rotating image is round.
     */
    private                                 ImageX.Img  mCoverImg;
    /**
     * Created on first use by getAnim and kept, so pause and resume act on the same animation.
     */
    private ObjectAnimator                  mRotateAnim;
    /**
     * Set on the first subscription and never cleared, so later ON_RESUME events return at once.
     */
    private boolean                         mResumeObserver;
    private Observer<AudioSrc>              mAudioSrcObserver;
    private Observer<Boolean>               mPlayingObserver;
    private Observer<Integer>               mPlayStateObserver;
    private AppActivity                     mAppActivity;

    public HomeAudioNavView(Context context) {
        this(context, null);
    }

    public HomeAudioNavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAudioNavView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_bottom_music_view, this);
        ButterKnife.bind(this);
        mCoverImg = ImageX.Img.of(mMusicCoverIv, null)
                             .size(SizeX.dp2px(36))
                             .holder(R.drawable.place_holder_music_play)
                             .options(RequestOptions.circleCropTransform())
                             .isNotGif(true);
    }
    
    /**
     * Unlike AudioNavView, this does not call onResume itself. Subscriptions wait for the
     * lifecycle to deliver ON_RESUME, which addObserver does right away if the activity is already
     * resumed.
     */
    public void attachActivity(AppActivity activity) {
        mAppActivity = activity;
        mAppActivity.getLifecycle()
                    .addObserver(this);
        showHistoryRemind();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        setAudioStateObserver();
    }

    private void setAudioStateObserver() {
        if (mResumeObserver) {
            return;
        }
        mResumeObserver = true;
        LiveAudioState audioState = HiAudioMgr.getAudioState();

        if (mAudioSrcObserver == null) {
            mAudioSrcObserver = data -> {
                // Only the cover changes here; null sources keep the previous image.
                if (data != null) {
                    ImageX.load(mCoverImg.url(data.cover));
                }
            };
        }
        // The activity is the LiveData owner, so delivery stops when it is destroyed without
        // manual removal.
        audioState.audioSrc.observe(mAppActivity, mAudioSrcObserver);

        if (mPlayStateObserver == null) {
            mPlayStateObserver = integer -> {
                // progress bar is shown only while the play state is 1
                if (audioState.playState.value().intValue() != 1) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            };
        }
        audioState.playState.observe(mAppActivity, mPlayStateObserver);

        if (mPlayingObserver == null) {
            mPlayingObserver = isPlaying -> {
                // Null is treated as not playing: the animation pauses and both overlays are
                // shown.
                if (isPlaying != null && isPlaying) {
                    setPlayStateView(true);
                    mMusicStopIv.setVisibility(View.GONE);
                    mMusicFgIv.setVisibility(View.GONE);
                } else {
                    setPlayStateView(false);
                    mMusicStopIv.setVisibility(View.VISIBLE);
                    mMusicFgIv.setVisibility(View.VISIBLE);
                }
            };
        }
        audioState.isPlaying.observe(mAppActivity, mPlayingObserver);
    }

    @OnClick({R.id.music_bottom_cover_iv})
    public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.music_bottom_cover_iv) {
            // Records the home bottom bar as the entry point in the shared tracking field before
            // opening the player screen.
            TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_home_bottom";
            HiAudioMgr.getUiLauncher().launch(new Bundle());
            LiveAudioState audioState = HiAudioMgr.getAudioState();
            // Playback is started only when it is not already playing, so opening the screen
            // mid-track leaves the track as it is.
            boolean isPlaying = audioState.isPlaying.value();
            if (!isPlaying){
                HiAudioMgr.getPlayer().play();
            }
        }
    }

    private void showHistoryRemind() {
        // With no current story this returns early and leaves the hint's visibility unchanged.
        StoryItemBean storyItemBean = StoryUtil.getCurrentSubsetStory();
        if (storyItemBean == null) {
            return;
        }

        mHistoryNameTv.setText(storyItemBean.getName());
        mHistoryNameTv.setVisibility(View.VISIBLE);
        // The hint hides after 6000 ms, through a delayed action posted on this view.
        postDelayed(() -> mHistoryNameTv.setVisibility(View.GONE), 6000);
    }

    private void setPlayStateView(boolean isPlaying) {
        if (isPlaying) {
            playAnim();
            mMusicStopIv.setVisibility(View.GONE);
            mMusicFgIv.setVisibility(View.GONE);
        } else {
            pauseAnim();
            mMusicStopIv.setVisibility(View.VISIBLE);
            mMusicFgIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One full turn takes 50000 ms at constant speed. It repeats without end, since -1 is
     * ObjectAnimator.INFINITE, and restarts from 0 degrees on each turn.
     */
    private ObjectAnimator getAnim() {
        if (mRotateAnim == null) {
            mRotateAnim = ObjectAnimator.ofFloat(mMusicCoverIv, "rotation", 0, 360);
            mRotateAnim.setDuration(50000);
            mRotateAnim.setInterpolator(new LinearInterpolator());
            mRotateAnim.setRepeatCount(-1);
            mRotateAnim.setRepeatMode(ObjectAnimator.RESTART);
        }
        return mRotateAnim;
    }

    private void playAnim() {
        // 低于 API 19 不存在 resume 方法
        ObjectAnimator animator = getAnim();
        // From API 19 a paused animation resumes from its current angle. Otherwise the animation
        // starts only if it is not running, so repeated playing updates do not restart the spin.
        if (Build.VERSION.SDK_INT >= 19) {
            if (animator.isPaused()) {
                animator.resume();
            } else if (!animator.isRunning()) {
                animator.start();
            }
        } else {
            if (!animator.isRunning()) {
                animator.start();
            }
        }
    }

    private void pauseAnim() {
        // 低于 API 19 不存在 pause 方法
        ObjectAnimator animator = getAnim();
        // An animation that is already paused is left alone. Below API 19, end() is used instead:
        // it jumps to the final 360 degree value, and the next start begins again at 0.
        if (Build.VERSION.SDK_INT >= 19) {
            if (animator.isPaused()) {
                return;
            }
            animator.pause();
        } else {
            if (animator.isRunning()) {
                animator.end();
            }
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }
}
