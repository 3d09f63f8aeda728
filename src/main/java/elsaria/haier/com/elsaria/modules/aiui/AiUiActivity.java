/*
 * Runs a voice-assistant chat screen. init checks the network, pauses app music, asks for
 * record-audio and storage permission, and builds an AiUiMgr whose entry list feeds a RecyclerView
 * of voice bubbles. Tapping a bubble plays its audio through the manager. stopOthersAndPlayOne
 * keeps the per-entry playing flags consistent so only one bubble animates. The stop and voice
 * buttons start or end recording, and EventBus record events switch the button set and the wave
 * animation. Manager callbacks reach the activity through weak references, and onDestroy releases
 * the manager and nulls it, which the click and data callbacks check for.
 */
package elsaria.haier.com.elsaria.modules.aiui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.aiui.AiuiDBO;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.mgrs.PermissionMgr;
import com.allevia.common.x.AppUIMixin;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.NetX;
import com.allevia.common.x.RecycleX;
import com.allevia.common.x.SizeX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.model.Ids;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.view.AsrWaveView;

@Layout(value = R.layout.activity_ai_ui, name = "智慧小尔")
@Route(path = "/assistant/page/aiui", extras = 1)
public class AiUiActivity extends QuameniaActivity {

    @BindView(R.id.aiui_title)
    TitleView       mTitleView;
    @BindView(R.id.wave_awv)
    AsrWaveView     mAsrWaveView;
    @BindView(R.id.wave_container)
    ViewGroup       mWaveContainer;
    @BindView(R.id.stop_tv)
    TextView        mStopTv;
    @BindView(R.id.voice_iv)
    ImageView       mVoiceIv;
    @BindView(R.id.retry_tv)
    TextView        mRetryTv;
    @BindView(R.id.aiui_content_rv)
    RecyclerView    mRecyclerView;

    /**
     * View states passed to updateViewState. STATE_INIT has no case there, so passing it changes
     * nothing.
     */
    public static final int STATE_LISTENING = 0;
    public static final int STATE_INIT      = 1;
    public static final int STATE_STOP      = 2;

    private LightAdapter<AiuiDBO> mLightAdapter;
    private Runnable      mMeasureRunnable;
    private PermissionMgr mPermissionMgr;
    /**
     * Stays false until PermissionMgr reports every requested permission granted. Clicks before
     * that result arrives are refused.
     */
    private boolean       mHasPermission;

