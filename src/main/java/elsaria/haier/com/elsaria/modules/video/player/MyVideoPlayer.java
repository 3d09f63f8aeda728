/*
 * Extends the JzvdStd player to drive the video screen of VideoPlayActivity. It adds share,
 * collect, download, episode, lock, clarity and TV-casting controls, and it runs a paywall that
 * rewinds and pauses paid items for users whose seed tag is not 1. It saves play history to a
 * buffer and a database, and on completion it moves to the next episode or posts a play-next
 * event. init captures the presenter and views once; setUp runs for each new source to read the
 * saved position, reset the save throttles, lay out controls for the screen mode and schedule a
 * record event. onProgress ticks then drive the paywall, the resume label and history saving, and
 * onVideoEvent reacts to app-wide charging, download and casting events.
 */
package elsaria.haier.com.elsaria.modules.video.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZUserActionStd;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.video.bean.VideoDetailBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.util.SafeType;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.allevia.common.able.Destroyable;
import com.allevia.common.mgrs.KVMgr;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.NetX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.StringX;
import com.allevia.common.x.ToastX;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.social.core.model.ShareObj;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.comment.event.CommentEvent;
import elsaria.haier.com.elsaria.modules.video.VideoPlayActivity;
import elsaria.haier.com.elsaria.modules.video.VideoPlayContract;
import elsaria.haier.com.elsaria.modules.video.data.VideoItemEntity;
import elsaria.haier.com.elsaria.modules.video.data.VideoListDbUtils;
import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;
import elsaria.haier.com.elsaria.modules.video.popupwindow.VideoDownLoadPw;
import elsaria.haier.com.elsaria.modules.video.popupwindow.VideoEpisodePw;
import elsaria.haier.com.elsaria.modules.video.popupwindow.VideoSharePw;
import elsaria.haier.com.elsaria.sdks.lebo.LeLinkHelper;
import elsaria.haier.com.elsaria.sdks.lebo.LeboMgr;
import elsaria.haier.com.elsaria.utils.HUtils;

/**
 * Implements Destroyable so the host can call onDestroy, which drops pending callbacks, the static
 * user-action hook and the presenter; onDetachedFromWindow repeats part of that cleanup.
 */
public class MyVideoPlayer extends JzvdStd implements Destroyable {

    private final Handler mHandler = new Handler();
    /**
     * Pixel sizes computed once at the end of init. setUp uses them as margins on the
     * resume-progress label: 110 dp left in fullscreen, 76 dp left in normal screen, and 35 dp
     * bottom in both.
     */
    private int dp110;
    private int dp35;
    private int dp76;

    /**
     * Views of the casting control bar (start icon, progress, current and total time). They are
     * exposed through getters so code outside this class can update progress while video plays on
     * a TV.
     */
    private View            mTvControlLayout;
    private ConstraintLayout mTvProgressLayout;
    private SeekBar mTvProgress;
    private ImageView       mTvStartIv;
    private TextView        mTvCurrentTv;
    private TextView        mTvTotalTv;

    public RelativeLayout getPlayerRootView() {
        return mRootView;
    }

    private RelativeLayout mRootView;

    private ImageView mShareIv;
    private ImageView mStoreIv;
    private ImageView mDownloadIv;
    private TextView  mAllEpisode;
    private ImageView mNextEpisode;
    private LinearLayout    mNoWifiLayout;
    private TextView        mNoWifiTv;
    /**
     * Paywall views are public so the activity can fill in prices and toggle them; onProgress and
     * the EVENT_CHARGING_END event hide mChargingLayout.
     */
    public  ConstraintLayout mChargingConfirm;
    public  TextView mNewPriceTv;
    public  TextView mOldPirceTv;
    //按钮
    private ImageView mLeboPlay;
    private TextView  mHisProgressTv;
    private ImageView mLocker;
    private ImageView mBack;
    private ProgressBar mLoading;
    private TextView    mStopPlayOnTv;
    private TextView    mClarityOnTV;
    private TextView    mChangeTv;
    private ImageView       mCenterStartIv;
    private TextView        mTvTextHint;
    private TextView        mBtnWifiPlay;
    public LinearLayout mChargingLayout;

    /**
     * Whether playback is the user's intent. Start clicks, startVideo and the pause/resume
     * callbacks of JZUserActionStdImpl set it; closing the share popup reads it to decide whether
     * to resume.
     */
    public boolean       mIsUserPlaying;
    private Context      mContext;
    private VideoPlayActivity  mActivity;
    private TextView           mLoadingTv;
    private LeLinkHelper       mLeLinkHelper;
    private VideoPlayContract.P mPresenter;
    /**
     * Cached once in init from the activity. True means a downloaded file: network-only controls
     * are hidden, the mobile-data prompt is skipped, and completion posts a play-next event
     * instead of asking the presenter.
     */
    private boolean isLocal;
    private View              mNowifiButton;
    /**
     * Formatted size of the stream at the current clarity index, filled by initVideoSize and shown
     * in the mobile-data prompt.
     */
    private String            mCurrentVideoSize;
    /**
     * Set once the paywall has rewound and paused, so onProgress does not rewind again on every
     * tick; onStatePlaying clears it, so each resume of a paid item for a non-member is rewound
     * once more.
     */
    private boolean isNoPay=false;
    /**
     * Second at the last buffered history write; savePlayHistory skips ticks within 2 seconds of
     * it. Reset to 0 in setUp for each new source.
     */
    private int     lastSecond;
    /**
     * Second at the last database flush, reset to 0 in setUp; a flush happens only when the
     * current second is more than 2 away from it.
     */
    private int     lastSaveDb;
    /**
     * True while the "continue from last time" label applies. seekToInAdvance sets it when a saved
     * position exists, and onProgress clears it once playback passes the third second.
     */
    private boolean isPlayProgress = false;
    /**
     * Screen-lock flag. While true, onTouch only shows the lock icon, the three gesture dialogs
     * return early, and setAllControlsVisiblity leaves the containers untouched.
     */
    private boolean isLock         = false;
    /**
     * Posted 5 seconds after each setUp and removed before each repost, so quick source changes
     * leave at most one pending; onDestroy removes it as well.
     */
    private Runnable isFirstPostRunnable = () -> VideoEvent.postVideoRecord();

