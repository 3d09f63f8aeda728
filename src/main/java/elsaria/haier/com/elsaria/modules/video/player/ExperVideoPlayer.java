/*
 * Plays an experiment lesson video on top of JzvdStd, with extra controls for locking the screen,
 * sharing, favouriting, switching clarity, replaying, uploading and buying props. setUp takes the
 * ExperSubsetBean from the data source's first object, lays out the controls for the current
 * screen mode, checks mHistoryDao for a saved position and works out the file size of the current
 * clarity. onProgress then shows a resume prompt during the first seconds of playback and saves
 * history through ExperHistoryManager once playback passes five seconds. In fullscreen, touch
 * gestures seek, change brightness or change volume unless the screen is locked. State callbacks
 * start and stop the host activity's play-time manager, and TechEvent messages update the
 * favourite and uploaded flags on the bean. The static mLastUrl is shared by all instances, so a
 * play hit is counted once per distinct URL until playback completes.
 */
package elsaria.haier.com.elsaria.modules.video.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.exper.ExperHistoryDBO;
import com.quamenia.app.business.db.exper.ExperHistoryDao;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.split.collect.CollectContract;
import com.quamenia.app.business.util.CommUtil;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.able.Destroyable;
import com.allevia.common.x.NetX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.StringX;
import com.allevia.common.x.ToastX;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.social.core.model.ShareObj;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.tech.event.TechEvent;
import elsaria.haier.com.elsaria.modules.tech.exper.TechExperActivity;
import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;
import elsaria.haier.com.elsaria.modules.video.manager.ExperHistoryManager;
import elsaria.haier.com.elsaria.modules.video.popupwindow.VideoSharePw;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.utils.HUtils;

/**
 * Implements Destroyable, so the owner must call onDestroy to drop the action listener, clear
 * mHandler and stop the activity's play-time manager.
 */
public class ExperVideoPlayer extends JzvdStd implements Destroyable {
    /**
     * Its pending callbacks are removed in onDestroy; the UI updates in this class use View.post
     * instead.
     */
    private final Handler mHandler = new Handler();
    private ImageView mLocker;
    /**
     * While true, onTouch ignores gestures, the show*Dialog overrides only bring the lock icon
     * back, and setAllControlsVisiblity returns before touching the other controls.
     */
    private boolean isLock = false;
    private ImageView mShareIv;
    private TextView mHisProgressTv;
    private RelativeLayout mRootView;
    private ImageView mStoreIv;
    /**
     * Set in setUp when a history record matches the bean id, and cleared in onProgress once
     * playback reaches 4 s, so the resume prompt appears once per setUp.
     */
    private boolean mIsPlayProgress = false;
    private ImageView mCenterStartIv;
    /**
     * Saved play position in milliseconds, read from the history record in onProgress; it is shown
     * divided by 1000 and passed straight to JZMediaManager.seekTo.
     */
    private long mHistoryTime;
    private ExperHistoryDao mHistoryDao;
    private ExperHistoryManager mExperHistoryManager;
    private ExperSubsetBean mExperBean;
    private ConstraintLayout mCompleteRetryLayout;
    private TextView mCompleteRetryTv;
    private TextView mLoadingTv;
    private TextView mJumpToUpload;
    private TextView mJumpToPurchase;
    /**
     * Pixel margins computed once in init: 76dp and 110dp become the left margin of the resume
     * text in normal and fullscreen modes, and 35dp becomes its bottom margin.
     */
    private int dp76;
    private int dp110;
    private int dp35;
    private LinearLayout mNoWifiLayout;
    private TextView mNoWifiTv;
    /**
     * Formatted size of the clarity now playing, written by initVideoSize and inserted into the
     * mobile-network prompt in showWifiDialog.
     */
    private String mCurrentVideoSize;
    /**
     * mNowifiButton and mBtnWifiPlay are bound to the same view id; init clears the listener
     * through the first when offline, and showWifiDialog sets one through the second.
     */
    private View mNowifiButton;
    private TextView mBtnWifiPlay;
    private Context mContext;
    /**
     * The constructor context is cast to this type in init, so hosting the player in any other
     * context throws ClassCastException.
     */
    private TechExperActivity mActivity;
    private CollectContract.IPresenter mCollectPresenter;
    /**
     * Decides whether closing the share popup resumes playback; it is written by start-button
     * clicks in onClick, by the share click and by JZUserActionStdImpl.
     */
    public boolean mIsUserPlaying;
    /**
     * Static, so all instances share it; onPrepared compares it with the current URL to count a
     * play only when the URL changes, and the completion callbacks reset it to null so replaying
     * the same URL counts again.
     */
    private static Object mLastUrl;

    public ExperVideoPlayer(Context context) {
        super(context);
    }

