/*
 * Implements a press-and-hold voice comment panel that records audio, lets the user drag onto a
 * listen or cancel target, and then either previews, discards or publishes the clip through a
 * callback. The panel must be set up with init before any touch or click, because the touch
 * listener, the recorder and player managers, the handler and the hit rectangles are all created
 * there. A touch gesture on the microphone drives recording. finishRecordObtainResult turns a
 * stopped recording into a CommentResult, and resetCommentState returns the panel to its idle
 * input layout. One main-thread handler both refreshes the elapsed-time and progress text and
 * holds the 60-second recording limit, so each sendMsg call also cancels that limit.
 */
package elsaria.haier.com.elsaria.modules.comment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quamenia.app.business.model.comment.bean.CommentResult;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.able.Destroyable;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.RecycleX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.StringX;
import com.allevia.common.x.ViewX;

import java.io.File;
import java.lang.ref.WeakReference;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.AudioMgr;
import elsaria.haier.com.elsaria.modules.comment.media.MediaPlayMgr;
import elsaria.haier.com.elsaria.modules.comment.media.MediaRecordMgr;

/**
 * Idle state shows the input group. A release over the listen target switches to the play group
 * with a pending mResult, and every other finish path goes back to the input group through
 * resetCommentState.
 */
public class CommentVoiceInputView extends FrameLayout implements Destroyable {

    //    临时语音，长按说话
    @BindView(R.id.voice_input_group)
    Group               mVoiceInputGroup;
    //    支持语音试听
    @BindView(R.id.voice_play_group)
    Group               mVoicePlayGroup;
    //    长按麦克风录制语音
    @BindView(R.id.voice_input_iv)
    ImageView           mVoiceInputIv;
    //    取消图标
    @BindView(R.id.voice_input_cancel_iv)
    ImageView           mVoiceInputCancelIv;
    //    取消图标2
    @BindView(R.id.voice_input_cancel_iv2)
    ImageView           mVoiceInputCancelIv2;
    //    试听图标
    @BindView(R.id.voice_input_listen_iv)
    ImageView           mVoiceInputListenIv;
    //    试听图标2
    @BindView(R.id.voice_input_listen_iv2)
    ImageView           mVoiceInputListenIv2;
    //    标题
    @BindView(R.id.voice_input_title_tv)
    TextView            mVoiceInputTitleTv;
    //  波形动画图标
    @BindView(R.id.voice_wave_iv)
    ImageView           mVoiceWaveIv;

    //    语音消息显示
    @BindView(R.id.voice_msg_tv)
    TextView            mVoiceMsgTv;
    //    语音试听播放
    @BindView(R.id.voice_play_iv)
    ImageView           mVoicePlayIv;
    //    取消评论
    @BindView(R.id.voice_play_cancel_iv)
    TextView            mVoicePlayCancelIv;
    //    发送评论
    @BindView(R.id.voice_play_send_iv)
    TextView            mVoicePlaySendIv;
    //    播放进度
    @BindView(R.id.voice_play_progress)
    ProgressBar         mVoicePlayPb;

    /**
     * Created in init. Each touch and click handler dereferences these managers and the callback,
     * so calling them before init fails.
     */
    private MediaRecordMgr              mMediaRecordMgr;
    private MediaPlayMgr                mMediaPlayMgr;
    private CommentVoiceInputCallback   mCommentInputCallback;
    private AudioMgr                    mAudioMgr;

    /**
     * Screen-space bounds of the cancel and listen icons, filled lazily by initViewRect and
     * compared against raw touch coordinates.
     */
    private Rect                        mCancelRect, mListenRect;

    /**
     * The view's own record start, used only for the live timer text. The stored result's duration
     * comes from the recorder's start time instead.
     */
    private long                        mStartRecordTime;
    //    长按多少px时才判定手指所在的区域
    private int                         mCheckViewOffset;
    //   内部handler
    private Handler                     mMsgHandler;
    /**
     * Pulse animation for the microphone, built on first use and reused for every press.
     */
    private ValueAnimator               mVoiceInputIvScaleAnimator;
    /**
     * While true, InternalHandler skips its updates so the drag hint text is not overwritten by
     * the timer.
     */
    private boolean                     mInterceptMsgShow;
    /**
     * Recording that is waiting to be previewed or sent from the play group. It is null whenever
     * no such clip exists.
     */
    private CommentResult               mResult;
    public static final int             MSG_UPDATE_PLAY_TIME  = 1;
    public static final int             MSG_UPDATE_RECORD_TIME  = 2;
    /**
     * Negative, so sendMsg only clears pending work and posts nothing.
     */
    public static final int             MSG_CLEAR  = -1;
    /**
     * Polling periods in milliseconds for the play-progress loop and the record-timer loop.
     */
    public static final int             UPDATE_PLAY_TIME_INTERVAL = 100;
    public static final int             UPDATE_RECORD_TIME_INTERVAL = 300;