    public MyVideoPlayer(Context context) {
        super(context);
    }
    public  View getTvControlLayout(){
        return mTvControlLayout;
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The context is cast straight to VideoPlayActivity, so this player only works hosted in that
     * activity; any other context throws ClassCastException here. The presenter, the LeLink helper
     * and the local flag are read once, views are looked up, and visibility is then set by mode.
     */
    @Override
    public void init(final Context context) {
        super.init(context);
        com.telvarix.component.basic.foundation.X.registerEvent(this);

        mContext = context;
        mActivity = (VideoPlayActivity) context;
        mPresenter = mActivity.getPresenter();
        mLeLinkHelper = LeboMgr.getLelinkHelper();
        isLocal = mActivity.isLocalVideo();
        //初始化View
        mRootView = findViewById(R.id.video_player_root_view);
        mShareIv = findViewById(R.id.video_player_share_iv);
        mStoreIv = findViewById(R.id.video_player_store_iv);
        mDownloadIv = findViewById(R.id.video_player_download_iv);
        mAllEpisode = findViewById(R.id.video_player_choose_episode);
        mNextEpisode = findViewById(R.id.videoplayer_next_episode);
        mNoWifiLayout = (LinearLayout) findViewById(R.id.no_wifi_play_layout);
        mNoWifiTv = findViewById(R.id.no_wifi_play_tv);
        mRetryLayout = findViewById(R.id.retry_layout);
        mChargingConfirm = findViewById(R.id.purchase_confirm_bg);
        mNewPriceTv = findViewById(R.id.new_price_tv);
        mOldPirceTv = findViewById(R.id.old_price_tv);
        mChargingLayout = findViewById(R.id.charging_layout);
        mNowifiButton = findViewById(R.id.no_wifi_play_btn);
        // Both fields hold the same button. In online mode with no network its listener is
        // cleared; showWifiDialog later gives it the "play on mobile data" listener.
        mBtnWifiPlay = findViewById(R.id.no_wifi_play_btn);
        mLocker = findViewById(R.id.video_player_lock_view);
        mLoading = findViewById(R.id.loading);
        mBack = findViewById(R.id.back);
        mHisProgressTv = findViewById(R.id.play_progress_tv);
        mStopPlayOnTv = findViewById(R.id.video_player_stop);
        mClarityOnTV = findViewById(R.id.video_player_clarity_tv);
        mChangeTv = findViewById(R.id.video_player_change_tv);
        mCenterStartIv = findViewById(R.id.center_start_iv);
        mLoadingTv = findViewById(R.id.loading_tv);
        mLeboPlay = findViewById(R.id.video_player_lebo_play);
        mTvControlLayout = findViewById(R.id.layout_tv_play);
        mTvProgressLayout = findViewById(R.id.progress_layout);
        mTvProgress = findViewById(R.id.tv_play_progress);
        mTvStartIv = findViewById(R.id.tv_play_start_iv);
        mTvCurrentTv = findViewById(R.id.tv_play_current);
        mTvTotalTv = findViewById(R.id.tv_play_total);
        mTvTextHint = findViewById(R.id.text_tv_playing);
        mTvTextHint.setTextColor(Color.RED);
        initClick();
        //提示可支付视频
        mChargingConfirm.setOnTouchListener((view, event) -> {
            HUtils.touchScaleView(view, event, 0.95f);
            return false;
        });


        // Local files: when offline, share, collect and cast are hidden; when online, the
        // presenter is asked for the video bean. Download, cast, next episode and retry are hidden
        // for local files either way.
        if (isLocal) {
            if (!NetX.isNetworkConnected()) {
                mShareIv.setVisibility(INVISIBLE);
                mStoreIv.setVisibility(INVISIBLE);
                mLeboPlay.setVisibility(INVISIBLE);
            } else {
                if (mPresenter != null) {
                    mPresenter.getVideoBean();

                }
            }
            mDownloadIv.setVisibility(INVISIBLE);
            mLeboPlay.setVisibility(GONE);
            mNextEpisode.setVisibility(INVISIBLE);
            mRetryLayout.setVisibility(INVISIBLE);
        } else {
            // Online mode: with no network the retry layout is shown at once. The user-action hook
            // and the progress flag are then set in both cases.
            if (!NetX.isNetworkAvailable()) {
                mRetryLayout.setVisibility(VISIBLE);
                mNowifiButton.setOnClickListener(null);
            }
            // Jzvd holds this hook statically, so the last online player set up receives
            // pause/resume actions; it is cleared again in onDetachedFromWindow and onDestroy.
            Jzvd.setJzUserAction(new JZUserActionStdImpl(this));
            // Turns off the base player's static SAVE_PROGRESS flag; the resume position here
            // comes from the local database through seekToInAdvance, and savePlayHistory writes
            // it.
            Jzvd.SAVE_PROGRESS = false;
        }

        dp110 = SizeX.dp2px(110);
        dp35 = SizeX.dp2px(35);
        dp76 = SizeX.dp2px(76);
    }

    /**
     * After the user releases the seek bar, the loading text and spinner show until the new
     * position plays; changeUiToPlayingClear hides the text again.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        mLoadingTv.setVisibility(VISIBLE);
        loadingProgressBar.setVisibility(VISIBLE);
    }

    /**
     * Every extra control routes to onClick below. The lock icon starts unselected to match isLock
     * being false.
     */
    private void initClick() {
        mLeboPlay.setOnClickListener(this);
        mHisProgressTv.setOnClickListener(this);
        mLocker.setOnClickListener(this);
        mShareIv.setOnClickListener(this);
        mStoreIv.setOnClickListener(this);
        mDownloadIv.setOnClickListener(this);
        mAllEpisode.setOnClickListener(this);
        mNextEpisode.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mChangeTv.setOnClickListener(this);
        mClarityOnTV.setOnClickListener(this);
        mStopPlayOnTv.setOnClickListener(this);
        mLocker.setSelected(false);
        mTvStartIv.setOnClickListener(this);
        mCenterStartIv.setOnClickListener(this);
    }

    /**
     * With no data source set, every click ends with a network-error toast before the base class
     * sees it, so no control works until setUp has supplied a source.
     */
    @Override
    public void onClick(View v) {
        if (jzDataSource == null) {
            ToastX.show("网络错误,当前播放地址无效");
            return;
        }
        super.onClick(v);
        // Runs after super.onClick, so currentState is the state the base handling left. A start
        // click that leaves the player PLAYING marks user intent; one that leaves it paused,
        // normal or completed clears it.
        if (v.getId() == R.id.start) {
            if (currentState == Jzvd.CURRENT_STATE_NORMAL) {
                mIsUserPlaying = false;
            } else if (currentState == Jzvd.CURRENT_STATE_PLAYING) {
                mIsUserPlaying = true;
            } else if (currentState == Jzvd.CURRENT_STATE_PAUSE) {
                mIsUserPlaying = false;
            } else if (currentState == Jzvd.CURRENT_STATE_AUTO_COMPLETE) {
                mIsUserPlaying = false;
            }
        }

        switch (v.getId()) {
            case R.id.back:
                // Local playback has no smaller screen to return to, so back closes the activity;
                // online playback calls backPress instead.
                if (isLocal) {
                    ((Activity) mContext).finish();
                } else {
                    backPress();
                }
                break;
            case R.id.videoplayer_next_episode:
                if (mPresenter != null) {
                    mPresenter.nextEpisode();

                    // Called right after asking the presenter for the next episode, so the old
                    // episode's progress and time do not carry over to the new one.
                    resetProgressAndTime();

                }
                break;
            case R.id.video_player_share_iv:
                if (mPresenter == null) return;
                showSharePop();
                break;
            case R.id.video_player_choose_episode:
                if (mPresenter != null) {
                    // Flags the current item as playing before the episode popup is built from the
                    // same presenter.
                    mPresenter.getCurVideoItem().setPlaying(true);
                    VideoEpisodePw episodePw = new VideoEpisodePw(mContext, mPresenter);
                    episodePw.setBackgroundDrawable(null);
                    episodePw.showAtLocation(mRootView, Gravity.RIGHT, 0, 0);
                }
                break;
            case R.id.video_player_store_iv:
                if (mPresenter == null) return;
                // The collect toggle is asynchronous. The callback checks mStoreIv before use and
                // selects the icon only when getIsCollect() returns 1.
                mPresenter.toggleCollect(isSuccess -> {
                    if (mStoreIv == null) return;
                    mStoreIv.setSelected(1 == isSuccess.getIsCollect());
                });
                break;
            case R.id.video_player_lock_view:
                // Unlocking restores only the top and bottom containers; the centre start icon
                // comes back when changeUiToPauseShow next runs. Locking also hides that icon.
                if (isLock) {
                    isLock = false;
                    mLocker.setSelected(false);
                    topContainer.setVisibility(VISIBLE);
                    bottomContainer.setVisibility(VISIBLE);
                } else {
                    isLock = true;
                    mLocker.setSelected(true);
                    topContainer.setVisibility(INVISIBLE);
                    mCenterStartIv.setVisibility(INVISIBLE);
                    bottomContainer.setVisibility(INVISIBLE);
                }
                break;
            case R.id.video_player_download_iv:
                if (mPresenter == null) return;
                VideoDownLoadPw downloadPw = new VideoDownLoadPw(mContext, mPresenter, mActivity.getDownloadPrepareMvpView(), mRootView);
                downloadPw.setBackgroundDrawable(null);
                downloadPw.showAtLocation(mRootView, Gravity.RIGHT, 0, 0);
                break;
            case R.id.video_player_lebo_play:
                // Casting from the player: pause local playback, leave fullscreen, then start
                // device search with flag false. The change-device button below passes true and
                // stays in the current screen.
                pauseVideoForNow();
                backPress();
                mActivity.startLeboSearch(false);
                break;
            case R.id.video_player_stop:
                disConnect();
                break;
            case R.id.video_player_change_tv:
                pauseVideoForNow();
                mActivity.startLeboSearch(true);
                break;

            case R.id.retry_btn:
                //在播放时,根据播放的状态做绝对应的事件
                if (jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!jzDataSource.getCurrentUrl().toString().startsWith("file") && !jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                        !NetX.isWifiConnected() && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                // Rebuilds the render surface and hands the same source to the media manager
                // before entering preparing, so playback restarts from scratch on the current
                // clarity.
                initTextureView();
                addTextureView();
                JZMediaManager.setDataSource(jzDataSource);

                onStatePreparing();
                onEvent(JZUserAction.ON_CLICK_START_ERROR);
                break;

            case R.id.video_player_clarity_tv:
                // true selects the casting path of chooseClarity (switch the TV stream); the base
                // clarity button below passes false and changes the local stream.
                chooseClarity(true);
                break;
            case R.id.tv_play_start_iv:
                // Toggles the TV stream through the LeLink helper and swaps the icon to match:
                // pause icon while the TV plays, start icon while it is paused.
                if (mLeLinkHelper.isPause()) {
                    mLeLinkHelper.resume();
                    mTvStartIv.setImageResource(R.drawable.video_player_icon_pause);
                } else {
                    mLeLinkHelper.pause();
                    mTvStartIv.setImageResource(R.drawable.exper_player_start_small);
                }
                break;
            case R.id.center_start_iv:
                startButton.performClick();
                break;

            case R.id.clarity:
                chooseClarity(false);
                break;
            case R.id.play_progress_tv:
                // Tapping the resume label seeks to seekTime, the saved position in milliseconds
                // read by seekToInAdvance.
                JZMediaManager.seekTo(seekTime);
                break;
        }
    }
    /**
     * Stops casting and unlinks before disconnecting, hides the TV bar, and clicks the local start
     * button so playback continues on the phone. It then disconnects every device the helper
     * reports as connected.
     */
    private void disConnect() {
        List<LelinkServiceInfo> connectInfos = mLeLinkHelper.getConnectInfos();
        if (mLeLinkHelper != null && connectInfos != null) {
            mLeLinkHelper.stop();
            mLeLinkHelper.setLink(false);
            mTvControlLayout.setVisibility(INVISIBLE);
            startButton.performClick();

            for (LelinkServiceInfo connectInfo : connectInfos) {
                mLeLinkHelper.disConnect(connectInfo);
            }
        }
    }

    /**
     * Replaces the base gesture handling. It always returns false so other listeners still get the
     * event; while locked it only reveals the lock icon.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int id = v.getId();
        if (isLock) {
            mLocker.setVisibility(VISIBLE);
            return false;
        }
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.i(TAG, "onTouch surfaceContainer actionDown [" + this.hashCode() + "] ");
                    mTouchingProgressBar = true;
                    mDownX = x;
                    mDownY = y;
                    mChangeVolume = false;
                    mChangePosition = false;
                    mChangeBrightness = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.i(TAG, "onTouch surfaceContainer actionMove [" + this.hashCode() + "] ");
                    float deltaX = x - mDownX;
                    float deltaY = y - mDownY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    // Gestures start only in fullscreen, and only once movement passes THRESHOLD
                    // on either axis. Horizontal wins when it reaches THRESHOLD, and is ignored in
                    // the error state. Otherwise a vertical drag on the left half of the screen
                    // changes brightness and one on the right half changes volume.
                    if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                        if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                            if (absDeltaX > THRESHOLD || absDeltaY > THRESHOLD) {
                                cancelProgressTimer();
                                if (absDeltaX >= THRESHOLD) {
                                    // 出错状态下不响应进度拖动
                                    if (currentState != CURRENT_STATE_ERROR) {
                                        mChangePosition = true;
                                        mGestureDownPosition = getCurrentPositionWhenPlaying();
                                    }
                                } else {
                                    //如果y轴滑动距离超过设置的处理范围，那么进行滑动事件处理
                                    if (mDownX < mScreenWidth * 0.5f) {//左侧改变亮度
                                        mChangeBrightness = true;
                                        WindowManager.LayoutParams lp = JZUtils.getWindow(getContext()).getAttributes();
                                        // A negative window brightness means the window follows
                                        // the system setting, so the system value (0–255) is read;
                                        // otherwise the window's 0–1 value is scaled to the same
                                        // 0–255 range.
                                        if (lp.screenBrightness < 0) {
                                            try {
                                                mGestureDownBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                                                Log.i(TAG, "current system brightness: " + mGestureDownBrightness);
                                            } catch (Settings.SettingNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            mGestureDownBrightness = lp.screenBrightness * 255;
                                            Log.i(TAG, "current activity brightness: " + mGestureDownBrightness);
                                        }
                                    } else {//右侧改变声音
                                        mChangeVolume = true;
                                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                    }
                                }
                            }
                        }
                    }
                    if (mChangePosition) {
                        long totalTimeDuration = getDuration();
                        // Seek offset is proportional to drag width. With a 600000 ms video on a
                        // 1920 px screen, dragging 192 px right adds 60000 ms; the result is
                        // capped at the duration.
                        mSeekTimePosition = (int) (mGestureDownPosition + deltaX * totalTimeDuration / mScreenWidth);
                        if (mSeekTimePosition > totalTimeDuration)
                            mSeekTimePosition = totalTimeDuration;
                        String seekTime = JZUtils.stringForTime(mSeekTimePosition);
                        String totalTime = JZUtils.stringForTime(totalTimeDuration);

                        showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration);
                    }
                    if (mChangeVolume) {
                        // Y is inverted so an upward swipe raises the value. A swipe of one third
                        // of the screen height spans the full volume range: with max 15 and height
                        // 1080, 360 px up gives deltaV 15.
                        deltaY = -deltaY;
                        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        int deltaV = (int) (max * deltaY * 3 / mScreenHeight);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0);
                        //dialog中显示百分比
                        int volumePercent = (int) (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / mScreenHeight);
                        showVolumeDialog(-deltaY, volumePercent);
                    }

                    if (mChangeBrightness) {
                        deltaY = -deltaY;
                        // Same one-third-height scale on 0–255. With a start of 128 and 180 px up
                        // on 1080, deltaV is 127 and (128 + 127) / 255 = 1.0, so brightness is set
                        // to 1; the lower bound is 0.01, not 0.
                        int deltaV = (int) (255 * deltaY * 3 / mScreenHeight);
                        WindowManager.LayoutParams params = JZUtils.getWindow(getContext()).getAttributes();
                        if (((mGestureDownBrightness + deltaV) / 255) >= 1) {//这和声音有区别，必须自己过滤一下负值
                            params.screenBrightness = 1;
                        } else if (((mGestureDownBrightness + deltaV) / 255) <= 0) {
                            params.screenBrightness = 0.01f;
                        } else {
                            params.screenBrightness = (mGestureDownBrightness + deltaV) / 255;
                        }
                        JZUtils.getWindow(getContext()).setAttributes(params);
                        //dialog中显示百分比
                        int brightnessPercent = (int) (mGestureDownBrightness * 100 / 255 + deltaY * 3 * 100 / mScreenHeight);
                        showBrightnessDialog(brightnessPercent);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i(TAG, "onTouch surfaceContainer actionUp [" + this.hashCode() + "] ");
                    // On release all dialogs close. A horizontal drag seeks to mSeekTimePosition
                    // and sets both progress bars as percent of duration, using 1 in place of a
                    // zero duration so the division never divides by zero.
                    mTouchingProgressBar = false;
                    dismissProgressDialog();
                    dismissVolumeDialog();
                    dismissBrightnessDialog();
                    if (mChangePosition) {
                        onEvent(JZUserAction.ON_TOUCH_SCREEN_SEEK_POSITION);
                        JZMediaManager.seekTo(mSeekTimePosition);
                        long duration = getDuration();
                        int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
                        progressBar.setProgress(progress);
                    }
                    if (mChangeVolume) {
                        onEvent(JZUserAction.ON_TOUCH_SCREEN_SEEK_VOLUME);
                    }
                    startProgressTimer();
                    startDismissControlViewTimer();

                    if (mChangePosition) {
                        long duration = getDuration();
                        int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
                        bottomProgressBar.setProgress(progress);
                    }
                    //当滑动动作未造成播放进度改变和声音改变，即认为是一次普通的点击 (普通的点击为显示/隐藏top和bottom)
                    if (!mChangePosition && !mChangeVolume) {
                        onEvent(JZUserActionStd.ON_CLICK_BLANK);
                        onClickUiToggle();
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Local files never prompt. An app-wide allowance or the user's stored consent starts playback
     * at once with a data-usage toast. Otherwise the prompt shows mCurrentVideoSize, and its
     * button stores consent so later calls skip the prompt.
     */
    public void showWifiDialog() {
        if (isLocal) {
            return;
        }
        boolean isAllowNoWifi = KvUtil.getBool("USER_ALLOW_NO_WIFI", false);
        if (AppMgr.getAppInfo().isAllowPlayNoWifi()) {
            ToastX.show("当前为移动网络，请注意流量");
            startVideo();
        } else if (isAllowNoWifi) {
            ToastX.show("当前为移动网络，请注意流量");
            startVideo();
        } else {
            mNoWifiTv.setText(Html.fromHtml(StringX.format("当前处于移动网络，播放将消耗<font color='#4986F2'>%s</font>流量", mCurrentVideoSize)));
            mNoWifiLayout.setVisibility(VISIBLE);

            mBtnWifiPlay.setOnClickListener(view -> {
                mNoWifiLayout.setVisibility(GONE);
                KvUtil.putBool("USER_ALLOW_NO_WIFI", true);
                ToastX.show("当前为移动网络，请注意流量");

                startVideo();
            });
        }
    }

    /**
     * From API 19 the window gets the fullscreen flag plus immersive-sticky system UI, so hidden
     * navigation and status bars stay hidden until the user swipes them in.
     */
    public void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT < 19) { // lower api
            ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void changeUrl(JZDataSource jzDataSource, long seekToInAdvance) {
        // After the base switch, setUp is run again with screen 0. That resets the history
        // throttles and overwrites seekToInAdvance, so the caller's position is assigned only
        // after it.
        super.changeUrl(jzDataSource, seekToInAdvance);
        setUp(jzDataSource, 0);
        this.seekToInAdvance = seekToInAdvance;
        initVideoSize();
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        // Pauses the app's audio player first so audio and video do not play together.
        // seekToInAdvance() is read before super.setUp; it sets seekTime and isPlayProgress as
        // side effects.
        if (HiAudioMgr.getAudioState().isPlaying.value()) {
            HiAudioMgr.getPlayer().pause();
        }

        seekToInAdvance = seekToInAdvance();
        super.setUp(jzDataSource, screen);
        lastSecond = 0;
        lastSaveDb = 0;

        // Fullscreen online playback syncs the collect icon from the video detail. The clarity
        // button is shown only when the source has more than one URL; with a single entry it is
        // hidden.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            if (!isLocal) {
                if (mPresenter != null) {
                    VideoDetailBean videoDetail = mPresenter.getVideoDetail();
                    mStoreIv.setSelected(1 == videoDetail.getIsCollect());
                }
            }
            fullscreenButton.setImageResource(R.drawable.jz_shrink);
            fullscreenButton.setVisibility(GONE);
            backButton.setVisibility(VISIBLE);
            tinyBackImageView.setVisibility(INVISIBLE);
            batteryTimeLayout.setVisibility(VISIBLE);
            mLocker.setVisibility(View.VISIBLE);
            if (jzDataSource.urlsMap.size() == 1) {
                clarity.setVisibility(View.GONE);
            } else {
                clarity.setText(jzDataSource.getCurrentKey().toString());
                clarity.setVisibility(View.VISIBLE);
            }
            changeStartButtonSize((int) getResources().getDimension(R.dimen.videoplayer_start_button_w_h_fullscreen));

            RelativeLayout.LayoutParams progressLp = (RelativeLayout.LayoutParams) mHisProgressTv.getLayoutParams();
            progressLp.setMargins(dp110, 0, 0, dp35);
            mHisProgressTv.setLayoutParams(progressLp);


        } else if (currentScreen == SCREEN_WINDOW_NORMAL || currentScreen == SCREEN_WINDOW_LIST) {
            fullscreenButton.setImageResource(R.drawable.video_player_icon_fullscreen);
            backButton.setVisibility(GONE);
            tinyBackImageView.setVisibility(INVISIBLE);
            changeStartButtonSize((int) getResources().getDimension(R.dimen.videoplayer_start_button_w_h_normal));
            batteryTimeLayout.setVisibility(GONE);
            clarity.setVisibility(View.GONE);
            mClarityOnTV.setText(jzDataSource.getCurrentKey().toString());
            //隐藏锁屏
            mLocker.setVisibility(INVISIBLE);
            RelativeLayout.LayoutParams progressLp = (RelativeLayout.LayoutParams) mHisProgressTv.getLayoutParams();
            progressLp.setMargins(dp76, 0, 0, dp35);
            mHisProgressTv.setLayoutParams(progressLp);
            if (!isLocal) {
                // Posted, so these online-only controls are hidden after setUp returns and after
                // any visibility changes made synchronously during it.
                post(() -> {
                    mShareIv.setVisibility(GONE);
                    mStoreIv.setVisibility(GONE);
                    mDownloadIv.setVisibility(GONE);
                    mLeboPlay.setVisibility(GONE);
                    mNextEpisode.setVisibility(GONE);
                    mAllEpisode.setVisibility(GONE);
                    titleTextView.setVisibility(INVISIBLE);
                });
            }
        } else {
            tinyBackImageView.setVisibility(VISIBLE);
            setAllControlsVisiblity(INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE);
            batteryTimeLayout.setVisibility(GONE);
            clarity.setVisibility(View.GONE);
        }

        setSystemTimeAndBattery();
        //清空内存中的播放记录
        KVMgr.memory().putObj("KEYS_VIDEO_PLAY_RECORD_ITEM", null);

        removeCallbacks(isFirstPostRunnable);
        postDelayed(isFirstPostRunnable, 5000);
        initVideoSize();
    }