    public ExperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // The base init must run first, because it inflates getLayoutId() and sets the base views
        // (startButton, clarity and so on) that the custom handling below relies on.
        super.init(context);
        // Registering here, in onAttachedToWindow, lets onVideoEvent receive TechEvent messages;
        // unRegisterEvent is called in onDetachedFromWindow and onDestroy.
        com.telvarix.component.basic.foundation.X.registerEvent(this);
        mContext = context;
        mActivity = (TechExperActivity) mContext;
        mRootView = findViewById(R.id.video_player_root_view);
        mNoWifiLayout = findViewById(R.id.no_wifi_play_layout);
        mNoWifiTv = findViewById(R.id.no_wifi_play_tv);
        mRetryLayout = findViewById(R.id.retry_layout);
        mNowifiButton = findViewById(R.id.no_wifi_play_btn);
        mBtnWifiPlay = findViewById(R.id.no_wifi_play_btn);
        mLocker = findViewById(R.id.video_player_lock_view);
        mShareIv = findViewById(R.id.video_player_share_iv);
        mStoreIv = findViewById(R.id.video_player_store_iv);
        mCenterStartIv = findViewById(R.id.center_start_iv);
        mHisProgressTv = findViewById(R.id.play_progress_tv);
        mCompleteRetryLayout = findViewById(R.id.comelete_retry_layout);
        mCompleteRetryTv = findViewById(R.id.comelete_retry_tv);
        mJumpToUpload = findViewById(R.id.jump_to_upload_tv);
        mJumpToPurchase = findViewById(R.id.jump_to_purchase_tv);
        mLoadingTv = findViewById(R.id.loading_tv);
        // The HTML markup draws the second half of the replay prompt in a highlight colour.
        mCompleteRetryTv.setText(Html.fromHtml("还没看够？<font color='#F7CD48'>再看一次</font>"));
        mLocker.setOnClickListener(this);
        mStoreIv.setOnClickListener(this);
        mShareIv.setOnClickListener(this);
        mCenterStartIv.setOnClickListener(this);
        mJumpToPurchase.setOnClickListener(this);
        mJumpToUpload.setOnClickListener(this);
        mCompleteRetryTv.setOnClickListener(this);
        mHisProgressTv.setOnClickListener(this);
        mLocker.setSelected(false);
        mCenterStartIv.setAlpha(0.6f);
        mRetryLayout.setVisibility(INVISIBLE);

        // If there is no network when the view is built, the retry layout is shown and the no-wifi
        // button loses its click listener.
        if (!NetX.isNetworkAvailable()) {
            mRetryLayout.setVisibility(VISIBLE);
            mNowifiButton.setOnClickListener(null);
        }
        // The listener holds the player only through a WeakReference, and onDestroy sets it back
        // to null.
        setJzUserAction(new JZUserActionStdImpl(this));
        // Turns off the base player's progress-saving flag; resume history here comes from
        // mHistoryDao and ExperHistoryManager instead.
        SAVE_PROGRESS = false;
        mExperHistoryManager = new ExperHistoryManager();
        mHistoryDao = AppDB.experHistoryDao();
        dp110 = SizeX.dp2px(110);
        dp35 = SizeX.dp2px(35);
        dp76 = SizeX.dp2px(76);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        mLoadingTv.setVisibility(VISIBLE);
        loadingProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Every click, lock and share included, stops here when no data source is set, and the
        // base class never sees it.
        if (null == jzDataSource) {
            ToastX.show("网络错误,当前播放地址无效");
            return;
        }
        super.onClick(v);
        // These checks run after super.onClick, so currentState is the state the base click left
        // behind; for example, a click that resumed from pause leaves PLAYING and sets the flag to
        // true.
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
            case R.id.center_start_iv:
                // Reuses the start button's click, which comes back through this method with
                // R.id.start and so updates mIsUserPlaying the same way.
                startButton.performClick();
                break;
            case R.id.play_progress_tv:
                // Jumps to the saved history position in milliseconds and shows the loading
                // indicators until later state callbacks hide them.
                JZMediaManager.seekTo(mHistoryTime);
                mLoadingTv.setVisibility(VISIBLE);
                loadingProgressBar.setVisibility(VISIBLE);
                break;
            case R.id.comelete_retry_tv:
                // 重播
                mRetryBtn.performClick();
                break;
            case R.id.video_player_lock_view:
                // Locking hides the top, bottom, start and centre-start controls; unlocking shows
                // top, start and bottom again but leaves the centre-start icon to the state
                // callbacks.
                if (((isLock))) {
                    isLock = false;
                    mLocker.setSelected(false);
                    topContainer.setVisibility(VISIBLE);
                    startButton.setVisibility(VISIBLE);
                    bottomContainer.setVisibility(VISIBLE);
                } else {
                    isLock = true;
                    mLocker.setSelected(true);
                    startButton.setVisibility(INVISIBLE);
                    topContainer.setVisibility(INVISIBLE);
                    mCenterStartIv.setVisibility(INVISIBLE);
                    bottomContainer.setVisibility(INVISIBLE);
                }
                break;
            case R.id.video_player_share_iv:
                if (null == mExperBean) {
                    return;
                }
                // Set to true whatever the state, so closing the popup calls resumeVideoAgain,
                // which starts playback only if it is not already playing.
                mIsUserPlaying = true;
                showSharePop(mExperBean);

                break;
            case R.id.video_player_store_iv:
                // 收藏
                mCollectPresenter = mActivity.getCollectPresenter();

