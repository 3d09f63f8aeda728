/*
 * Runs the voice search screen: it records speech through AsrMgr, shows a wave animation while
 * listening, and returns the recognised text to the caller as an activity result. init pauses any
 * playing audio, builds the example prompts, and starts a request that refreshes the prompts from
 * the server's hot words. Once the wave view has measured itself, it places the voice and stop
 * buttons and asks for permissions; listening starts only once they are granted. updateViewState
 * switches the buttons and prompts between the init, listening and stop states. A non-empty
 * recognition result ends the screen through postResult, and an error or a press on stop returns
 * to the stop state.
 */
package elsaria.haier.com.elsaria.modules.asr;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.AppInfo;
import com.quamenia.app.business.common.beans.SearchWd;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.mgrs.PermissionMgr;
import com.allevia.common.x.AppUIMixin;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.RecycleX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.CommApiService;
import elsaria.haier.com.elsaria.modules.search.SearchApiService;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.view.AsrWaveView;

/**
 * The "type" extra selects which hot-word list updateRecommendUseHotWd reads, and it is written
 * into mType by AsrActivity_LOOKUP.
 */
@Layout(name = "语音搜索", value = R.layout.asr_activity_layout)
public class AsrActivity extends QuameniaActivity {

    @Lookup("type")
    int                mType;

    /**
     * These fields are filled by AsrActivity_ViewBinding, and the example views are kept in the
     * order example1 to example5.
     */
    @BindView(R.id.wave_awv) AsrWaveView mAsrWaveView;
    @BindView(R.id.wave_container) ViewGroup   mWaveContainer;
    @BindView(R.id.content_tv) TextView        mContentTv;
    @BindView(R.id.stop_tv) TextView        mStopTv;
    @BindView(R.id.no_speak_tv) TextView        mNoSpeakTv;
    @BindView(R.id.voice_iv) ImageView       mVoiceIv;
    @BindView(R.id.retry_tv) TextView        mRetryTv;
    @BindView(R.id.title_tv) TitleView       mTitleView;
    @BindViews({R.id.example1_tv, R.id.example2_tv, R.id.example3_tv, R.id.example4_tv, R.id.example5_tv})
            List<TextView>     mExampleTvs;

    /**
     * The first entry is always the prompt line, followed by up to four sample queries that can be
     * shown at once.
     */
    private List<String>   mExampleTexts;
    private AsrMgr         mAsrMgr;
    private PermissionMgr  mPermissionMgr;

    public static final int STATE_LISTENING = 0;
    public static final int STATE_INIT      = 1;
    public static final int STATE_STOP      = 2;

    public static final String KEY_ASR_RESULT = "KEY_ASR_RESULT";
    public static final String KEY_AUTO_LISTEN = "KEY_AUTO_LISTEN";

    private String[]       mReqPermissions = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Opens the screen with request code 100; on success the caller's onActivityResult gets
     * RESULT_OK and the text under KEY_ASR_RESULT.
     */
    public static void startActivity4Result(Activity activity, int type){
        Intent intent = new Intent(activity, AsrActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent,100);
    }