    public CommentVoiceInputView(@NonNull Context context) {
        this(context, null);
    }

    public CommentVoiceInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentVoiceInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_comment_input, this, true);
        ButterKnife.bind(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void init(CommentVoiceInputCallback callback) {
        mMediaRecordMgr = MediaRecordMgr.make();
        mMediaPlayMgr = MediaPlayMgr.make();
        mAudioMgr = new AudioMgr(getContext());
        mCommentInputCallback = callback;
        mMediaPlayMgr.addStateConsumer(new StateConsumerImpl(this));
        // Hit tolerance is a tenth of the screen width, so a release slightly outside an icon
        // still counts as over it.
        mCheckViewOffset = SizeX.WIDTH / 10;
        mMsgHandler = new InternalHandler(this);
        mCancelRect = new Rect();
        mListenRect = new Rect();
        mVoiceInputIv.setOnTouchListener(new VoiceBtnTouchListener());
        // Starts in the idle input layout with both managers stopped.
        resetCommentState();
    }


    /**
     * Holds the view weakly so the player manager's listener cannot keep a destroyed view alive.
     * On any state change it ignores the command value and picks the play button image only from
     * isPlaying.
     */
    static class StateConsumerImpl extends WeakReference<CommentVoiceInputView> implements Consumer<Integer> {
        public StateConsumerImpl(CommentVoiceInputView view) {
            super(view);
        }

        @Override
        public void accept(Integer command) {
            CommentVoiceInputView view = get();
            if (view != null) {
                if (view.mMediaPlayMgr.isPlaying())
                    view.mVoicePlayIv.setImageResource(R.drawable.icon_comment_play);
                else
                    view.mVoicePlayIv.setImageResource(R.drawable.icon_comment_pause);
            }
        }
    }

    public void setTitle(String title) {
        mVoiceInputTitleTv.setText(title);
    }

    /**
     * Handles only single-finger gestures while the callback allows input. Returning false on
     * ACTION_DOWN means the rest of that gesture is not delivered to this listener.
     */
    class VoiceBtnTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!mCommentInputCallback.isInputEnable())
                return false;
            if (event.getPointerCount() > 1) return false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Drops any previous pending clip, because a new press replaces it.
                    mResult = null;
                    // A recorder still running from an earlier gesture is discarded, and this
                    // press is refused, so two recordings never overlap.
                    if (mMediaRecordMgr.isRecording()) {
                        HToast.show("录制失败,请重试～[0]");
                        finishRecordObtainResult(true);
                        return false;
                    }
                    mCommentInputCallback.onStateChanged(CommentVoiceInputCallback.STATE_RECORD_START);
                    mVoiceWaveIv.setVisibility(VISIBLE);
                    Glide.with(getContext()).asGif().load(R.drawable.icon_comment_wave).into(mVoiceWaveIv);
                    mVoiceInputIv.setSelected(true);
                    startScaleAnimator();
                    File target = mMediaRecordMgr.genRandomFile(getContext());
                    mStartRecordTime = System.currentTimeMillis();
                    sendMsg(MSG_UPDATE_RECORD_TIME);
                    // A recorder failure takes the cancel path, so nothing is published and the
                    // panel resets.
                    mMediaRecordMgr.start(target, () -> {
                        HToast.show("录音失败[10]");
                        publishRecordAudioResult(true);
                    });
                    // Posted after sendMsg, because sendMsg clears all handler work. Any later
                    // sendMsg, for example inside finishRecordObtainResult or resetCommentState,
                    // cancels this 60-second auto-publish.
                    mMsgHandler.postDelayed(() -> publishRecordAudioResult(false), 60 * 1000);
                    break;
                case MotionEvent.ACTION_UP:
                    mInterceptMsgShow = false;
                    mVoiceWaveIv.setVisibility(GONE);
                    mVoiceInputIv.setSelected(false);
                    mVoiceInputCancelIv.setSelected(false);
                    mVoiceInputListenIv.setSelected(false);
                    mVoiceInputCancelIv2.setImageResource(R.drawable.icon_comment_delete_gray);
                    mVoiceInputListenIv2.setImageResource(R.drawable.icon_comment_listen_gray);
                    mVoiceWaveIv.setVisibility(GONE);
                    ViewX.setScale(mVoiceInputCancelIv, 1f);
                    ViewX.setScale(mVoiceInputListenIv, 1f);
                    // There are three release outcomes. Over listen, the clip is kept for preview.
                    // Over cancel, it is discarded. Anywhere else, it is published at once.
                    if (ViewX.isInViewArea(mListenRect, event.getRawX(), event.getRawY(), mCheckViewOffset)) {
                        mResult = finishRecordObtainResult(false);
                        // A null result means the clip was too short or failed, and a toast was
                        // already shown, so the panel falls back to the idle layout.
                        if (mResult != null) {
                            mVoiceMsgTv.setText("0:00");
                            mVoiceInputGroup.setVisibility(GONE);
                            mVoicePlayGroup.setVisibility(VISIBLE);
                        } else {
                            resetCommentState();
                        }
                    } else if (ViewX.isInViewArea(mCancelRect, event.getRawX(), event.getRawY(), mCheckViewOffset)) {
                        finishRecordObtainResult(true);
                        resetCommentState();
                    } else {
                        publishRecordAudioResult(false);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Run on every move because the icon bounds may not have been measured when
                    // the press began.
                    initViewRect();
                    float rawX = event.getRawX();
                    // Drags into the left half grow the listen icon and drags into the right half
                    // grow the cancel icon, up to 1.5x at the screen edge. With a 1080-pixel width
                    // (half 540), rawX 270 gives 1 + 0.5 × (1 − 270/540) = 1.25 for listen, and
                    // rawX 810 gives 1 + 0.5 × (270/540) = 1.25 for cancel.
                    if (rawX < SizeX.WIDTH / 2) {
                        ViewX.setScale(mVoiceInputCancelIv, 1f);
                        ViewX.setScale(mVoiceInputListenIv, 1f + 0.5f * (1f - rawX * 1f / (SizeX.WIDTH / 2)));
                        if (ViewX.isInViewArea(mListenRect, event.getRawX(), event.getRawY(), mCheckViewOffset)) {
                            // Over a target, the hint text replaces the timer, and the flag stops
                            // the handler from overwriting it.
                            mInterceptMsgShow = true;
                            mVoiceMsgTv.setText("松手试听");
                            mVoiceInputListenIv.setSelected(true);
                            mVoiceInputListenIv2.setImageResource(R.drawable.icon_comment_listen_white);
                            mVoiceWaveIv.setVisibility(GONE);
                        } else {
                            mVoiceInputListenIv.setSelected(false);
                            mVoiceInputListenIv2.setImageResource(R.drawable.icon_comment_listen_gray);
                            mVoiceWaveIv.setVisibility(VISIBLE);
                            mInterceptMsgShow = false;
                            // Away from the target, the live elapsed time is shown, and handler
                            // updates resume.
                            mVoiceMsgTv.setText(formatTime(System.currentTimeMillis() - mStartRecordTime));
                        }
                    } else {
                        ViewX.setScale(mVoiceInputListenIv, 1f);
                        ViewX.setScale(mVoiceInputCancelIv, 1f + 0.5f * ((rawX - SizeX.WIDTH / 2) * 1f / (SizeX.WIDTH / 2)));
                        if (ViewX.isInViewArea(mCancelRect, event.getRawX(), event.getRawY(), mCheckViewOffset)) {
                            mInterceptMsgShow = true;
                            mVoiceMsgTv.setText("松手取消发送");
                            mVoiceInputCancelIv.setSelected(true);
                            mVoiceInputCancelIv2.setImageResource(R.drawable.icon_comment_delete_white);
                            mVoiceWaveIv.setVisibility(GONE);
                        } else {
                            mVoiceInputCancelIv.setSelected(false);
                            mVoiceInputCancelIv2.setImageResource(R.drawable.icon_comment_delete_gray);
                            mVoiceWaveIv.setVisibility(VISIBLE);
                            mInterceptMsgShow = false;
                            mVoiceMsgTv.setText(formatTime(System.currentTimeMillis() - mStartRecordTime));
                        }
                    }
                    // Reported on every move event, not only on the first one.
                    mCommentInputCallback.onStateChanged(CommentVoiceInputCallback.STATE_RECORDING);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mInterceptMsgShow = false;
                    mVoiceInputIv.setSelected(false);
                    mVoiceInputCancelIv.setSelected(false);
                    mVoiceInputListenIv.setSelected(false);
                    mVoiceInputCancelIv2.setImageResource(R.drawable.icon_comment_delete_gray);
                    mVoiceInputListenIv2.setImageResource(R.drawable.icon_comment_listen_gray);
                    ViewX.setScale(mVoiceInputCancelIv, 1f);
                    ViewX.setScale(mVoiceInputListenIv, 1f);
                    // A system cancel, such as the parent taking the gesture, always discards the
                    // recording.
                    finishRecordObtainResult(true);
                    break;
            }
            // Consumes every other accepted event so that later move and up events keep arriving.
            return true;
        }
    }

    /**
     * A zero width means the rectangle has not been filled yet. Once filled, it is kept and is not
     * recomputed when the view moves.
     */
    private void initViewRect() {
        if (mCancelRect.width() == 0)
            ViewX.getViewGlobalRect(mVoiceInputCancelIv, mCancelRect);
        if (mListenRect.width() == 0)
            ViewX.getViewGlobalRect(mVoiceInputListenIv, mListenRect);
    }

    private void startScaleAnimator() {
        if (mVoiceInputIvScaleAnimator == null) {
            // Scales the microphone from 1 down to 0.8 and back to 1 over 500 ms, once per press.
            mVoiceInputIvScaleAnimator = ValueAnimator.ofFloat(1, 0.8f, 1);
            mVoiceInputIvScaleAnimator.setInterpolator(new LinearInterpolator());
            mVoiceInputIvScaleAnimator.setDuration(500);
            mVoiceInputIvScaleAnimator.addUpdateListener(a -> {
                float s = (float) a.getAnimatedValue();
                mVoiceInputIv.setScaleX(s);
                mVoiceInputIv.setScaleY(s);
            });
        }
        // Rewinding to zero restarts the pulse even if a previous press left it running, so start
        // is called only when it is idle.
        mVoiceInputIvScaleAnimator.setCurrentPlayTime(0);
        if (!mVoiceInputIvScaleAnimator.isRunning())
            mVoiceInputIvScaleAnimator.start();
    }


    /**
     * Stops both recorder and player and clears all handler work, including the 60-second limit,
     * then restores the idle texts and the input layout.
     */
    private void resetCommentState() {
        mMediaRecordMgr.stop();
        mMediaPlayMgr.stop();
        mResult = null;
        sendMsg(MSG_CLEAR);
        mVoiceInputTitleTv.setText("语音留言");
        mVoiceMsgTv.setText("按住说话");
        ViewX.setVisibility(mVoiceWaveIv, GONE);
        mVoiceInputGroup.setVisibility(VISIBLE);
        mVoicePlayGroup.setVisibility(GONE);
    }

    /**
     * Converts milliseconds to m:ss, truncating partial seconds. For example, 75300 ms gives 75 s,
     * which formats as 1:15.
     */
    private String formatTime(long time) {
        int m = (int) (time / 1000);
        long min = m / 60;
        long sec = m % 60;
        return StringX.format("%d:%02d", min, sec);
    }

    /**
     * 结束录制 并且返回结果
     */
    private CommentResult finishRecordObtainResult(boolean cancel) {
        mCommentInputCallback.onStateChanged(CommentVoiceInputCallback.STATE_RECORD_FINISH);
        // Read before stop so the duration uses the recorder's own start time. A start time of
        // zero or less is treated as a failed recording.
        long startTime = mMediaRecordMgr.getStartTime();
        File target = mMediaRecordMgr.stop();
        sendMsg(MSG_CLEAR);
        // Only the cancel branch resets the panel. The other branches leave layout changes to the
        // caller.
        if (cancel) {
            resetCommentState();
            return null;
        } else if (startTime <= 0) {
            HToast.show("录音失败[20]");
            return null;
        } else {
            long time = System.currentTimeMillis() - startTime;
            // Clips shorter than one second are rejected. For example, 800 ms returns null with a
            // toast.
            if (time < 1000) {
                HToast.show("说话声音太短");
                return null;
            } else if (target != null && target.exists()) {
                // The duration is stored in milliseconds and cast to int.
                return new CommentResult(target.getAbsolutePath(), (int) time);
            } else {
                HToast.show("录音失败[21]");
                return null;
            }
        }
    }

    /**
     * Publishes only a successful non-cancelled clip, then always returns to idle, so a null
     * result still leaves the panel reset.
     */
    private void publishRecordAudioResult(boolean cancel) {
        CommentResult result = finishRecordObtainResult(cancel);
        if (result != null) mCommentInputCallback.onComment(result);
        resetCommentState();
    }


    @OnClick({R.id.switch_text_iv, R.id.voice_play_cancel_iv,
            R.id.voice_play_send_iv, R.id.voice_play_iv, R.id.hide_input_iv})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.switch_text_iv:
                mCommentInputCallback.onStateChanged(CommentVoiceInputCallback.STATE_SWITCH_TEXT);
                break;
            case R.id.hide_input_iv:
                // Hiding discards any recording in progress before the panel goes away.
                finishRecordObtainResult(true);
                show(false);
                resetCommentState();
                break;
            case R.id.voice_play_cancel_iv:
                resetCommentState();
                break;
            case R.id.voice_play_send_iv:
                // Sends the previewed clip, if one exists, and then returns to the idle layout.
                if (mResult != null) mCommentInputCallback.onComment(mResult);
                resetCommentState();
                break;
            case R.id.voice_play_iv:
                // Play toggles do nothing unless a previewed clip exists.
                if (mResult == null) return;
                mInterceptMsgShow = false;
                if (mMediaPlayMgr.isPlaying()) {
                    mMediaPlayMgr.pause();
                    // Clearing the handler stops the progress loop, so the text and bar freeze at
                    // the pause point.
                    sendMsg(MSG_CLEAR);
                } else {
                    // Starts the progress loop before playback. The loop only updates while
                    // isPlaying is true, so early ticks are harmless.
                    sendMsg(MSG_UPDATE_PLAY_TIME);
                    mMediaPlayMgr.start(mResult.audioPath, false, () -> {
                        mMediaPlayMgr.stop();
                        HToast.show("播放失败");
                        mVoicePlayPb.setProgress(0);
                    });
                    // At the natural end, the loop stops and the text and bar rewind to zero.
                    mMediaPlayMgr.setOnPlayEndListener(() -> {
                        sendMsg(MSG_CLEAR);
                        mVoiceMsgTv.setText("0:00");
                        mVoicePlayPb.setProgress(0);
                    });
                }
                break;
        }
    }

    /**
     * Toggles visibility and tells the callback which way it went.
     */
    public void show(boolean show) {
        if (show) {
            setVisibility(VISIBLE);
            mCommentInputCallback.onStateChanged(CommentVoiceInputCallback.STATE_ON_SHOW);
        } else {
            setVisibility(GONE);
            mCommentInputCallback.onStateChanged(CommentVoiceInputCallback.STATE_ON_HIDE);
        }
    }

    /**
     * Removes every pending message and runnable, including the 60-second limit, before optionally
     * queuing a new loop. This keeps at most one update loop alive.
     */
    private void sendMsg(int what) {
        mMsgHandler.removeCallbacksAndMessages(null);
        if (what > 0)
            mMsgHandler.sendEmptyMessage(what);
    }

    /**
     * Runs on the main looper so it can touch views, and holds the view weakly so queued messages
     * cannot keep it alive after destruction.
     */
    static class InternalHandler extends Handler {

        WeakReference<CommentVoiceInputView> mRef;

        InternalHandler(CommentVoiceInputView view) {
            super(Looper.getMainLooper());
            mRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommentVoiceInputView view = mRef.get();
            // While a drag hint is shown, the message is dropped without rescheduling, so the loop
            // ends until the next sendMsg restarts it.
            if (view == null || view.mInterceptMsgShow) return;
            switch (msg.what) {
                case MSG_UPDATE_PLAY_TIME:
                    if (view.mMediaPlayMgr.isPlaying()) {
                        int pos = view.mMediaPlayMgr.getMediaPlayer().getCurrentPosition();
                        int duration = view.mMediaPlayMgr.getMediaPlayer().getDuration();
                        view.mVoiceMsgTv.setText(view.formatTime(pos));
                        view.mVoicePlayPb.setMax(100);
                        // Progress is a percentage of the clip. For example, position 1500 ms of a
                        // 6000 ms clip gives 25.
                        view.mVoicePlayPb.setProgress((int) (pos * 1f / duration * 100f));
                    }
                    // Reschedules itself even when not playing, so the loop runs until sendMsg
                    // clears it.
                    sendEmptyMessageDelayed(msg.what, UPDATE_PLAY_TIME_INTERVAL);
                    break;
                case MSG_UPDATE_RECORD_TIME:
                    view.mVoiceMsgTv.setText(view.formatTime(System.currentTimeMillis() - view.mStartRecordTime));
                    // Refreshes the record timer every 300 ms until cleared.
                    sendEmptyMessageDelayed(msg.what, UPDATE_RECORD_TIME_INTERVAL);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the handler, the animator and both media managers. This must follow init, since
        // these fields are created there or on first press.
        RecycleX.recycle(mMsgHandler);
        RecycleX.recycle(mVoiceInputIvScaleAnimator);
        RecycleX.recycle(mMediaPlayMgr);
        RecycleX.recycle(mMediaRecordMgr);
    }
}