                if (null != mCollectPresenter && null != mExperBean) {
                    final String experId = String.valueOf(mExperBean.getId());
                    // The current favourite flag picks removal or addition; "e" is the same
                    // item-type tag that showSharePop puts into the share extras.
                    if (SafeType.bool(mExperBean.getFavo())) {
                        mCollectPresenter.postDelCollect(experId, "e");
                    } else {
                        mCollectPresenter.postAddCollect(experId, "e");
                    }
                } else {
                    HToast.show("数据加载中");
                }
                break;
            case R.id.jump_to_upload_tv:
                // 上传
                if (null == mExperBean) {
                    return;
                }
                // Posts the upload statistics event and opens the upload screen only when
                // HUtils.checkUserState accepts the user.
                if (HUtils.checkUserState(getContext(), false)) {
                    TechEvent.postUploadHisEvent(mExperBean.getPackId(), mExperBean.getId());

                    AppPhoneRouter.startUploadAct(mActivity, mExperBean.getId(), mExperBean.getPlayed(), mExperBean.getTitle());
                }
                break;
            case R.id.jump_to_purchase_tv:
                // 跳转购买
                if (null == mExperBean.getPropLink()) {
                    HToast.show("暂无教具链接");
                    return;
                }
                TechEvent.postBuyEquipHitsEvent(mExperBean.getPackId(), mExperBean.getId());
                CommUtil.route(mContext, mExperBean.getPropLink());
                break;
            case R.id.clarity:
                chooseClarity();
                break;
            case R.id.retry_btn:
                // Rejects replay when there are no URLs or no current URL.
                if (jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Local sources (a file scheme or an absolute path), Wi-Fi, or a mobile-data tip
                // already shown replay at once; otherwise showWifiDialog decides.
                if (jzDataSource.getCurrentUrl().toString().startsWith("file") ||
                        jzDataSource.getCurrentUrl().toString().startsWith("/") ||
                        NetX.isWifiConnected() ||
                        WIFI_TIP_DIALOG_SHOWED) {
                    // Rebuilds the texture surface and hands the source to the media manager
                    // again; onStatePreparing also starts the activity's play-time manager.
                    initTextureView();
                    addTextureView();
                    JZMediaManager.setDataSource(jzDataSource);
                    onStatePreparing();
                    onEvent(JZUserAction.ON_CLICK_START_ERROR);
                } else {
                    showWifiDialog();
                }

                break;
        }
    }

    /**
     * Builds a web share object whose link comes from Urls.makeTechPracticeWebUrl for the bean id,
     * tags it with type "e" and the item id, pauses playback and shows the share popup at the end
     * edge of the root view.
     */
    private void showSharePop(ExperSubsetBean experBean) {
        String h5Url = Urls.makeTechPracticeWebUrl(experBean.getId());
        ShareObj shareObj = ShareObj.buildWebObj(experBean.getTitle(), experBean.getIntro(), experBean.getIconUrl(), h5Url);
        // Any exception while filling the extras is only logged, so the popup still opens with
        // whatever extras the object has.
        try {
            Bundle extra = shareObj.getExtra();
            if (null == extra) {
                extra = new Bundle();
            }
            extra.putString("KEY_TYPE", "e");
            extra.putString("KEY_ITEM_ID", String.valueOf(experBean.getId()));
            shareObj.setExtra(extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        VideoSharePw videoSharePw = new VideoSharePw(mContext, shareObj, () -> {
        });
        // Pauses only when PLAYING; the dismiss listener below resumes only when mIsUserPlaying is
        // true.
        pauseVideoForNow();
        videoSharePw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        videoSharePw.setBackgroundDrawable(null);
        videoSharePw.showAtLocation(mRootView, Gravity.END, 0, 0);
        videoSharePw.setOnDismissListener(() -> {
            if (mIsUserPlaying) {
                resumeVideoAgain();
                mIsUserPlaying = false;
            }
        });
    }

    /**
     * 选择清晰度
     */
    private void chooseClarity() {
        // Adds one TextView per URL in urlsMap, in index order, with its index as the tag,
        // highlights the current index and shows the list in a popup at the bottom right.
        View viewClarity = LayoutInflater.from(getContext()).inflate(R.layout.video_player_layout_clarity, null);
        final LinearLayout root = (LinearLayout) viewClarity;

        final View.OnClickListener listener = v -> {
            // The tag is the Integer index set in the loop below.
            int index = (int) v.getTag();
            // 切换MediaPlayer要播放的URL
            changeUrl(index, getCurrentPositionWhenPlaying());
            clarity.setText(jzDataSource.getCurrentKey().toString());
            for (int j = 0; j < root.getChildCount(); j++) {
                // Colours rows against currentUrlIndex after the change, so the highlight and the
                // index saved under VIDEO_CLARITY_CHOOSE follow the index the base player now
                // holds.
                if (j == jzDataSource.currentUrlIndex) {
                    ((TextView) root.getChildAt(j)).setTextColor(Color.parseColor("#FECC0D"));
                    KvUtil.putInt("VIDEO_CLARITY_CHOOSE", j);
                } else {
                    ((TextView) root.getChildAt(j)).setTextColor(Color.parseColor("#ffffff"));
                }
            }
            if (null != clarityPopWindow) {
                clarityPopWindow.dismiss();
            }
        };

        for (int i = 0; i < jzDataSource.urlsMap.size(); i++) {
            String key = jzDataSource.getKeyFromDataSource(i);
            TextView gearTextView = (TextView) View.inflate(getContext(), R.layout.video_player_clarity_item, null);
            gearTextView.setText(key);
            gearTextView.setTag(i);
            root.addView(gearTextView, i);
            gearTextView.setOnClickListener(listener);
            if (i == jzDataSource.currentUrlIndex) {
                gearTextView.setTextColor(Color.parseColor("#FECC0D"));
            }
        }
        // Width is 45% of SizeX.HEIGHT, for example 486 px when it is 1080, and the height fills
        // the parent.
        clarityPopWindow = new PopupWindow(viewClarity, SizeX.HEIGHT * 45 / 100, ViewGroup.LayoutParams.MATCH_PARENT, true);
        clarityPopWindow.setContentView(viewClarity);
        clarityPopWindow.setOutsideTouchable(true);
        clarityPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        clarityPopWindow.setFocusable(true);
        clarityPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        clarityPopWindow.setAnimationStyle(R.style.vieo_fullscreen_popu_anim);
        clarityPopWindow.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        viewClarity.measure(0, 0);
    }

    /**
     * Resumes through JZMediaManager.start when the state is not PLAYING; onStatePlaying then
     * starts the play-time manager and hides the centre-start icon. SDK levels below 14 only get a
     * toast.
     */
    public void resumeVideoAgain() {
        if (Build.VERSION.SDK_INT < 14) {
            HToast.show("您的 Android 版本过低，暂不支持视频播放～");
            return;
        }
        if (!isPlaying()) {
            JZMediaManager.start();
            onStatePlaying();
        }
    }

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
                    // Set on down and cleared on up, marking that a touch gesture is in progress.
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
                    // Gestures can start only in fullscreen; in other modes all three flags stay
                    // false, so lifting the finger always counts as a blank tap.
                    if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                        if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                            // The first move past THRESHOLD picks the gesture: a horizontal move
                            // seeks (not in the error state); otherwise the starting x picks
                            // brightness for the left half and volume for the right, for example a
                            // start at x=500 on a 1920-wide screen means brightness.
                            if (absDeltaX > THRESHOLD || absDeltaY > THRESHOLD) {
                                cancelProgressTimer();
                                if (absDeltaX >= THRESHOLD) {
                                    if (currentState != CURRENT_STATE_ERROR) {
                                        mChangePosition = true;
                                        mGestureDownPosition = getCurrentPositionWhenPlaying();
                                    }
                                } else {
                                    if (mDownX < mScreenWidth * 0.5f) {
                                        mChangeBrightness = true;
                                        WindowManager.LayoutParams lp = JZUtils.getWindow(getContext()).getAttributes();
                                        // A negative window brightness means the window follows
                                        // the system, so the system value on a 0-255 scale is
                                        // read; otherwise the window's 0-1 value is scaled to
                                        // 0-255.
                                        if (lp.screenBrightness < 0) {
                                            try {
                                                mGestureDownBrightness = Settings.System.getInt(getContext().getContentResolver(),
                                                        Settings.System.SCREEN_BRIGHTNESS);
                                                Log.i(TAG, "current system brightness: " + mGestureDownBrightness);
                                            } catch (Settings.SettingNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            mGestureDownBrightness = lp.screenBrightness * 255;
                                            Log.i(TAG, "current activity brightness: " + mGestureDownBrightness);
                                        }
                                    } else {
                                        mChangeVolume = true;
                                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                    }
                                }
                            }
                        }
                    }
                    if (mChangePosition) {
                        long duration = getDuration();
                        // A full-width swipe moves by the whole duration: from 60000 ms in a
                        // 600000 ms video, a 480 px swipe on a 1920 px screen targets 60000 +
                        // 150000 = 210000 ms, capped at the duration.
                        long toPosition = (long) (mGestureDownPosition + duration * deltaX / mScreenWidth);
                        mSeekTimePosition = (int) toPosition;
                        if (mSeekTimePosition > duration) {
                            mSeekTimePosition = duration;
                        }
                        String seekTime = JZUtils.stringForTime(mSeekTimePosition);
                        String totalTime = JZUtils.stringForTime(duration);

                        showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, duration);
                    }
                    if (mChangeVolume) {
                        deltaY = -deltaY;
                        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // deltaY is negated so an upward swipe is positive, and a third of the
                        // screen height spans the full range: with max 15 and height 1080, a 360
                        // px upward swipe adds 15.
                        int deltaVolume = (int) (max * deltaY * 3 / mScreenHeight);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaVolume, 0);
                        int volumePercent = (int) (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / mScreenHeight);

                        showVolumeDialog(-deltaY, volumePercent);
                    }
                    if (mChangeBrightness) {
                        deltaY = -deltaY;
                        // Uses the same three-times scale over 0-255: a 180 px upward swipe on a
                        // 1080 px screen adds 180*765/1080 = 127.
                        int deltaBrightness = (int) (deltaY * 255 * 3 / mScreenHeight);
                        final WindowManager.LayoutParams lpa = JZUtils.getWindow(getContext()).getAttributes();
                        // The sum is divided by 255 as a float and kept within 0.01 to 1, with
                        // 0.01 used wherever the result would be zero or below.
                        if ((mGestureDownBrightness + deltaBrightness) / 255 >= 1) {//这和声音有区别，必须自己过滤一下负值
                            lpa.screenBrightness = 1;
                        } else if ((mGestureDownBrightness + deltaBrightness) / 255 <= 0) {
                            lpa.screenBrightness = 0.01f;
                        } else {
                            lpa.screenBrightness = (mGestureDownBrightness + deltaBrightness) / 255;
                        }
                        JZUtils.getWindow(getContext()).setAttributes(lpa);

                        int brightnessPercent = (int) (mGestureDownBrightness * 100 / 255 + deltaY * 3 * 100 / mScreenHeight);
                        showBrightnessDialog(brightnessPercent);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i(TAG, "onTouch surfaceContainer actionUp [" + this.hashCode() + "] ");
                    mTouchingProgressBar = false;
                    dismissProgressDialog();
                    dismissVolumeDialog();
                    dismissBrightnessDialog();
                    if (mChangePosition) {
                        onEvent(JZUserAction.ON_TOUCH_SCREEN_SEEK_POSITION);
                        // The seek happens only when the finger lifts; a duration of 0 is replaced
                        // by 1 so the percentage does not divide by zero.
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
                    // Any touch that was neither a seek nor a volume change, brightness swipes
                    // included, is treated as a blank tap and toggles the controls.
                    if (!mChangePosition && !mChangeVolume) {
                        onEvent(JZUserActionStd.ON_CLICK_BLANK);
                        onClickUiToggle();
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void showWifiDialog() {
        boolean allow = KvUtil.getBool("USER_ALLOW_NO_WIFI", false);
        if (AppMgr.getAppInfo().isAllowPlayNoWifi()) {
            ToastX.show("当前为移动网络，请注意流量");
            startVideo();
        } else if (allow) {
            ToastX.show("当前为移动网络，请注意流量");
            startVideo();
        } else {
            mNoWifiTv.setText(Html.fromHtml(StringX.format("当前处于移动网络，播放将消耗<font color='#4986F2'>%s</font>流量", mCurrentVideoSize)));
            mNoWifiLayout.setVisibility(VISIBLE);
            mBtnWifiPlay.setOnClickListener(v -> {
                mNoWifiLayout.setVisibility(GONE);
                // Storing the choice makes later calls skip the prompt and go straight to
                // playback.
                KvUtil.putBool("USER_ALLOW_NO_WIFI", true);
                ToastX.show("当前为移动网络，请注意流量");
                startVideo();
            });

        }
    }

    @Override
    public void changeUrl(JZDataSource jzDataSource, long seekToInAdvance) {
        super.changeUrl(jzDataSource, seekToInAdvance);
    }

    @Override
    public void setUp(JZDataSource jzDataSourceTmp, int screen) {
        if (HiAudioMgr.getAudioState().isPlaying.value()) {
            HiAudioMgr.getPlayer().pause();
        }
        super.setUp(jzDataSourceTmp, screen);
        mHisProgressTv.setVisibility(INVISIBLE);
        // Must follow super.setUp, because everything below reads mExperBean from objects[0] of
        // the new source.
        initExperData();
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.jz_title_bg, null);

            topContainer.setBackground(d);

            // A favourite flag of 1 selects the store icon.
            mStoreIv.setSelected(1 == SafeType.integer(mExperBean.getFavo()));

            fullscreenButton.setImageResource(R.drawable.jz_shrink);
            fullscreenButton.setVisibility(GONE);
            backButton.setVisibility(VISIBLE);
            tinyBackImageView.setVisibility(INVISIBLE);
            batteryTimeLayout.setVisibility(VISIBLE);
            mShareIv.setVisibility(VISIBLE);
            mStoreIv.setVisibility(VISIBLE);
            titleTextView.setVisibility(VISIBLE);
            mLocker.setVisibility(VISIBLE);

            // With a single URL there is nothing to switch, so the clarity button is hidden.
            if (jzDataSourceTmp.urlsMap.size() == 1) {
                clarity.setVisibility(INVISIBLE);
            } else {
                clarity.setText(jzDataSourceTmp.getCurrentKey().toString());
                clarity.setVisibility(VISIBLE);
            }
            changeStartButtonSize((int) getResources().getDimension(R.dimen.dp48));

            // The resume text sits 110dp from the left in fullscreen and 76dp in normal or list
            // mode, 35dp up from the bottom in both.
            RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) mHisProgressTv.getLayoutParams();
            progressParams.setMargins(dp110, 0, 0, dp35);
            mHisProgressTv.setLayoutParams(progressParams);
        } else if (currentScreen == SCREEN_WINDOW_NORMAL || currentScreen == SCREEN_WINDOW_LIST) {
            changeStartButtonSize((int) getResources().getDimension(R.dimen.dp48));
            backButton.setVisibility(GONE);
            titleTextView.setVisibility(INVISIBLE);
            tinyBackImageView.setVisibility(INVISIBLE);
            batteryTimeLayout.setVisibility(GONE);
            mLocker.setVisibility(INVISIBLE);
            mShareIv.setVisibility(INVISIBLE);
            mStoreIv.setVisibility(INVISIBLE);
            clarity.setVisibility(INVISIBLE);
            fullscreenButton.setImageResource(R.drawable.video_player_icon_fullscreen);

            RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) mHisProgressTv.getLayoutParams();
            progressParams.setMargins(dp76, 0, 0, dp35);
            mHisProgressTv.setLayoutParams(progressParams);
        } else {
            // Any other screen mode (the tiny window) shows only the tiny back button and the
            // bottom container.
            tinyBackImageView.setVisibility(VISIBLE);
            setAllControlsVisiblity(INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE);
            batteryTimeLayout.setVisibility(GONE);
            clarity.setVisibility(INVISIBLE);
            titleTextView.setVisibility(INVISIBLE);
        }

        // A matching history record turns on the resume prompt that onProgress shows during the
        // first seconds.
        if (mHistoryDao.findOne(mExperBean.getId()) != null) {
            int findId = mHistoryDao.findOne(mExperBean.getId()).getId();
            int experId = SafeType.integer(findId);
            if (experId == mExperBean.getId()) {
                mIsPlayProgress = true;
            }
        }
        if (HiAudioMgr.getAudioState().isPlaying.value()) {
            HiAudioMgr.getPlayer().pause();
        }

        // Recomputed on every setUp so the mobile-data prompt shows the size of the active
        // clarity.
        initVideoSize();
    }

    @Override
    public void changeUrl(int urlIndex, long seekToInAdvance) {
        super.changeUrl(urlIndex, seekToInAdvance);

        initVideoSize();
    }

    /**
     * 初始化视频大小
     */
    private void initVideoSize() {
        VideoItemBean playItem = mExperBean.getPlayItem();

        switch (jzDataSource.currentUrlIndex) {
            case 0:
                mCurrentVideoSize = HUtils.getCurrentVideoSize(Long.valueOf(playItem.getPlayFilesize()));
                break;
            case 1:
                mCurrentVideoSize = HUtils.getCurrentVideoSize(Long.valueOf(playItem.getHighPlayFilesize()));
                break;
            case 2:
                mCurrentVideoSize = HUtils.getCurrentVideoSize(Long.valueOf(playItem.getCutPlayFilesize()));
                break;
            case 3:
                mCurrentVideoSize = HUtils.getCurrentVideoSize(Long.valueOf(playItem.getUhdPlayFilesize()));
                break;
        }
    }

    private void initExperData() {
        // The data source's first object must be an ExperSubsetBean, or the cast throws.
        mExperBean = (ExperSubsetBean) jzDataSource.objects[0];
    }


    @Override
    public void changeStartButtonSize(int size) {
        // dont change this func
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_player_experiment_layout;
    }

    @Override
    public void onPrepared() {
        // Counts a play only when the URL differs from the last one prepared: preparing A, then A
        // again, then B counts twice, and A after B counts again.
        if (null == mLastUrl || !mLastUrl.equals(getCurrentUrl())) {
            mLastUrl = getCurrentUrl();
            if (mPlayCountHitListener != null) {
                mPlayCountHitListener.addPlayCountHit();
            }
        }
        super.onPrepared();
    }

    /**
     * 视频播放结束调用的回调
     */
    @Override
    public void onCompletion() {
        // Clears the stored home play URL and mLastUrl, so the next prepare of any URL counts as a
        // new play.
        KvUtil.putObj("KEY_HOME_TECH_PLAY_URL", null);
        mLastUrl = null;
        super.onCompletion();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Closes a clarity popup that is still open when playback ends.
        if (null != clarityPopWindow) {
            clarityPopWindow.dismiss();
        }
    }

    @Override
    public void startWindowTiny() {
        // 禁用小窗播放
        releaseAllVideos();
    }

    /**
     * 视频资源播放完毕进行的回调
     */
    @Override
    public void onAutoCompletion() {
        KvUtil.putObj("KEY_HOME_TECH_PLAY_URL", null);
        mLastUrl = null;
        super.onAutoCompletion();
        // After the base completion handling, the activity's play-time manager restarts when it
        // exists.
        if (null == mActivity || null == mActivity.getPlayTimeMgr()) {
            return;
        }
        mActivity.getPlayTimeMgr().restart();
    }


    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // Truncates milliseconds to whole seconds, so 3999 ms counts as 3.
        int currPosition = (int) (position / 1000);
        // Below 1 s the prompt is hidden, from 1 s to 3 s it shows the saved time, and at 4 s it
        // hides with the bottom bar and the flag is cleared, so this runs once per setUp.
        if (mIsPlayProgress) {
            // Queries the database on every progress tick while the flag is set.
            ExperHistoryDBO dbo = mHistoryDao.findOne(mExperBean.getId());
            if (currPosition < 1) {
                mHisProgressTv.setVisibility(INVISIBLE);
            } else if (currPosition < 4) {// 播放时间小于 3秒 显示提示
                if (null != dbo) {
                    mHistoryTime = dbo.getPlayTime();
                    String txt = "继续上次播放: "
                            + FormatUtils.formatSeconds(mHistoryTime / 1000);
                    mHisProgressTv.setText(txt);
                    mHisProgressTv.setVisibility(VISIBLE);
                    bottomContainer.setVisibility(VISIBLE);
                    startButton.setVisibility(VISIBLE);
                    updateStartImage();
                }

            } else {
                mHisProgressTv.setVisibility(GONE);
                bottomContainer.setVisibility(INVISIBLE);
                mIsPlayProgress = false;
            }
        }

        // Saves from 6 whole seconds on, at every tick: 5999 ms gives 5 and is skipped, 6000 ms is
        // saved.
        if (currPosition > 5) {
            mExperHistoryManager.save(mExperBean, progress, position, duration);
        }
    }

    @Override
    public void setAllControlsVisiblity(final int topCon, final int bottomCon, final int startBtn, final int loadingPro,
                                        final int thumbImg, final int bottomPro, final int retryLayout) {
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            post(() -> mLocker.setVisibility(topCon));
        }
        if (isLock) {
            mLocker.setSelected(true);
            return;
        }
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

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
        if (mLocker.getVisibility() == View.VISIBLE) {
            post(() -> mLocker.setVisibility(INVISIBLE));
        }
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();

        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.exper_player_pause_small);
            replayTextView.setVisibility(INVISIBLE);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(INVISIBLE);
        } else if (currentState != CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setImageResource(R.drawable.exper_player_start_small);
            replayTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showBrightnessDialog(int brightnessPercent) {
        // Because setAllControlsVisiblity returns early while locked, this call in effect only
        // shows the lock icon in fullscreen.
        if (isLock) {
            setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else {
            if (mBrightnessDialog == null) {
                View localView = LayoutInflater.from(getContext()).inflate(R.layout.videoplayer_full_dialog_brightness, null);
                mDialogBrightnessTextView = (TextView) localView.findViewById(R.id.tv_brightness);
                mDialogBrightnessProgressBar = localView.findViewById(R.id.videoplayer_brightness_progressbar);
                mBrightnessDialog = createDialogWithView(localView);
            }
            if (!mBrightnessDialog.isShowing()) {
                mBrightnessDialog.show();
            }
            // The gesture can give values outside 0-100, so the value is clamped before display.
            if (brightnessPercent > 100) {
                brightnessPercent = 100;
            } else if (brightnessPercent < 0) {
                brightnessPercent = 0;
            }
            mDialogBrightnessTextView.setText(brightnessPercent + "%");
            mDialogBrightnessProgressBar.setProgress(brightnessPercent);
            // Clears the other controls while the dialog is up.
            onCLickUiToggleToClear();
        }
    }

    @Override
    public void showVolumeDialog(float deltaY, int volumePercent) {
        if (isLock) {
            setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else {
            if (mVolumeDialog == null) {
                View localView = LayoutInflater.from(getContext()).inflate(R.layout.videoplayer_full_dialog_volume, null);
                mDialogVolumeImageView = (ImageView) localView.findViewById(R.id.volume_image_tip);
                mDialogVolumeTextView = (TextView) localView.findViewById(R.id.tv_volume);
                mDialogVolumeProgressBar = localView.findViewById(R.id.videopalyer_volume_progressbar);
                mVolumeDialog = createDialogWithView(localView);
            }
            if (!mVolumeDialog.isShowing()) {
                mVolumeDialog.show();
            }
            // The mute icon is chosen before clamping, so any value at or below zero shows it.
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
    }

    @Override
    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        if (isLock) {
            setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE
                    , View.INVISIBLE, View.INVISIBLE);
        } else {
            if (mProgressDialog == null) {
                View localView = LayoutInflater.from(getContext()).inflate(R.layout.videoplayer_full_dialog_progress, null);
                mDialogProgressBar = localView.findViewById(R.id.duration_progressbar);
                mDialogSeekTime = (TextView) localView.findViewById(R.id.tv_current);
                mDialogTotalTime = (TextView) localView.findViewById(R.id.tv_duration);
                mDialogIcon = (ImageView) localView.findViewById(R.id.duration_image_tip);
                mProgressDialog = createDialogWithView(localView);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }

            mDialogSeekTime.setText(seekTime);
            mDialogTotalTime.setText(" / " + totalTime);
            // A non-positive duration gives 0; otherwise 210000 of 600000 ms shows 35.
            mDialogProgressBar.setProgress(totalTimeDuration <= 0 ? 0 : (int) (seekTimePosition * 100 / totalTimeDuration));
            // Any deltaX of 0 or less shows the backward icon.
            if (deltaX > 0) {
                mDialogIcon.setBackgroundResource(R.drawable.jz_forward_icon);
            } else {
                mDialogIcon.setBackgroundResource(R.drawable.jz_backward_icon);
            }

            onCLickUiToggleToClear();
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // Starts timing when preparing begins, when the activity has a play-time manager.
        if (null != mActivity.getPlayTimeMgr()) {
            mActivity.getPlayTimeMgr().start();
        }
    }

    @Override
    public void onStatePrepared() {
        super.onStatePrepared();
        // Hides the loading text and spinner once the player is prepared.
        post(() -> {
            loadingProgressBar.setVisibility(INVISIBLE);
            mLoadingTv.setVisibility(INVISIBLE);
        });
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // Stops timing on pause and shows the centre-start icon so the user can resume.
        if (null != mActivity.getPlayTimeMgr()) {
            mActivity.getPlayTimeMgr().stop();
        }
        post(() -> {
            mCenterStartIv.setVisibility(VISIBLE);
       });
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Restarts timing and hides the centre-start icon.
        if (null != mActivity.getPlayTimeMgr()) {
            mActivity.getPlayTimeMgr().start();
        }

        post(() -> {
            mCenterStartIv.setVisibility(INVISIBLE);
        });
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void changeUiToComplete() {
        // The upload entry is hidden when the bean is marked played (1), and the purchase entry
        // when there is no link; then the replay layout is shown.
        super.changeUiToComplete();
        post(() -> {
            // 已上传时隐藏上传入口
            if (1 == SafeType.integer(mExperBean.getPlayed())) {
                mJumpToUpload.setVisibility(View.GONE);
            } else {
                mJumpToUpload.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(mExperBean.getPropLink())) {
                mJumpToPurchase.setVisibility(View.GONE);
            } else {
                mJumpToPurchase.setVisibility(View.VISIBLE);
            }

            mCompleteRetryLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void changeUiToPreparing() {
        // Hides the replay layout and shows the loading indicators for the new preparation.
        super.changeUiToPreparing();
        post(() -> {
            mCompleteRetryLayout.setVisibility(View.GONE);
            mLoadingTv.setVisibility(VISIBLE);
            loadingProgressBar.setVisibility(VISIBLE);
        });

    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        post(() -> mCenterStartIv.setVisibility(INVISIBLE));

    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        post(() -> {
            mCenterStartIv.setVisibility(INVISIBLE);
            mLoadingTv.setVisibility(INVISIBLE);
            mCenterStartIv.setVisibility(INVISIBLE);
        });
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(TechEvent event) {
        switch (event.msg) {
            case "EVENT_UPDATE_COLLECT_ICON":
                if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    mExperBean.setFavo(event.mIsCollect ? 1 : 0);
                    mStoreIv.setSelected(event.mIsCollect);
                }
                break;
            case "SUBMIT_SUCCESS":
                // 提交成功后标记为已上传
                if (0 == SafeType.integer(mExperBean.getPlayed())) {
                    mExperBean.setPlayed(1);
                }
                break;
        }
    }

    /**
     * 暂停播放，保留上下文
     */
    public void pauseVideoForNow() {
        if (isPlaying()) {

            Log.d(TAG, "pauseVideo [" + this.hashCode() + "] ");
            JZMediaManager.pause();
            onStatePause();
        }
    }

    public boolean isPlaying() {
        // Only PLAYING counts; preparing or paused states return false.
        return currentState == CURRENT_STATE_PLAYING;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with registerEvent in onAttachedToWindow, so a view that is detached and attached
        // again keeps receiving events.
        com.telvarix.component.basic.foundation.X.unRegisterEvent(this);
    }

    @Override
    public void onDestroy() {
        setJzUserAction(null);
        mHandler.removeCallbacksAndMessages(null);
        com.telvarix.component.basic.foundation.X.unRegisterEvent(this);
        if (null == mActivity || null == mActivity.getPlayTimeMgr()) {
            return;
        }
        mActivity.getPlayTimeMgr().stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        com.telvarix.component.basic.foundation.X.registerEvent(this);
    }

    /**
     * Static, holding the player through a WeakReference: pause and resume clicks set
     * mIsUserPlaying, and leaving fullscreen posts VideoEvent.postQuitFullScreen.
     */
    static class JZUserActionStdImpl implements JZUserActionStd {

        WeakReference<ExperVideoPlayer> mReference;

        public JZUserActionStdImpl(ExperVideoPlayer player) {
            mReference = new WeakReference<>(player);
        }

        @Override
        public void onEvent(int type, Object url, int screen, Object... objects) {
            // Ignores events once the player has been collected.
            if (null == mReference || null == mReference.get()) {
                return;
            }

            switch (type) {
                case ON_CLICK_PAUSE:
                    mReference.get().mIsUserPlaying = false;
                    break;
                case ON_CLICK_RESUME:
                    mReference.get().mIsUserPlaying = true;
                    break;
                case ON_QUIT_FULLSCREEN:
                    VideoEvent.postQuitFullScreen();
                    break;
            }
        }
    }

    /**
     * Package-private; onPrepared calls it only when the URL differs from mLastUrl.
     */
    PlayCountHitListener mPlayCountHitListener;

    public void setPlayCountHitListener(PlayCountHitListener playCountHitListener) {
        this.mPlayCountHitListener = playCountHitListener;
    }

    public View getPlayerRootView() {
        return mRootView;
    }

    public ImageView getStoreIv() {
        return mStoreIv;
    }

    /**
     * The next setUp overwrites this with objects[0] of the data source.
     */
    public void setExperBean(ExperSubsetBean experBean) {
        mExperBean = experBean;
    }

    /**
     * Called back from onPrepared to record a play hit.
     */
    public interface PlayCountHitListener {
        void addPlayCountHit();
    }
}
