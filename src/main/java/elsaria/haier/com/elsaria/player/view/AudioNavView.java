/*
 * Shows a compact now-playing bar whose title, cover, play/stop icon and circular progress follow
 * the shared audio state from HiAudioMgr.getAudioState(). The constructor inflates and binds the
 * children. attachActivity then registers the view with the activity lifecycle and subscribes
 * LiveData observers owned by that activity, so no state shows until it has run. A flag makes that
 * subscription happen once, although both attachActivity and each ON_RESUME reach it. Clicks
 * toggle playback, open the player screen and play, or show a song list dialog that is created
 * lazily.
 */
package elsaria.haier.com.elsaria.player.view;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.LiveAudioState;
import com.quamenia.app.business.player.data.AudioSrc;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.view.CircleProgressView;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.AppActivity;

import elsaria.haier.com.elsaria.R;

public class AudioNavView extends FrameLayout implements LifecycleObserver {

    @BindView(R.id.music_bottom_icon)      ImageView         mMusicIcon;
    @BindView(R.id.music_bottom_name)      TextView          mMusicName;
    @BindView(R.id.music_bottom_play_stop) ImageView         mPlayStop;
    @BindView(R.id.music_bottom_progress)  CircleProgressView mProgressView;
    /**
     * Reusable cover request set to 36 dp, with a music placeholder and GIFs off; each new source
     * only swaps the url before loading.
     */
    private                                ImageX.Img        mCoverImg;
    /**
     * Set on the first subscription and never cleared, so later resumes do not register observers
     * again.
     */
    private boolean       mResumeObserver;
    private Observer<AudioSrc> mAudioSrcObserver;
    private Observer<Boolean>  mPlayingObserver;
    private Observer<Integer>  mPlayStateObserver;
    private Observer<Long>     mCurrentPosObserver;
    private SongListDialog mSongListDialog;
    private AppActivity mAppActivity;

    public AudioNavView(Context context) {
        this(context, null);
    }

    public AudioNavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioNavView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children must be inflated before bind, because bind looks up each required child and
        // fails if one is missing.
        inflate(getContext(), R.layout.audio_nav_view, this);
        ButterKnife.bind(this);
        // Built after binding because it needs mMusicIcon to be non-null.
        mCoverImg = ImageX.Img.of(mMusicIcon, null)
                             .size(SizeX.dp2px(36))
                             .holder(R.drawable.place_holder_music_play)
                             .isNotGif(true);
    }
    

    /**
     * Also calls onResume directly. When addObserver later brings this observer up to an already
     * resumed activity, that ON_RESUME finds the flag set and returns.
     */
    public void attachActivity(AppActivity activity) {
        mAppActivity = activity;
        mAppActivity.getLifecycle()
                    .addObserver(this);
        onResume();
    }

    @OnClick({R.id.music_bottom_play_stop, R.id.container_cl, R.id.music_bottom_songlist})
    public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.music_bottom_play_stop) {// 播放/暂停
            HiAudioMgr.getPlayer().toggle();
        }
        else if (id == R.id.container_cl) {
            // Records the global control bar as the entry point in the shared tracking field, then
            // opens the player screen with an empty Bundle and starts playback.
            TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_global_ctrl";
            HiAudioMgr.getUiLauncher().launch(new Bundle());
            HiAudioMgr.getPlayer().play();
        }
        else if (id == R.id.music_bottom_songlist) { // 播放列表
            // The dialog is built on the first tap and reused after that. It is given
            // mAppActivity, so attachActivity must have run first.
            if (mSongListDialog == null) {
                mSongListDialog = new SongListDialog(mAppActivity);
            }
            mSongListDialog.show();
        }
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
                // Null sources are ignored, so the previous title and cover stay in place.
                if (data != null) {
                    mMusicName.setText(data.title);
                    ImageX.load(mCoverImg.url(data.cover));
                }
            };
        }
        // With the activity as owner, LiveData delivers only while it is at least started and
        // drops the observer when it is destroyed, so nothing is removed by hand.
        audioState.audioSrc
                .observe(mAppActivity, mAudioSrcObserver);
        if (mPlayStateObserver == null) {
            mPlayStateObserver = integer -> {
                audioState.playState.value().intValue();
            };
        }
        audioState.playState
                .observe(mAppActivity, mPlayStateObserver);
        if (mPlayingObserver == null) {
            mPlayingObserver = isPlaying -> {
                // A null value is treated as stopped.
                if (isPlaying != null && isPlaying) {
                    mPlayStop.setImageResource(R.drawable.music_bottom_playing);
                }
                else {
                    mPlayStop.setImageResource(R.drawable.music_bottom_stop);
                }
            };
        }
        audioState.isPlaying
                .observe(mAppActivity, mPlayingObserver);
        if (mCurrentPosObserver == null) {
            // The local named duration holds the current position. The bar shows position over
            // total as a percent, for example 30000 of 120000 gives 0.25 * 100 = 25.
            mCurrentPosObserver = position -> {
                Long duration = audioState.currentPosition.getValue();
                Number total = audioState.duration.getValue();
                // A missing or non-positive total resets the bar to 0 instead of dividing by it.
                if (total == null || total.longValue() <= 0) {
                    mProgressView.setCurrent(0);
                    return;
                }
                // The cast truncates: 59999 of 120000 gives 49.99, which is shown as 49.
                int progress = (int) ((duration * 1.0f / audioState.duration.getValue()) * 100);
                mProgressView.setCurrent(progress);
            };
        }
        audioState.currentPosition
                .observe(mAppActivity, mCurrentPosObserver);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }
}