    @Override
    public void init() {
        if (HiAudioMgr.getAudioState().isPlaying.value()) {
            HiAudioMgr.getPlayer().pause();
        }
        mExampleTexts = new ArrayList<>();
        mExampleTexts.add("你可以试试这样说哦");
        mExampleTexts.add("海尔兄弟之宇宙大冒险");
        mExampleTexts.add("蓝豆的自然世界");
        mExampleTexts.add("成语故事大集合");
        mExampleTexts.add("神奇的海洋");
        getSearchKey();
        mPermissionMgr = new PermissionMgr();
        mTitleView.initTitleView("语音搜索");
        mTitleView.setClickLeftFinish(this);
        // The listener turns an empty result into a failure, so the screen only finishes with
        // non-empty text; both paths stop the recogniser and the wave first.
        mAsrMgr = new AsrMgr(getActivity(), new AsrMgr.OnAsrListener() {
            @Override
            public void onSuccess(String msg) {
                if (TextUtils.isEmpty(msg)) {
                    onFailure(new RuntimeException("no content"));
                } else {
                    mAsrMgr.stopListening();
                    mAsrWaveView.stopWave();
                    postResult(msg);
                }
            }

            @Override
            public void onFailure(Exception e) {
                mAsrMgr.stopListening();
                mAsrWaveView.stopWave();
                updateViewState(STATE_STOP);
                e.printStackTrace();
            }
        });

        // Positions depend on the wave's measured point, so the work is posted until after layout
        // and then waits for the wave view's measure-finished callback; the null checks cover a
        // screen already unbound.
        mWaveContainer.post(() -> {
            if (mAsrWaveView == null) {
                return;
            }
            mAsrWaveView.setMeasureFinishRunnable(() -> {
                if (mWaveContainer == null) {
                    return;
                }
                int measuredHeight = mWaveContainer.getMeasuredHeight();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mVoiceIv.getLayoutParams();
                // Places the button above the wave point: with a container height of 600, a
                // getPointY of 400 and a dp2px(50) of 150, the bottom margin is 50.
                params.bottomMargin = (int) (measuredHeight - mAsrWaveView.getPointY() - SizeX.dp2px(50));
                mVoiceIv.setLayoutParams(params);

                ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) mStopTv.getLayoutParams();
                params2.bottomMargin = (int) (measuredHeight - mAsrWaveView.getPointY() - SizeX.dp2px(50));
                mStopTv.setLayoutParams(params2);
                updateViewState(STATE_INIT);
                // Listening is requested only here, so it cannot begin before the buttons are
                // placed.
                requestPermissionsAndStartListening();
            });
        });
    }

    /**
     * The request flag stops a loop: the permission callback passes true, so a missing permission
     * there ends quietly, while a tap on voice passes false and asks again.
     */
    private void actionListening(boolean request) {
        if (mPermissionMgr.hasPermission(getActivity(), mReqPermissions)) {
            mAsrMgr.startListening();
            mAsrWaveView.startWave();
            updateViewState(STATE_LISTENING);
        } else if (!request) {
            requestPermissionsAndStartListening();
        }
    }

    /**
     * Each state sets only some views, so the result depends on the state before; STATE_INIT
     * touches only the example views.
     */
    @SuppressWarnings("ConstantConditions")
    private void updateViewState(int state) {
        switch (state) {
            case STATE_INIT:
                // 只显示有文案的 example，并更新其文案
                int sendCount = Math.min(mExampleTexts.size(), mExampleTvs.size());
                ListX.foreach(mExampleTvs, tv -> ViewX.setVisibility(tv, View.GONE));
                for (int i = 0; i < sendCount; i++) {
                    ViewX.setVisibility(mExampleTvs.get(i), View.VISIBLE);
                    mExampleTvs.get(i).setText(mExampleTexts.get(i));
                }
                break;
            case STATE_LISTENING:
                // 1. 当前需要隐藏 retry 按钮
                // 2. 显示 stop 按钮
                // 3. 隐藏 voice 按钮
                // 4. 说话模式下，需要隐藏所有提示
                // 5. 需要隐藏 没有说话 文案
                mStopTv.setVisibility(View.VISIBLE);
                mRetryTv.setVisibility(View.GONE);
                mVoiceIv.setVisibility(View.GONE);
                mNoSpeakTv.setVisibility(View.GONE);
                for (TextView exampleTv : mExampleTvs) {
                    exampleTv.setVisibility(View.GONE);
                }
                mContentTv.setText("试试说下你想找的内容");
                break;
            case STATE_STOP:
                // 1. 隐藏stop按钮
                // 2. 显示retry按钮
                // 3. 显示提示文案
                // 4. 显示 voice 按钮
                mStopTv.setVisibility(View.GONE);
                mRetryTv.setVisibility(View.VISIBLE);
                mVoiceIv.setVisibility(View.VISIBLE);
                // Reusing the init branch brings the example prompts back after listening hid
                // them.
                updateViewState(STATE_INIT);
                mContentTv.setText("没有听清，再说一次吧");
                break;
        }
    }

    private void requestPermissionsAndStartListening() {
        // On denial only a toast is shown, and the user can try again by tapping voice.
        mPermissionMgr.requestPermissions(AppUIMixin.from(this), (granted, results) -> {
            if (granted) {
                actionListening(true);
            } else {
                HToast.show("权限获取失败");
            }
        }, mReqPermissions);
    }

    @OnClick({R.id.stop_tv, R.id.voice_iv})
    public void clickView(View v) {
        int id = v.getId();
        if(id == R.id.stop_tv){
            mAsrMgr.stopListening();
            mAsrWaveView.stopWave();
            updateViewState(STATE_STOP);
        }else if(id == R.id.voice_iv){
            actionListening(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Resets the buttons, sends the text back as RESULT_OK and closes without a transition
     * animation.
     */
    public void postResult(String text) {
        mStopTv.setVisibility(View.GONE);
        mRetryTv.setVisibility(View.GONE);
        mVoiceIv.setVisibility(View.VISIBLE);
        mNoSpeakTv.setVisibility(View.GONE);
        Intent data = new Intent();
        data.putExtra(KEY_ASR_RESULT, text);
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        try {
            // 回收水波纹的 handler 时可能抛出异常
            if (mAsrWaveView != null) {
                RecycleX.recycle(mAsrWaveView.getHandler());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recycling the manager stops, cancels and destroys the recogniser before the activity is
        // torn down.
        RecycleX.recycle(mAsrMgr);
        RecycleX.recycle(mPermissionMgr);
        super.onDestroy();
    }

    /**
     * Sorts the server's words: type "1" becomes the best search word and type "2" joins the hot
     * list, which is saved and then used to refresh the prompts.
     */
    private void getSearchWds() {
        updateRecommendUseHotWd();
        Api.use(SearchApiService.class).getSearchWds()
                .compose(ApiTransformers.composeBaseDTO(true))
                .subscribe(Observers.make(this, list -> {
                    AppInfo appInfo = AppMgr.getAppInfo();
                    List<SearchWd> tempHotWds = new ArrayList<>();
                    for (SearchWd searchWd : list) {
                        if ("1".equals(searchWd.getType())) {
                            appInfo.setBestSearchWd(searchWd.getContent());
                        } else if ("2".equals(searchWd.getType())) {
                            tempHotWds.add(searchWd);
                        }
                    }
                    // Ranks by position: with five hot words, hotType is set to 0, 1, 2, 3 and 3.
                    for (int i = 0; i < tempHotWds.size(); i++) {
                        if(i == 0){
                            tempHotWds.get(i).setHotType(0);
                        }else if(i == 1){
                            tempHotWds.get(i).setHotType(1);
                        }else if(i == 2){
                            tempHotWds.get(i).setHotType(2);
                        }else{
                            tempHotWds.get(i).setHotType(3);
                        }
                    }
                    appInfo.setHotWds(tempHotWds);
                    appInfo.flush();
                    updateRecommendUseHotWd();
                }, throwable -> HToast.show("请求失败~")));
    }

    private void getSearchKey() {
        updateRecommendUseHotWd();
        // The local prompts are refreshed first and then again once the server keys are saved, so
        // cached words show before the network answers.
        Api.use(CommApiService.class).getSearchKey()
                .compose(ApiTransformers.composeBaseDTO(true))
                .subscribe(Observers.make(this, data -> {
                    //默认关键词、热门关键词
                    HUtils.saveSearchKeys(data);
                    updateRecommendUseHotWd();
                }, throwable -> HToast.show("请求失败~")));
    }

    /**
     * Replaces the prompts only if words exist for mType: with three words the list becomes the
     * prompt line plus three, and otherwise the built-in samples stay.
     */
    private void updateRecommendUseHotWd() {
        List<SearchWd> weds = AppMgr.getAppInfo().getSearchHotWds(mType);
        if (!EmptyX.isEmpty(weds)) {
            mExampleTexts.clear();
            mExampleTexts.add("你可以试试这样说哦");
            for (SearchWd wd : weds) {
                mExampleTexts.add(wd.getContent());
            }
        }
    }
}