    /**
     * Main-thread handler used only for the delayed bubble playback. Each bubble tap clears its
     * pending posts, so only the latest tap's delayed play can run.
     */
    private Handler     mHandler = new Handler(Looper.getMainLooper());
    private AiUiMgr     mAiUiMgr;
    private LastState   mLastState;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, AiUiActivity.class));
    }

    @Override
    public void init() {
        if(!NetX.isNetworkConnected()) {
            HToast.show("请连接网络后使用～");
        }

        // 暂停音乐
        if (HiAudioMgr.getAudioState().isPlaying.value()) {
            HiAudioMgr.getPlayer().pause();
        }
        mTitleView.initTitleView("智慧小尔");
        mTitleView.setClickLeftFinish(getActivity());

        mPermissionMgr = new PermissionMgr();
        // The grant result arrives asynchronously through onRequestPermissionsResult, which
        // forwards to this PermissionMgr.
        mPermissionMgr.requestPermissions(AppUIMixin.from(this), (allGranted, result) -> {
            mHasPermission = allGranted;
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mLastState = new LastState();

        mAiUiMgr = new AiUiMgr();
        // State values 1 and 2 from the audio track clear every entry's playing flag and refresh
        // the list. Other values are ignored.
        mAiUiMgr.getAudioTrackMgr().setOnAudioStateChangeListener(stateType -> {
            switch (stateType) {
                case 1:
                case 2:
                    stopOthersAndPlayOne(null);
                    break;
            }
        });
        // Both callbacks hold the activity only weakly, so the manager cannot keep a finished
        // activity alive.
        mAiUiMgr.setOnReplyAutoPlayCallback(new ReplayAutoPlayCallback(this));
        mAiUiMgr.setOnDataAddCallback(new DataAddAction(this));
        mAiUiMgr.init();

        layoutWaveView();
        mLightAdapter = new LightAdapter<>(mAiUiMgr.getList(), R.layout.aiui_item);
        mLightAdapter.setBindCallback((holder, dbo, extra) -> {
                    View voiceTv = holder.getView(R.id.content_voice_tv);
                    View voiceLeftTv = holder.getView(R.id.content_voice_left_tv);

                    boolean reply = dbo.isReply();
                    if (reply) {
                        // 设置宽度
                        voiceLeftTv.getLayoutParams().width = (int) (SizeX.dp2px(70) + SizeX.WIDTH * 0.5f * dbo.getDuration() * 1.0f / 60);
                    } else {
                        // 设置宽度
                        voiceTv.getLayoutParams().width = (int) (SizeX.dp2px(70) + SizeX.WIDTH * 0.5f * dbo.getDuration() * 1.0f / 60);
                    }

                    holder.setVisibleGone(R.id.aiui_left_group, reply)
                            .setVisibleGone(R.id.aiui_right_group, !reply)
                            .setCallback(R.id.aiui_head_icon_right, new ImageCallback(ImageX.Img.of(UserMgr.getUser().getHeadImg()).holder(R.drawable.ic_head)))
                            .setText(R.id.content_voice_left_tv, dbo.getCompatDuration() + "\"")
                            .setText(R.id.content_voice_tv, dbo.getCompatDuration() + "\"")
                            .setClick(Ids.all(R.id.content_voice_tv, R.id.content_voice_left_tv), v -> {
                                // Covers three cases: tapping the playing bubble stops it; tapping
                                // while another clip plays stops everything and starts this one
                                // after 500 ms; otherwise this one plays at once.
                                if(dbo.isPlaying) { // 点击正在播放的，则停止播放
                                    mLastState.mLastAudioModel = null;
                                    dbo.isPlaying = false;
                                    mAiUiMgr.getAudioTrackMgr().stopPlay();
                                    mLightAdapter.notifyItem().change(extra.layoutIndex);
                                } else if(mAiUiMgr.getAudioTrackMgr().isPlaying()) { // 停止其他播放，开始播放这个
                                    // 延迟一段时间再播放
                                    stopOthersAndPlayOne(null);
                                    mAiUiMgr.getAudioTrackMgr().stopPlay();
                                    // Drops any earlier delayed play so rapid taps on different
                                    // bubbles don't each start playback after their delay.
                                    mHandler.removeCallbacksAndMessages(null);
                                    mHandler.postDelayed(()->{
                                        dbo.setPlaying(true);
                                        mLastState.mLastAudioModel = dbo;
                                        mAiUiMgr.startPlay(dbo.getAudioPath());
                                        stopOthersAndPlayOne(dbo);
                                    }, 500);
                                } else { // 直接播放
                                    // Also cancels a pending delayed play from an earlier tap,
                                    // which would otherwise start a second clip over this one.
                                    mHandler.removeCallbacksAndMessages(null);
                                    dbo.setPlaying(true);
                                    mLastState.mLastAudioModel = dbo;
                                    mAiUiMgr.startPlay(dbo.getAudioPath());
                                    stopOthersAndPlayOne(dbo);
                                }
                            });
                    // Runs on every bind, so refreshing an item is what starts or stops its wave
                    // animation.
                    initVoiceWaveAnim(holder, dbo);
                });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mLightAdapter);
        // The scroll is only requested for a non-empty list, since size() - 1 would be -1 on an
        // empty one.
        if (!EmptyX.isEmpty(mAiUiMgr.getList())) {
            X.post(this, () -> mRecyclerView.scrollToPosition(mAiUiMgr.getList().size() - 1), 1000);
        }
    }

    private void layoutWaveView() {
        // 布局变化
        mMeasureRunnable = () -> {
            if (mAsrWaveView == null) {return;}
            mAsrWaveView.setMeasureFinishRunnable(() -> {
                if (mWaveContainer == null) {return;}
                // 这时候获取的高
                int containerHeight = mWaveContainer.getMeasuredHeight();
                ViewGroup.MarginLayoutParams voiceLayoutParams = (ViewGroup.MarginLayoutParams) mVoiceIv.getLayoutParams();
                voiceLayoutParams.bottomMargin = SizeX.dp2px(50);
                mVoiceIv.setLayoutParams(voiceLayoutParams);
                ViewGroup.MarginLayoutParams stopLayoutParams = (ViewGroup.MarginLayoutParams) mStopTv.getLayoutParams();
                stopLayoutParams.bottomMargin = SizeX.dp2px(50);
                mStopTv.setLayoutParams(stopLayoutParams);
                ViewGroup.MarginLayoutParams recyclerLayoutParams = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
                // Lifts the list's bottom edge to sit above the wave. For example, a container
                // height of 1200, a wave pointY of 900 and 90dp = 270 px give a margin of 30 px.
                // The result can be negative if the wave point is low.
                recyclerLayoutParams.bottomMargin = (int) (containerHeight - mAsrWaveView.getPointY() - SizeX.dp2px(90));
                mRecyclerView.setLayoutParams(recyclerLayoutParams);
            });
        };
        // onDestroy removes this runnable if it has not run yet.
        mWaveContainer.post(mMeasureRunnable);
    }

    /**
     * Records a reply the manager plays automatically as the last audio model. It does nothing
     * once the activity has been collected.
     */
    static class ReplayAutoPlayCallback extends WeakReference<AiUiActivity> implements Consumer<AiuiDBO> {
        public ReplayAutoPlayCallback(AiUiActivity activity) {
            super(activity);
        }

        @Override
        public void accept(AiuiDBO audio) {
            AiUiActivity context = get();
            if (context != null) {
                context.mLastState.mLastAudioModel = audio;
            }
        }
    }

    /**
     * Runs when the manager adds an entry. It scrolls to the newest entry and persists a non-null
     * entry through the aiui DAO. A null entry only causes the scroll.
     */
    static class DataAddAction extends WeakReference<AiUiActivity> implements Consumer<AiuiDBO> {
        public DataAddAction(AiUiActivity activity) {
            super(activity);
        }

        @Override
        public void accept(AiuiDBO audio) {
            AiUiActivity context = get();
            // A null mAiUiMgr means onDestroy has already released it, so nothing is touched.
            if (context == null || context.mAiUiMgr == null) {
                return;
            }
            List<AiuiDBO> list = context.mAiUiMgr.getList();
            if (!EmptyX.isEmpty(list)) {
                context.mRecyclerView.scrollToPosition(list.size() - 1);
            }
            if (audio != null) {
                AppDB.aiuiDao().insert(audio);
            }
        }
    }

    /**
     * Matches entries by equals. The given entry is marked playing and every other entry is marked
     * not playing, and null clears all flags. It then refreshes every item so initVoiceWaveAnim
     * re-runs for each.
     */
    private void stopOthersAndPlayOne(AiuiDBO audio) {
        for (AiuiDBO aiuiDBO : mAiUiMgr.getList()) {
            if(audio != null && audio.equals(aiuiDBO)) {
                aiuiDBO.setPlaying(true);
                mLastState.mLastAudioModel = audio;
            } else {
                aiuiDBO.setPlaying(false);
            }
        }
        mLightAdapter.notifyItem().change();
        mLastState.mLastAudioModel = null;
    }

    /**
     * Mutable holder shared by the click handlers and callbacks, so lambdas can update it without
     * reassigning an activity field.
     */
    static class LastState {
        LightHolder mLastHolder;
        AiuiDBO     mLastAudioModel;
    }

    /**
     * 根据播放状态切换语音波形动画
     */
    private void initVoiceWaveAnim(LightHolder holder, AiuiDBO model){
        // Defaults to the right-side (user) image. Replies switch to the left-side image, since
        // only that group is visible for them.
        ImageView targetImage = holder.getView(R.id.voice_anim_iv_right);
        Drawable animationDrawable = targetImage.getDrawable();
        boolean leftAnim = model.isReply();
        if(leftAnim){
            targetImage = holder.getView(R.id.voice_anim_left_iv);
            animationDrawable = targetImage.getDrawable();
        }
        if(model.isPlaying()){
            // An already-installed AnimationDrawable is resumed only if it is not running, so
            // rebinding a playing item does not restart it.
            if ((animationDrawable instanceof AnimationDrawable)) {
                AnimationDrawable animation = (AnimationDrawable)animationDrawable;
                if(!animation.isRunning()){
                    animation.run();
                }
            }else{
                // The right animation is set first and then overwritten for replies. The newly set
                // drawable is cast and started directly.
                targetImage.setImageResource(R.drawable.anim_voice_aiui_right);
                if(leftAnim){
                    targetImage.setImageResource(R.drawable.anim_voice_aiui_left);
                }
                AnimationDrawable animation = (AnimationDrawable)targetImage.getDrawable();
                animation.start();
            }
        }else{
            if ((animationDrawable instanceof AnimationDrawable)) {
                AnimationDrawable animation = (AnimationDrawable)animationDrawable;
                if(animation.isRunning()){
                    animation.stop();
                }
            }
            // A stopped item shows a static wave frame on the side matching isReply.
            targetImage.setImageResource(R.drawable.voice_wave_right_3);
            if(leftAnim) {
                targetImage.setImageResource(R.drawable.voice_wave_left_3);
            }
        }
    }

    @OnClick({R.id.stop_tv, R.id.voice_iv})
    public void onViewClicked(View view) {
        // Both buttons are blocked until the permission callback has set mHasPermission.
        if(!mHasPermission) {
            HToast.show("获取权限失败~");
            return;
        }
        switch (view.getId()) {
            case R.id.stop_tv: // 结束
                // mAiUiMgr is null after onDestroy, so late clicks are ignored.
                if (mAiUiMgr != null) {
                    mAiUiMgr.closeVoiceRecord();
                }
                break;
            case R.id.voice_iv: // ai
                actionStartListening();
                break;
        }
    }

    private void actionStartListening() {
        if (mAiUiMgr != null) {
            mAiUiMgr.startVoiceRecord();
        }
    }

    private void updateViewState(int state) {
        switch (state) {
            case STATE_LISTENING:
                // While listening only the stop button shows. On stop, the retry text and voice
                // button return.
                mStopTv.setVisibility(View.VISIBLE);
                mRetryTv.setVisibility(View.GONE);
                mVoiceIv.setVisibility(View.GONE);
                break;
            case STATE_STOP: // 结束
                mStopTv.setVisibility(View.GONE);
                mRetryTv.setVisibility(View.VISIBLE);
                mVoiceIv.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Cleanup happens before super.onDestroy(), while the bound views are still set.
        // mWaveContainer is still needed to remove the pending runnable.
        RecycleX.recycle(mHandler);
        if (mMeasureRunnable != null) {
            mWaveContainer.removeCallbacks(mMeasureRunnable);
        }
        if (mAiUiMgr != null) {
            // Nulling the manager after release makes DataAddAction, onViewClicked and
            // actionStartListening no-ops.
            mAiUiMgr.release();
            mAiUiMgr = null;
        }
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordEvent(AiUiRecordEvent event) {
        switch (event.msg) {
            // Starting a recording also clears every playing flag and refreshes the list, so no
            // bubble animation stays on during capture.
            case "AIUI_START_RECORD":
                updateViewState(STATE_LISTENING);
                mAsrWaveView.startWave();

                stopOthersAndPlayOne(null);
                break;
            case "AIUI_STOP_RECORD":
                mAsrWaveView.stopWave();
                updateViewState(STATE_STOP);
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what lets PermissionMgr deliver the result to the callback registered
        // in init.
        mPermissionMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
