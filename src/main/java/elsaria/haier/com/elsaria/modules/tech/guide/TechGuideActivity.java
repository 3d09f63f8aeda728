/*
 * Plays a tech pack's guide audio through an IAudioPlayer obtained from MediaManager, and shows it
 * with a rotating cover, a circular seek bar, a time label and looping cloud and wave animations.
 * The player pushes MediaStatus events to update(), which dispatches them by event code.
 * Separately, a ProgressHandler polls the player every 50 ms into the cached MediaStatus to
 * refresh the time and seek bar. EventBus TechEvent messages can restart, pause or close the page,
 * and reaching the ended state opens the practice page. The click and event handlers use fields
 * that init() creates, and onDestroy unregisters and releases them.
 */
package elsaria.haier.com.elsaria.modules.tech.guide;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.LogX;
import com.allevia.common.x.RecycleX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.StringX;
import com.allevia.common.x.ViewX;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity;
import elsaria.haier.com.elsaria.common.dialog.MsgDialog;
import elsaria.haier.com.elsaria.common.dialog.ShareDialog;
import elsaria.haier.com.elsaria.common.inject.PageInject;
import elsaria.haier.com.elsaria.modules.music.event.MusicEvent;
import elsaria.haier.com.elsaria.modules.music.plus.RotateCoverAnimator;
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaEventObserver;
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaManager;
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaModel;
import elsaria.haier.com.elsaria.modules.music.plus.core.MediaStatus;
import elsaria.haier.com.elsaria.modules.music.plus.core.player.IAudioPlayer;
import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.event.TechEvent;
import elsaria.haier.com.elsaria.modules.tech.model.TechPackBean;
import elsaria.haier.com.elsaria.route.HRouter;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;
import elsaria.haier.com.elsaria.view.CircleSeekBar;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * Implements MediaEventObserver so the player can call update() once init() has registered this
 * activity.
 */