    /**
     * Maps the current clarity index to the matching file-size getter of the current item: 0
     * plain, 1 high, 2 cut, 3 UHD. Any other index leaves the previous size in place.
     */
    private void initVideoSize() {
        VideoItemBean currentVideo = mActivity.getPresenter().getCurVideoItem();
        switch (jzDataSource.currentUrlIndex) {
            case 0:
                mCurrentVideoSize = HUtils.getCurrentVideoSize(Long.valueOf(currentVideo.getPlayFilesize()));
                break;
            case 1:
                mCurrentVideoSize = HUtils.getCurrentVideoSize(Long.valueOf(currentVideo.getHighPlayFilesize()));
                break;
            case 2:
                mCurrentVideoSize = HUtils.getCurrentVideoSize(Long.valueOf(currentVideo.getCutPlayFilesize()));
                break;
            case 3:
                mCurrentVideoSize = HUtils.getCurrentVideoSize(Long.valueOf(currentVideo.getUhdPlayFilesize()));
                break;

        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);

        // Position is in milliseconds, so 65432 ms gives second 65.
        int second = (int) (position / 1000);
        //如果是收费视频非会员，则回到开头并暂停
        VideoItemBean currentVideo = mActivity.getPresenter().getCurVideoItem();
        // Paywall: for a charging item and a user whose seed tag is not 1, the first tick after
        // entering the playing state rewinds to 0, pauses, leaves fullscreen and hides the
        // fullscreen button. isNoPay keeps later ticks from repeating this until playback starts
        // again.
        if (currentVideo.isCharging() && SafeType.integer(UserMgr.getUser().getSeedTag()) != 1) {
            if (second >= 0 && !isNoPay) {
                JZMediaManager.seekTo(0);
                progressBar.setProgress(0);
                Jzvd.goOnPlayOnPause();
                if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    backPress();
                }
                fullscreenButton.setVisibility(GONE);
                isNoPay = true;
            }
        } else {
            // Free or entitled playback hides the paywall, shows the fullscreen button only
            // outside fullscreen, and saves history.
            mChargingLayout.setVisibility(INVISIBLE);
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                fullscreenButton.setVisibility(GONE);
            } else {
                fullscreenButton.setVisibility(View.VISIBLE);
            }
            savePlayHistory(second, duration);
        }
        //接着播放...
        if (isPlayProgress) {
            if (second < 1) {
                mHisProgressTv.setVisibility(INVISIBLE);
            } else if (second < 4) {
                // seekTime is milliseconds, so it is divided by 1000 before formatting as seconds.
                String resume = "继续上次播放: " + FormatUtils.formatSeconds(seekTime / 1000);
                mHisProgressTv.setText(resume);
                //显示延续播放文本
                mHisProgressTv.setVisibility(View.VISIBLE);
                //显示ui 在暂停下
                bottomContainer.setVisibility(VISIBLE);
                startButton.setVisibility(VISIBLE);
                updateStartImage();

            } else {
                mHisProgressTv.setVisibility(GONE);
                bottomContainer.setVisibility(INVISIBLE);
                isPlayProgress = false;
            }
        }
        //保存播放记录到本地
        if (isLocal) {
            savePlayHistory(second, duration);
        }

    }

    /**
     * Saved resume position in milliseconds, set by seekToInAdvance and read by the resume label
     * and its click.
     */
    private long seekTime;

    // 读取上次播放进度，始终返回0
    private long seekToInAdvance() {
        // Side effects: posts a play-count event, loads the saved entity by item id, converts its
        // play time from seconds to ms, and treats more than 95% watched as finished. For example,
        // playTime 120 and percent 0.4 give seekTime 120000 and isPlayProgress true; percent 0.97
        // gives 0 and false.
        if (mActivity == null) return 0;

        VideoItemBean currentVideo = mActivity.getPresenter().getCurVideoItem();
        if (currentVideo == null) return 0;
        VideoEvent.postVideoPlayCount();

        VideoItemEntity videoByItemId = VideoListDbUtils.getVideoByItemId(currentVideo.getId());
        if (videoByItemId == null) return 0;
        seekTime = videoByItemId.getPlayTime();
        seekTime = seekTime * 1000;
        if (videoByItemId.getPercent() > 0.95) {
            seekTime = 0;
        }

        if (seekTime > 0) {
            isPlayProgress = true;
        } else {
            isPlayProgress = false;
        }


        return 0;
    }

    //播放记录
    private void savePlayHistory(int second, double duration) {
        if (duration <= 0 || second <= 0) return;
        //对于播放比较快的跳过存库
        if (Math.abs(second - lastSecond) <= 2) return;
        if (mActivity == null) return;
        VideoItemBean currentVideo = mActivity.getPresenter().getCurVideoItem();
        if (currentVideo == null) return;
        if (EmptyX.isEmpty(currentVideo.getId())) return;

        VideoItemEntity videoEntity = VideoListDbUtils.convertBeanToEntity(currentVideo);
        if (videoEntity == null) return;
        if (duration <= 0 || second <= 0) return;
        try {
            videoEntity.setPlayTime(second);
            videoEntity.setPercent((second * 1000) / duration);
            //存入数据缓存
            VideoListDbUtils.saveVideoToBuffer(videoEntity);
            //保存到数据库
            lastSecond = second;
            // Each accepted tick goes to the buffer; the database flush happens only when the
            // second has also moved more than 2 from the last flush. Any exception from either
            // save is printed and ignored.
            if (Math.abs(second - lastSaveDb) > 2) {
                VideoListDbUtils.saveVideoToDataBase();
                lastSaveDb = second;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In fullscreen the lock icon follows the top container's visibility. While locked, only the
     * icon's selected state is set and every other control keeps its current visibility; otherwise
     * the changes are posted, so they apply after this call returns.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            post(() -> mLocker.setVisibility(topCon));
        }
        if (isLock) {
            mLocker.setSelected(true);
        } else {
            post(() -> {
                topContainer.setVisibility(topCon);
                bottomContainer.setVisibility(bottomCon);
            });
            post(() -> {
                startButton.setVisibility(startBtn);
                loadingProgressBar.setVisibility(loadingPro);
                thumbImageView.setVisibility(thumbImg);
                bottomProgressBar.setVisibility(bottomPro);
                mRetryLayout.setVisibility(retryLayout);
            });
        }
    }

    @Override
    public void dissmissControlView() {
        // Hides the lock icon along with the base controls, posted so it happens after the base
        // dismissal.
        super.dissmissControlView();
        if (mLocker.getVisibility() == VISIBLE) {
            post(() -> mLocker.setVisibility(INVISIBLE));
        }
    }

    @Override
    public void updateStartImage() {
        // Overrides the base icons: playing shows the pause icon, error hides the button,
        // auto-complete shows replay with its text, and every other state shows the small start
        // icon.
        super.updateStartImage();
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.video_player_icon_pause);
            replayTextView.setVisibility(INVISIBLE);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(INVISIBLE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.exper_player_start_small);
            replayTextView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_player_layout;
    }

    /**
     * Left empty so the start button keeps its layout size; the sizes that setUp passes are
     * ignored.
     */
    @Override
    public void changeStartButtonSize(int size) {
    }

    /**
     * While locked no dialog appears; the call to setAllControlsVisiblity then only marks the lock
     * icon selected. The dialog is inflated once and reused, the percent is clamped to 0–100, and
     * the controls are cleared afterwards.
     */
    @Override
    public void showBrightnessDialog(int percent) {
        if (isLock) {
            setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
            return;
        }
        if (mBrightnessDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.videoplayer_full_dialog_brightness, null);
            mDialogBrightnessTextView = localView.findViewById(R.id.tv_brightness);
            mDialogBrightnessProgressBar = localView.findViewById(R.id.videoplayer_brightness_progressbar);
            mBrightnessDialog = createDialogWithView(localView);
        }
        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.show();
        }
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        mDialogBrightnessTextView.setText(percent + "%");
        mDialogBrightnessProgressBar.setProgress(percent);
        onCLickUiToggleToClear();
    }

    @Override
    public void showVolumeDialog(float deltaY, int volumePercent) {
        if (isLock) {
            setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
            return;
        }
        if (mVolumeDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.videoplayer_full_dialog_volume, null);
            mDialogVolumeImageView = (ImageView) localView.findViewById(R.id.volume_image_tip);
            mDialogVolumeTextView = (TextView) localView.findViewById(R.id.tv_volume);
            mDialogVolumeProgressBar = (ProgressBar) localView.findViewById(R.id.videopalyer_volume_progressbar);
            mVolumeDialog = createDialogWithView(localView);
        }
        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.show();
        }
        // The mute icon is chosen from the unclamped percent, so any value at or below 0 shows it.
        if (volumePercent <= 0) {
            mDialogVolumeImageView.setBackgroundResource(R.drawable.jz_close_volume);
        } else {
            mDialogVolumeImageView.setBackgroundResource(R.drawable.jz_add_volume);
        }
        if (volumePercent > 100) {
            volumePercent = 100;
        } else if (volumePercent < 0) {
            volumePercent = 0;
        }
        mDialogVolumeTextView.setText(volumePercent + "%");
        mDialogVolumeProgressBar.setProgress(volumePercent);

        onCLickUiToggleToClear();
    }

    @Override
    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        if (isLock) {
            setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
            return;
        }
        if (mProgressDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.videoplayer_full_dialog_progress, null);
            mDialogProgressBar = localView.findViewById(R.id.duration_progressbar);
            mDialogSeekTime = localView.findViewById(R.id.tv_current);
            mDialogTotalTime = localView.findViewById(R.id.tv_duration);
            mDialogIcon = localView.findViewById(R.id.duration_image_tip);
            mProgressDialog = createDialogWithView(localView);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mDialogSeekTime.setText(seekTime);
        mDialogTotalTime.setText(" / " + totalTime);
        // A zero or negative duration shows 0 progress instead of dividing by it. The arrow points
        // forward for a rightward drag and backward otherwise, including deltaX 0.
        mDialogProgressBar.setProgress(totalTimeDuration <= 0 ? 0 : (int) (seekTimePosition * 100 / totalTimeDuration));
        if (deltaX > 0) {
            mDialogIcon.setBackgroundResource(R.drawable.jz_forward_icon);
        } else {
            mDialogIcon.setBackgroundResource(R.drawable.jz_backward_icon);
        }
        onCLickUiToggleToClear();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        // Local files show their own loading spinner, which onStatePlaying hides. The play-time
        // manager is started on preparing and on playing, and stopped on pause.
        super.onStatePreparing();
        if (isLocal) {
            mLoading.setVisibility(VISIBLE);
        }
        if (mActivity.getPlayTimeMgr() != null) {
            mActivity.getPlayTimeMgr().start();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Entering playback stops comment voice playback and re-arms the paywall check through
        // isNoPay.
        CommentEvent.postStopCommentVoice();
        isNoPay = false;
        if (isLocal) {
            mLoading.setVisibility(INVISIBLE);
        }
        if (mActivity.getPlayTimeMgr() != null) {
            mActivity.getPlayTimeMgr().start();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (mActivity.getPlayTimeMgr() != null) {
            mActivity.getPlayTimeMgr().stop();
        }
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        // The extra centre start icon and loading text are shown or hidden through post calls, so
        // they update after the base UI change.
        post(() -> mCenterStartIv.setVisibility(VISIBLE));
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        post(() -> mLoadingTv.setVisibility(VISIBLE));
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        post(() -> {
            mCenterStartIv.setVisibility(INVISIBLE);
            mLoadingTv.setVisibility(INVISIBLE);
        });
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);

    }


    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
    }

    @Override
    public void startWindowTiny() {
        // The tiny floating window is not supported; asking for it releases all videos instead.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onStateAutoComplete() {
        // Local files use the base completion. Online playback goes to the next episode; the
        // presenter is fetched again from the activity if detaching cleared it.
        if (isLocal) {
            super.onStateAutoComplete();
        } else {
            if (mPresenter == null) {
                mPresenter = mActivity.getPresenter();
            }
            mPresenter.nextEpisode();
            resetProgressAndTime();
        }
    }

    @Override
    public void startVideo() {
        mIsUserPlaying = true;
        // Online fullscreen start does the preparation inline: new texture, transient audio focus,
        // keep-screen-on, data source and list position, then the preparing state. Every other
        // case defers to the base start.
        if (!isLocal) {
            mIsUserPlaying = true;
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                initTextureView();
                addTextureView();

                AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                JZMediaManager.setDataSource(jzDataSource);
                JZMediaManager.instance().positionInList = positionInList;
                onStatePreparing();
            } else {
                super.startVideo();
            }
        } else {
            super.startVideo();
        }
    }


    @Override
    public void onAutoCompletion() {
        // Local completion posts a play-next event. Online completion in fullscreen goes through
        // onStateAutoComplete; otherwise it asks for the next episode inline. In every case the
        // play-time manager restarts.
        if (isLocal) {
            //发送播放下一首
            VideoEvent.postPlayNext();
        } else {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                onStateAutoComplete();
            } else {
                if (mPresenter == null) {
                    mPresenter = mActivity.getPresenter();
                }
                mPresenter.nextEpisode();
                resetProgressAndTime();
            }
        }
        if (mActivity != null && mActivity.getPlayTimeMgr() != null) {
            mActivity.getPlayTimeMgr().restart();
        }
    }

    @Override
    public void onCompletion() {
        //释放播放器
        try {
            // Any exception thrown while the base releases the player on completion is discarded.
            super.onCompletion();
        } catch (Exception ignore) {
        }
    }

    /**
     * The share link is built from the parent video id and the episode number. Extras tag the
     * share with type "1" and the item id. Playback pauses while the popup is open and resumes on
     * dismiss only if mIsUserPlaying is still true.
     */
    private void showSharePop() {
        VideoItemBean currentBean = mPresenter.getCurVideoItem();
        int videoId = mPresenter.getVideoDetail().getId(); //父id
        Integer interfaceName = currentBean.getPlayDramas(); //集数
        String shareUrl = Urls.makeVideoWebUrl(videoId, interfaceName);
        ShareObj obj = ShareObj.buildWebObj(currentBean.getItemTitle(),
                "更多精彩内容在海尔兄弟星球App，等你来戳哦～",
                currentBean.getFileId(), shareUrl);

        try {
            Bundle bundle = obj.getExtra();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("KEY_TYPE", "1");
            bundle.putString("KEY_ITEM_ID", String.valueOf(mPresenter.getCurVideoItem().getId()));
            obj.setExtra(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        VideoSharePw pw = new VideoSharePw(mContext, obj, () -> {
            //分享回调
        });
        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pauseVideoForNow();
        pw.setBackgroundDrawable(null);
        pw.showAtLocation(mRootView, Gravity.END, 0, 0);
        pw.setOnDismissListener(() -> {
            if (mIsUserPlaying) {
                resumeVideoAgain();
            }
        });
    }

    /**
     * Below API 14 it only shows a toast. Otherwise it restarts the media manager only when the
     * state is not already PLAYING, so a second call has no effect.
     */
    public void resumeVideoAgain() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            HToast.show("您的 Android 版本过低，暂不支持视频播放～");
            return;
        }
        if (!isPlaying()) {
            JZMediaManager.start();
            onStatePlaying();
        }
    }

    /**
     * Refreshes the start icon first, then pauses only from the PLAYING state; preparing or paused
     * states are left alone.
     */
    public void pauseVideoForNow() {
        updateStartImage();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            HToast.show("您的 Android 版本过低，暂不支持视频播放～");
            return;
        }
        if (isPlaying()) {
            Log.d(TAG, "pauseVideo [" + this.hashCode() + "] ");
            JZMediaManager.pause();
            onStatePause();
        }

    }

    /**
     * Builds one item per URL, tagged with its index and highlighted when current. With true the
     * index changes and the LeLink helper plays the new URL at its stored position; with false the
     * local stream changes at the current position. The chosen index is stored under
     * VIDEO_CLARITY_CHOOSE.
     */
    private void chooseClarity(boolean isNomalScreen) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout mChooseClarityRoot = (LinearLayout) inflater.inflate(R.layout.video_player_layout_clarity, null);

        //文本点击事件
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();

                if (isNomalScreen) {
                    jzDataSource.currentUrlIndex = index;
                    mClarityOnTV.setText(jzDataSource.getCurrentKey().toString());
                    //乐播播放
                    mLeLinkHelper.changeClarityPlay((int) mLeLinkHelper.getClarityChangePosition(), jzDataSource.getCurrentUrl().toString());
                } else {
                    changeUrl(index, getCurrentPositionWhenPlaying());
                    clarity.setText(jzDataSource.getCurrentKey().toString());
                }

                // Recolours every item after a pick so exactly the current index stays
                // highlighted, then closes the popup.
                for (int j = 0; j < mChooseClarityRoot.getChildCount(); j++) {//设置点击之后的颜色
                    if (j == jzDataSource.currentUrlIndex) {
                        ((TextView) mChooseClarityRoot.getChildAt(j)).setTextColor(Color.parseColor("#FECC0D"));
                        KvUtil.putInt("VIDEO_CLARITY_CHOOSE", j);
                    } else {
                        ((TextView) mChooseClarityRoot.getChildAt(j)).setTextColor(Color.parseColor("#ffffff"));
                    }
                }
                if (clarityPopWindow != null) {
                    clarityPopWindow.dismiss();
                }
            }
        };
        for (int i = 0; i < jzDataSource.urlsMap.size(); i++) {
            String key = jzDataSource.getKeyFromDataSource(i);

            TextView clarityItem = (TextView) View.inflate(getContext(), R.layout.video_player_clarity_item, null);
            clarityItem.setText(key);
            clarityItem.setTag(i);

            mChooseClarityRoot.addView(clarityItem, i);
            clarityItem.setOnClickListener(click);

            if (i == jzDataSource.currentUrlIndex) {
                clarityItem.setTextColor(Color.parseColor("#FECC0D"));
            }
        }

        if (isNomalScreen) {
            // Width is 45% of SizeX.HEIGHT; the casting popup is 40% of it tall and sits
            // top-right, while the fullscreen one fills the height and sits bottom-right. With a
            // HEIGHT of 1080 that is 486 × 432.
            clarityPopWindow = new PopupWindow(mChooseClarityRoot, SizeX.HEIGHT * 45 / 100, SizeX.HEIGHT * 40 / 100, true);
        } else {
            clarityPopWindow = new PopupWindow(mChooseClarityRoot, SizeX.HEIGHT * 45 / 100, ConstraintLayout.LayoutParams.MATCH_PARENT, true);
        }

        clarityPopWindow.setContentView(mChooseClarityRoot);     //显示的布局，还可以是surfaceView
        clarityPopWindow.setOutsideTouchable(true);    //打开外部可点击
        clarityPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000)); //要为popWindow设置一个背景才有效
        clarityPopWindow.setFocusable(true);

        clarityPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        clarityPopWindow.setAnimationStyle(R.style.vieo_fullscreen_popu_anim);

        if (isNomalScreen) {
            clarityPopWindow.showAtLocation(mRootView, Gravity.TOP | Gravity.RIGHT, 0, 0);
        } else {
            clarityPopWindow.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        }

        mChooseClarityRoot.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

    }

    /**
     * Only the PLAYING state counts; preparing, paused or buffering states return false.
     */
    public boolean isPlaying() {
        return currentState == CURRENT_STATE_PLAYING;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        com.telvarix.component.basic.foundation.X.registerEvent(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        com.telvarix.component.basic.foundation.X.unRegisterEvent(this);
        // Detaching clears the static user-action hook and the presenter; completion paths fetch
        // the presenter from the activity again, and other uses check it for null.
        Jzvd.setJzUserAction(null);
        mPresenter = null;
    }

    @Override
    public void onDestroy() {
        // Also stops the play-time manager and removes the delayed record runnable, so no callback
        // runs after the host is destroyed.
        Jzvd.setJzUserAction(null);
        mHandler.removeCallbacksAndMessages(null);
        removeCallbacks(isFirstPostRunnable);
        com.telvarix.component.basic.foundation.X.unRegisterEvent(this);
        if (mActivity != null && mActivity.getPlayTimeMgr() != null) {
            mActivity.getPlayTimeMgr().stop();
        }
        mPresenter = null;
    }

    @Override
    public void onEvent(int type) {
        // After the base handling, every user action first syncs the activity's fullscreen state
        // with currentScreen; enter and quit fullscreen actions then set it explicitly. A pause
        // click posts both the record event and the pause event.
        super.onEvent(type);
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            if (mActivity != null) {
                mActivity.fullScreen(true);
            }
        } else if (currentScreen == SCREEN_WINDOW_NORMAL) {
            if (mActivity != null) {
                mActivity.fullScreen(false);
            }
        }

        switch (type) {
            //全屏
            case JZUserAction.ON_ENTER_FULLSCREEN:
                if (mActivity != null) {
                    mActivity.fullScreen(true);
                }
                break;
            //暂停一次
            case JZUserAction.ON_CLICK_PAUSE:
                //发送事件通知再听和之前播放列表
                VideoEvent.postVideoRecord();
                //发送暂停事件
                VideoEvent.postPauseEvent();
                break;
            //退出全屏 退出播放
            case JZUserAction.ON_QUIT_FULLSCREEN:
                if (mActivity != null) {
                    mActivity.fullScreen(false);
                }
                break;

        }

    }

    /**
     * Runs on the main thread and dispatches on the event's msg string. Charging and download
     * events leave fullscreen before pausing and resume the player when they finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent event) {
        String msg = event.msg;
        switch (msg) {
            case "EVENT_RESET_PROGRESS":
                //切换进度重置为零
                resetProgressAndTime();
                break;
            case "EVENT_CHARGING_PRE":
                //准备支付，先进入小屏
                if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    backPress();
                }
                break;
            case "EVENT_CHARGING_END":
                //支付结束，开始播放
                if (mChargingLayout != null) mChargingLayout.setVisibility(INVISIBLE);
                Jzvd.goOnPlayOnResume();
                break;
            case "EVENT_CHARGING_DOWNLOAD_START":
                //下载中，暂停播放
                if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    backPress();
                }
                Jzvd.goOnPlayOnPause();
                break;
            case "EVENT_CHARGING_DOWNLOAD_END":
                //下载结束，开始播放
                Jzvd.goOnPlayOnResume();
                break;
            case "EVENT_LOCAL_NET_COLLECT":
                // Refreshes the collect icon from the presenter's detail; it returns early if the
                // view or presenter is already gone.
                if (mStoreIv == null || mPresenter == null) return;
                VideoDetailBean videoDetail = mPresenter.getVideoDetail();
                mStoreIv.setSelected(1 == videoDetail.getIsCollect());
                break;
            case "EVENT_PLAY_ON_TV":
                // Casting started elsewhere: show the TV bar with the current clarity and pause
                // local playback.
                mTvControlLayout.setVisibility(VISIBLE);
                mClarityOnTV.setText(jzDataSource.getCurrentKey().toString());
                pauseVideoForNow();
                break;
            case "EVENT_STOP_PLAY_ON_TV":
                // Casting stopped: disconnect devices and hide the TV bar, then click start only
                // if local playback is not already in the PLAYING state.
                disConnect();
                getTvControlLayout().setVisibility(INVISIBLE);
                if (!isPlaying()) {
                    startButton.performClick();
                }
                break;
            default:
                break;
        }
    }

    public TextView getTvTextHint() {
        return mTvTextHint;
    }

    public ConstraintLayout getTvProgressLayout() {
        return mTvProgressLayout;
    }

    public SeekBar getTvProgress() {
        return mTvProgress;
    }

    public ImageView getStoreIv() {
        return mStoreIv;
    }

    public TextView getTvCurrentTv() {
        return mTvCurrentTv;
    }

    public TextView getTvTotalTv() {
        return mTvTotalTv;
    }

    public ImageView getTvStartIv() {
        return mTvStartIv;
    }

    // 弱引用持有播放器，记录用户的暂停/继续操作
    static class JZUserActionStdImpl implements JZUserActionStd {
        /**
         * Holds the player only weakly, so the static hook does not keep a destroyed player alive.
         * Every event is dropped once the player is collected.
         */
        WeakReference<MyVideoPlayer> mReference;

        public JZUserActionStdImpl(MyVideoPlayer player) {
            mReference = new WeakReference<>(player);
        }

        @Override
        public void onEvent(int type, Object url, int screen, Object... objects) {
            if (mReference == null || mReference.get() == null) {
                return;
            }
            // Quitting fullscreen posts an app event. Pause and resume clicks write mIsUserPlaying
            // directly on the player.
            if (type == JZUserAction.ON_QUIT_FULLSCREEN) {
                VideoEvent.postQuitFullScreen();
            } else if (type == JZUserAction.ON_CLICK_PAUSE) {
                mReference.get().mIsUserPlaying = false;
            } else if (type == JZUserAction.ON_CLICK_RESUME) {
                mReference.get().mIsUserPlaying = true;
            }
        }
    }
}