@MvpV(layout = R.layout.tech_guide_activity, p = TechGuidePresenter.class)
@PageInject(name = "科学岛播放页面")
public class TechGuideActivity extends HaierActivity<TechContract.GuideP>
        implements TechContract.GuideV, MediaEventObserver {

    @BindView(R.id.status_bar_view)
    View         mStatusBarView;
    @BindView(R.id.cover_iv)
    ImageView    mCoverIv;
    /**
     * These three views are scaled together as one pressed unit when the bottom card is touched.
     */
    @BindViews({R.id.bottom_bg_view, R.id.comment_tv, R.id.star_ll})
    List<View>   mCommentViews;
    /**
     * The play icon, its loading spinner and its background are scaled together while the play
     * button is held.
     */
    @BindViews({R.id.play_iv, R.id.play_loading_pb, R.id.play_bg_iv})
    List<View>   mPlayViews;
    @BindView(R.id.cloud_iv1)
    ImageView    mCloudIv1;
    @BindView(R.id.cloud_iv2)
    ImageView    mCloudIv2;
    @BindView(R.id.cloud_iv3)
    ImageView    mCloudIv3;
    @BindView(R.id.title_tv)
    TextView     mTitleTv;
    @BindView(R.id.time_tv)
    TextView     mTimeTv;
    @BindView(R.id.comment_tv)
    TextView     mBottomCommentTv;
    @BindView(R.id.pre_iv)
    ImageView    mPreIv;
    @BindView(R.id.next_iv)
    ImageView    mNextIv;
    @BindView(R.id.play_iv)
    ImageView    mPlayIv;
    @BindView(R.id.collect_iv)
    ImageView    mCollectIv;
    @BindView(R.id.progress_sb)
    CircleSeekBar mProgressSb;
    @BindView(R.id.star_ll)
    LinearLayout mStarLl;
    @BindView(R.id.play_loading_pb)
    ProgressBar  mLoadingPb;
    @BindView(R.id.circle_wave_view)
    View         mCircleWaveView;

    /**
     * Created and first triggered in init(); each message it handles posts the next one, forming a
     * polling loop.
     */
    private Handler mProgressHandler;
    /**
     * Recorded in preViewAttach(); init() reads it to decide whether the status bar placeholder
     * stays visible.
     */
    private boolean mIsCanTranslucent;

    private IAudioPlayer          mAudioPlayer;
    /**
     * Shared by two paths: onPlayStateChanged stores the last playing flag and state here to
     * detect changes, and updateProgressShow writes position numbers here before rendering them.
     */
    private MediaStatus           mCacheMediaStatus;
    private RotateCoverAnimator   mRotateCoverAnimator;

    private ObjectAnimator        mWaveAnimator;
    private ObjectAnimator        mCloud1Animator;
    private ObjectAnimator        mCloud2Animator;
    private ShareDialog           mShareDialog;

    /**
     * putExtra needs a Serializable or Parcelable value, so TechPackBean must implement one of
     * them for this call to compile.
     */
    public static void startActivity(Context context, TechPackBean bean) {
        Intent intent = new Intent(context, TechGuideActivity.class);
        intent.putExtra("KEY_TECH_PACK", bean);
        context.startActivity(intent);
    }

    @Override
    public boolean preViewAttach() {
        // Translucency is decided before the view is attached, so init() can later hide the
        // placeholder when it is unsupported.
        mIsCanTranslucent = BarUI.canTranslucent(this);
        if (mIsCanTranslucent) {
            BarUI.translucent(this);
        }
        return super.preViewAttach();
    }

    @Override
    public void updateInitShow(TechPackBean techPackBean) {
        mBottomCommentTv.setText(techPackBean.getExperimentTitle());
        // Draws five star slots, filled according to the experiment difficulty converted through
        // SafeType.integer.
        HViewX.addRatingStar(5, SafeType.integer(techPackBean.getExperimentDifficulty()), mStarLl);
    }

    @Override
    public void init() {
        // Without a translucent bar the content does not sit under the status bar, so the
        // placeholder that reserves that space is hidden.
        if (!mIsCanTranslucent) {
            ViewX.setVisibility(mStatusBarView, View.GONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BarUI.translucent(getActivity());
            BarUI.setStatusBarDarkMode(getActivity());
        }

        initAnimation();

        // Handler's no-argument constructor binds to the calling thread's looper, so this message
        // is queued rather than handled at once. If init() runs on the main thread,
        // mCacheMediaStatus below therefore exists before the first poll reads it.
        mProgressHandler = new ProgressHandler(this);
        mProgressHandler.sendEmptyMessage(0);
        mCacheMediaStatus = new MediaStatus();

        mAudioPlayer = MediaManager.getInst().obtain(getContext());

        mRotateCoverAnimator = new RotateCoverAnimator();
        // Attaches the cover view to the rotation animator. onPlayStateChanged later resumes or
        // pauses the rotation as playback starts or stops.
        mRotateCoverAnimator.resetView(mCoverIv);

        mProgressSb.setOnSeekBarChangeListener(new CircleSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircleSeekBar seekBar, float progress, boolean fromUser) {
                // Only drags by the user become seeking previews. The real seek happens when the
                // finger lifts.
                if (fromUser && seekBar != null) {
                    mAudioPlayer.seeking(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(CircleSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(CircleSeekBar seekBar) {
                if (seekBar != null) {
                    // Seeks to the percent where the thumb was released, and resumes a paused
                    // player so that dragging also restarts playback.
                    mAudioPlayer.seekTo(-1, seekBar.getProgressPercent());
                    if (!mAudioPlayer.isPlaying()) {
                        mAudioPlayer.resume();
                    }
                }
            }
        });
        // Registered last, after the cache and the rotation animator exist, because callbacks may
        // use both.
        mAudioPlayer.registerEventCallback(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTechEvent(TechEvent event) {
        // Messages not listed here are ignored. START_AUDIO uses the same seekTo(0, 0) call that
        // the play button uses to replay after the end.
        switch (event.msg) {
            case "START_AUDIO":
                mAudioPlayer.seekTo(0, 0);
                break;
            case "FINISH_GUIDE":
                X.finish(getActivity());
                break;
            case "PAUSE_AUDIO":
                mAudioPlayer.pause();
                break;
        }
    }

    /**
     * Cloud 1 drifts from -100 to 150 px over 11 s and slows near the end; cloud 2 drifts from -50
     * to 200 px over 9 s and speeds up. Both fade from 0 to 1 and back to 0, then restart from the
     * left. The wave pulses between scale 0.95 and 1.2 every 3 s, reversing each cycle. All three
     * loop forever, so onDestroy must release them.
     */
    private void initAnimation() {
        // 云朵动画
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("translationX", -50f, 200f);
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("translationX", -100f, 150f);
        PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0f);

        PropertyValuesHolder holder4 = PropertyValuesHolder.ofFloat("scaleX", 0.95f, 1.2f);
        PropertyValuesHolder holder5 = PropertyValuesHolder.ofFloat("scaleY", 0.95f, 1.2f);
        mCloud1Animator = ObjectAnimator.ofPropertyValuesHolder(mCloudIv1, holder1, holder3);
        mCloud1Animator.setRepeatCount(ValueAnimator.INFINITE);
        mCloud1Animator.setRepeatMode(ValueAnimator.RESTART);
        mCloud1Animator.setInterpolator(new DecelerateInterpolator());
        mCloud1Animator.setDuration(11000).start();

        mCloud2Animator = ObjectAnimator.ofPropertyValuesHolder(mCloudIv2, holder2, holder3);
        mCloud2Animator.setRepeatCount(ValueAnimator.INFINITE);
        mCloud2Animator.setRepeatMode(ValueAnimator.RESTART);
        mCloud2Animator.setInterpolator(new AccelerateInterpolator());
        mCloud2Animator.setDuration(9000).start();

        mWaveAnimator = ObjectAnimator.ofPropertyValuesHolder(mCircleWaveView, holder4, holder5);
        mWaveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mWaveAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mWaveAnimator.setInterpolator(new DecelerateInterpolator());
        mWaveAnimator.setDuration(3000).start();
    }

    @OnClick({
            R.id.back_iv, R.id.pre_iv, R.id.play_iv,
            R.id.next_iv, R.id.bottom_bg_view, R.id.collect_iv,R.id.star_ll,R.id.comment_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.bottom_bg_view:
                startPracticePage();
                break;
            case R.id.pre_iv:
                mAudioPlayer.previous(true);
                break;
            case R.id.next_iv:
                mAudioPlayer.next(true);
                break;
            case R.id.play_iv:
                // A music pause event is posted before toggling, whichever way the toggle goes.
                MusicEvent.postPauseEvent();
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    // 4: playback has ended
                    if (mCacheMediaStatus.getMediaState() == 4) {
                        mAudioPlayer.seekTo(0, 0);
                    } else {
                        mAudioPlayer.resume();
                    }
                }
                break;
        }
    }

    @OnTouch({
            R.id.next_iv, R.id.bottom_bg_view, R.id.play_iv, R.id.pre_iv
    })
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.pre_iv:
            case R.id.next_iv:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setScaleX(0.8f);
                    v.setScaleY(0.8f);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                }
                break;
            case R.id.bottom_bg_view:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    for (View view : mCommentViews) {
                        view.setScaleX(0.95f);
                        view.setScaleY(0.95f);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    for (View view : mCommentViews) {
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                    }
                }
                break;
            case R.id.play_iv:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    for (View view : mPlayViews) {
                        view.setScaleX(0.95f);
                        view.setScaleY(0.95f);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    for (View view : mPlayViews) {
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                    }
                }
                break;
        }
        // Returning false leaves the touch unconsumed, so the @OnClick handler for the same view
        // still fires.
        return false;
    }

    @Override
    public void update(@Nonnull MediaStatus mediaModel) {
        // Dispatches by event code: 1 updates the seek bar, 2 the play state, 3 the next mode, 4
        // the current item and 5 the data source. Any other code does nothing.
        switch (mediaModel.getEventCode()) {
            case 3:
                LogX.e("响应下首模式变化事件");
                onNextModeChanged(mediaModel);
                break;
            case 4:
                LogX.e("响应窗口变化事件");
                onIndexChanged(mediaModel);
                break;
            case 5:
                LogX.e("响应数据源变化事件");
                onDataSourceChanged(mediaModel);
                break;
            case 2:
                LogX.e("响应状态变化事件");
                onPlayStateChanged(mediaModel);
                break;
            case 1:
                onProgressSeeking(mediaModel);
                break;
        }
    }

    private void onDataSourceChanged(MediaStatus mediaModel) {
    }

    /**
     * A status without a model is ignored. Otherwise the cover is loaded at 128 dp square, the
     * title is set and the time label is reset until the next poll refreshes it.
     */
    private void onIndexChanged(MediaStatus mediaModel) {
        MediaModel model = mediaModel.getMediaModel();
        if (model == null)
            return;
        int size = SizeX.dp2px(128);
        Glide.with(getContext())
             .load(model.getCoverUrl())
             .apply(RequestOptions
                     .overrideOf(size, size)
                     .placeholder(R.drawable.place_holder_music_play))
             .into(mCoverIv);
        mTimeTv.setText("00:00/00:00");
        mTitleTv.setText(model.getTitle());
    }

    private void onNextModeChanged(MediaStatus mediaModel) {
    }

    private void startPracticePage() {
        // Opens the experiment for this pack, tagged with a fixed source string, and pauses audio
        // that is still playing so it does not continue behind the practice page.
        HRouter.startTechExperAct(getContext(), getPresenter().getTechPackBean().getExperimentId(), "exper_view_from_home");
        if (mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        }
    }

    /**
     * The loading spinner follows every state event. The rest runs only when the playing flag
     * differs from the cached one. For example, playing true then false with state 4 finishes and
     * opens practice. If the ended event arrives while the cache already says not playing, the
     * method returns early and nothing opens.
     */
    private void onPlayStateChanged(MediaStatus status) {
        // 2: buffering
        if (status.getMediaState() == 2) {
            ViewX.setVisibility(mLoadingPb, View.VISIBLE);
            mPlayIv.setBackgroundColor(Color.TRANSPARENT);
        } else {
            ViewX.setVisibility(mLoadingPb, View.GONE);
            mPlayIv.setBackgroundResource(R.drawable.bg_audio_play_btn);
        }
        if (mCacheMediaStatus.getPlaying() == status.getPlaying()) {
            return;
        }

        mCacheMediaStatus.setMediaState(status.getMediaState());
        mCacheMediaStatus.setPlaying(status.getPlaying());

        if (status.getPlaying()) {
            mRotateCoverAnimator.resume();
            mPlayIv.setImageResource(R.drawable.icon_musicv2_pause);
        } else {
            mRotateCoverAnimator.pause();
            mPlayIv.setImageResource(R.drawable.icon_musicv2_play);
        }

        // This check runs only after a playing-flag change has passed the early return above.
        if (status.getMediaState() == 4) {
            // 播放结束了 跳转练习
            getPresenter().finishPlay();
            startPracticePage();
        }
    }

    /**
     * Scales to a whole percent: 30000 ms of 120000 ms gives 25, and buffered 60000 ms gives 50.
     * When both duration and position are 0, the float division yields NaN, which casts to 0.
     */
    private void onProgressSeeking(MediaStatus status) {
        long    currentPos  = status.getCurrentPosition();
        long    duration    = status.getDuration();
        long    bufferedPos = status.getBufferedPosition();
        mProgressSb.setProgress((int) ((currentPos * 1F / duration) * 100));
        mProgressSb.setSecondProgress((int) ((bufferedPos * 1F / duration) * 100));
    }

    /**
     * Skipped while the user is dragging, so polling does not pull the thumb away from the finger.
     */
    private void onProgressChanged(MediaStatus status) {
        if (mProgressSb.isTracking())
            return;

        long currentPos  = status.getCurrentPosition();
        long duration    = status.getDuration();
        long bufferedPos = status.getBufferedPosition();

        // Positions are in milliseconds and are truncated to whole seconds before formatting, so
        // 65400 ms becomes 65 s.
        mTimeTv.setText(
                StringX.format("%s/%s", FormatUtils.formatSeconds(currentPos / 1000),
                                      FormatUtils.formatSeconds(duration / 1000)));

        // Unlike onProgressSeeking, this passes a fraction from 0 to 1: 30000 of 120000 gives
        // 0.25.
        mProgressSb.setProgress(currentPos * 1F / duration);
        mProgressSb.setSecondProgress(bufferedPos * 1F / duration);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before pause keeps any event raised by that pause from reaching this
        // destroyed activity.
        mAudioPlayer.unregisterEventCallback(this);
        mAudioPlayer.pause();
        RecycleX.recycle(mProgressHandler);
        RecycleX.recycle(mRotateCoverAnimator);
        // The infinite animators started in initAnimation are released here, together with the
        // polling handler and the cover rotation.
        RecycleX.recycle(mWaveAnimator, mCloud1Animator, mCloud2Animator);
    }

    @Override
    public void onBackPressed() {
        // The back arrow also routes here. Unless the pack is marked as finished, a confirmation
        // dialog appears; only confirming closes the page, and cancelling keeps playback.
        if(getPresenter().getTechPackBean().isPlayEnd()){
            super.onBackPressed();
        }else{
            MsgDialog.create(getContext())
                    .setContent("有趣的故事还没有结束呢，真的要退出吗？")
                    .setConfirm("确认", dialog -> {
                        super.onBackPressed();
                    })
                    .setCancel("取消")
                    .show();
        }
    }

    /**
     * Copies the player's duration, position and buffer into the cache, then renders them through
     * onProgressChanged.
     */
    private void updateProgressShow() {
        mCacheMediaStatus.setDuration(mAudioPlayer.getDuration());
        mCacheMediaStatus.setCurrentPosition(mAudioPlayer.getCurrentPosition());
        mCacheMediaStatus.setBufferedPosition(mAudioPlayer.getBufferPosition());
        onProgressChanged(mCacheMediaStatus);
    }

    // Polls the player every 50 ms to refresh the progress display
    private static class ProgressHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding the activity in memory.
         */
        private WeakReference<TechGuideActivity> mWeakRef;

        ProgressHandler(TechGuideActivity activity) {
            mWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each handled message refreshes once and queues exactly one follow-up, so there is a
            // single chain. It stops once the activity has been collected, because no further
            // message is posted.
            if (mWeakRef.get() != null) {
                mWeakRef.get().updateProgressShow();
                sendEmptyMessageDelayed(0, 50);
            }
        }
    }
}
