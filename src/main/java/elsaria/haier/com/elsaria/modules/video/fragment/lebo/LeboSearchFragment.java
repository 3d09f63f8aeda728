/*
 * Runs the cast-to-TV device search screen shown inside VideoPlayActivity. init gets a
 * LeLinkHelper from LeboMgr, sets up the device list and a spinning icon, and calls browse. browse
 * checks the network and Wi-Fi, clears the list and asks the helper to search. The helper reports
 * back through mUIUpdateListener with numeric action codes. Result updates go through UIHandler,
 * which refreshes the list one second after the last update. browse sets mIsBrowsing and
 * cancelAnimator clears it, and that flag blocks repeat search clicks; tapping a device
 * disconnects current devices and connects to the chosen one.
 */
package elsaria.haier.com.elsaria.modules.video.fragment.lebo;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.view.TitleView;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.allevia.common.x.NetX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.video.VideoPlayActivity;
import elsaria.haier.com.elsaria.modules.video.VideoPlayContract;
import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;
import elsaria.haier.com.elsaria.sdks.lebo.IUIUpdateListener;
import elsaria.haier.com.elsaria.sdks.lebo.LeLinkHelper;
import elsaria.haier.com.elsaria.sdks.lebo.LeboMgr;
import elsaria.haier.com.elsaria.utils.HUtils;

/**
 * Detail: 投屏设备搜索页面
 */

@Layout(value = R.layout.fragment_lebo_search, name = "投屏设备搜索页面")
public class LeboSearchFragment extends QuameniaFragment {

    /**
     * Set by browse when a search starts and cleared on the first result update, so the "搜索成功"
     * toast and list reveal happen once per search.
     */
    private boolean                 mIsFirstBrowse = false; //是否第一次搜索
    private LeLinkHelper            mLeLinkHelper;
    private LightAdapter<LelinkServiceInfo> mLightAdapter;

    private VideoPlayContract.P mPresenter;

    /**
     * Owned by the adapter and changed in place with clear and addAll before each
     * notifyDataSetChanged, so this reference must not be reassigned.
     */
    private List<LelinkServiceInfo> mLeLinkInfos = new ArrayList<>();
    private UIHandler               mDelayHandler;
    /**
     * Only the latest rotation; initRotateAnima overwrites it, so cancelAnimator stops just the
     * most recently started icon.
     */
    private ObjectAnimator          mAnimator;


    @BindView(R.id.content_rv)     RecyclerView mContentRv;
    @BindView(R.id.title_view)     TitleView    mTitleView;
    @BindView(R.id.connect_text)   TextView     mConnectTv;
    @BindView(R.id.connect_text_hint)   TextView mConnectHintTv;
    @BindView(R.id.tv_play_research_tv) TextView mSearchTv;
    @BindView(R.id.research_text_tv)             TextView  mResearchTv;
    @BindView(R.id.search_rotate_icon_iv)        ImageView mSearchAnimIv;
    @BindView(R.id.search_tv_iv)   ImageView     mTitleRightIv;

    @SuppressWarnings("WeakerAccess")
    @Lookup("KEY_IS_CHANGE_TV") boolean mIsChangeTv;
    /**
     * True from browse until cancelAnimator runs; clickView refuses a new search while it is set.
     */
    private boolean mIsBrowsing = false;

    @Override
    public void init() {
        // The back arrow hides this page through the activity and stops any running search.
        mTitleView.getLeftView().setOnClickListener(v -> {
            ((VideoPlayActivity)getActivity()).hideLeboFragment();
            if (mLeLinkHelper != null) {
                mLeLinkHelper.stopBrowse(); //关闭乐播搜索
            }
        });
        mTitleView.initTitleView("投电视");
        mResearchTv.setText("搜索中...");
        // Returning false leaves the touch unconsumed, so the click still reaches clickView after
        // the scale effect.
        mSearchTv.setOnTouchListener((v, event) -> {
            HUtils.touchScaleView(v, event, 0.95f);
            return false;
        });

        // Must be read before initLelinkHelper, which hands the presenter's playlist to the helper
        // only when this is non-null.
        mPresenter = ((VideoPlayActivity)getActivity()).getPresenter();
        // Without both permissions the helper is set up once the user allows them, and the search
        // runs then.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission
                (getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED) {
            // When every permission is granted, the helper is created and a fresh search starts
            // with a new spinner.
            getViewDelegate().requestPermission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeNonNull(this, response -> {
                        if (response.allGrant) {
                            initLelinkHelper();
                            initRotateAnima(mSearchAnimIv);
                            browse(true);
                        }
                    });
        } else {
            //初始化设备
            initLelinkHelper();
        }
        // Created after the permission branch; browse and the listener both check it for null
        // before posting refreshes.
        mDelayHandler = new UIHandler(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mLightAdapter = new LightAdapter<>(mLeLinkInfos, R.layout.video_play_item_browse);
        mLightAdapter.setBindCallback((holder, data, extra) -> holder.setText(R.id.textview, data.getName())
                                                 .setClick(R.id.textview, v -> {
                                                     // Only the change-TV mode stops the current cast
                                                     // before switching devices.
                                                     if(mIsChangeTv){
                                                         mLeLinkHelper.stop();
                                                         for (LelinkServiceInfo info : mLeLinkHelper
                                                                 .getConnectInfos()) {
                                                             mLeLinkHelper.disConnect(info);
                                                         }
                                                     }
                                                     //点击搜索到的电视
                                                     ((VideoPlayActivity)getActivity()).hideLeboFragment();
                                                     ((VideoPlayActivity)getActivity()).getNormalJzvd().getTvControlLayout().setVisibility(View.VISIBLE);
                                                     // Runs after the page is hidden and the TV controls
                                                     // are shown.
                                                     connect(data);
                                                     mLightAdapter.notifyDataSetChanged();
                                                 }));
        mContentRv.setLayoutManager(linearLayoutManager);
        mContentRv.setAdapter(mLightAdapter);

        // Always searches on init; if permissions are still missing, mLeLinkHelper is null here,
        // so browse, once past the network checks, ends with the "权限不够" toast.
        initRotateAnima(mSearchAnimIv);
        browse(true);
    }

    @OnClick({R.id.tv_play_research_tv, R.id.search_tv_iv})
    public void clickView(View view) {
        // Both buttons start the same search and differ only in which icon spins.
        switch (view.getId()) {
            case R.id.search_tv_iv:
                if (!mIsBrowsing) {
                    initRotateAnima(mTitleRightIv);
                    browse(true);
                } else {
                    HToast.show("搜索中，请稍候~");
                }
                break;
            case R.id.tv_play_research_tv:
                if (!mIsBrowsing) {
                    initRotateAnima(mSearchAnimIv);
                    browse(true);
                } else {
                    HToast.show("搜索中，请稍候~");
                }
                break;
        }
    }

    private void setHintText(int visibility) {
        // Views are left untouched when a helper exists but its video activity is gone; with a
        // null helper the visibility is still applied.
        if(mLeLinkHelper != null && !mLeLinkHelper.isVideoActAlive()){
            //不可见防止崩溃
            return;
        }
        mConnectTv.setVisibility(visibility);
        mConnectHintTv.setVisibility(visibility);
    }

    /**
     * 初始化乐播服务辅助类
     */
    private void initLelinkHelper() {
        mLeLinkHelper = LeboMgr.getLelinkHelper();
        // Points the helper's callbacks at this fragment's listener.
        mLeLinkHelper.setUIUpdateListener(mUIUpdateListener);
        // The playlist, index and play id are handed over when the page has them.
        if(mPresenter!=null){
            mLeLinkHelper.setVideoItemBeans(mPresenter.getVideoItems());
            mLeLinkHelper.setCurrentIndex(mPresenter.getPlayIndex());
            mLeLinkHelper.setPlayId(mPresenter.getPlayId());
        }
    }

    /**
     * Helper callbacks keyed by action code: 1 results, 2 none found, 3 timeout, 10 to 12
     * connection status, 21 and 23 playback status.
     */
    private IUIUpdateListener mUIUpdateListener = new IUIUpdateListener() {
        @Override
        public void onUpdateText(final String info) {
        }

        @Override
        public void onUpdateState(int action, final Object obj) {
            switch (action) {
                case 1:
                    // 搜索结果更新
                    if (mIsFirstBrowse) {
                        //只提示一次搜索成功
                        mIsFirstBrowse = false;
                        cancelAnimator();
                        HToast.show("搜索成功");
                        mResearchTv.setText("重新搜索");
                        //第一次搜索成功才显示布局
                        if (mLeLinkHelper.isVideoActAlive()) {
                            setHintText(View.INVISIBLE);
                            mContentRv.setVisibility(View.VISIBLE);
                        }
                    }

                    // Each update cancels the pending refresh and schedules a new one, so updates
                    // at 0, 400 and 700 ms cause a single list refresh at 1700 ms.
                    if (mDelayHandler != null) {
                        mDelayHandler.removeCallbacksAndMessages(null);
                        mDelayHandler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS
                                .toMillis(1));
                    }
                    break;
                case 2:
                    // 未搜索到可用的设备
                    cancelAnimator();
                    // Returns only after cancelAnimator, so mIsBrowsing is cleared even when the
                    // video activity is gone.
                    if (!mLeLinkHelper.isVideoActAlive()) {
                        return;
                    }
                    setHintText(View.VISIBLE);
                    mConnectTv.setText("当前设备下暂未检测到可投射的设备");
                    mConnectHintTv.setText("您可以确认一下电视/盒子电源是否打开，电视/盒子是否在连接着同一个wifi，并尝试重启路由器");
                    mContentRv.setVisibility(View.INVISIBLE);
                    mResearchTv.setText("重新搜索");
                    break;

                case 3:
                    // 搜索超时
                    cancelAnimator();
                    if (!mLeLinkHelper.isVideoActAlive()) {
                        return;
                    }
                    setHintText(View.VISIBLE);
                    mConnectTv.setText("当前设备下暂未检测到可投射的设备");
                    mConnectHintTv.setText("您可以确认一下电视/盒子电源是否打开，电视/盒子 是否在连接着同一个wifi，并尝试重启路由器");
                    mContentRv.setVisibility(View.INVISIBLE);
                    mResearchTv.setText("重新搜索");

                    // The list is hidden here, but the same one-second refresh still copies in
                    // whatever devices the helper holds.
                    if (mDelayHandler != null) {
                        mDelayHandler.removeCallbacksAndMessages(null);
                        mDelayHandler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS
                                .toMillis(1));
                    }

                    break;
                case 10:
                    //连接失败
                    HToast.show((String)obj);
                    break;
                case 11:
                    //连接成功-开始播放
                    HToast.show((String)obj);
                    mLightAdapter.notifyDataSetChanged();
                    break;
                case 12:
                    //断开连接
                    HToast.show((String)obj);
                    mLightAdapter.notifyDataSetChanged();
                    break;
                case 23:
                    //投屏播放结束
                    HToast.show("投屏结束");
                    //更新主界面投屏结束-显示继续投屏
                    VideoEvent.postStopPlayOnTv();
                    break;
                case 21:
                    //更新开始播放图标
                    VideoEvent.postUpdateStartImage();
                    break;
            }
        }
    };

    private void connect(LelinkServiceInfo data) {
        // Disconnects every current device first, so at most the chosen one is connected
        // afterwards.
        for (LelinkServiceInfo info : mLeLinkHelper.getConnectInfos()) {
            mLeLinkHelper.disConnect(info);
        }
        if (mLeLinkHelper != null) {
            mLeLinkHelper.connect(data);
        } else {
            HToast.show("未初始化或未选择设备");
        }
    }

    /**
     * 搜索投屏设备
     */
    private void browse(boolean searchMsg) {
        // The flag is set before the network checks; each early exit clears it again through
        // cancelAnimator.
        mIsBrowsing = true;
        mLeLinkInfos.clear();
        mLightAdapter.notifyDataSetChanged();

        if (searchMsg) {
            mResearchTv.setText("搜索中...");
        }
        // With no network or no Wi-Fi the search ends here with a message, the spinner stopped and
        // the helper never called.
        if (!NetX.isNetworkAvailable()) {
            //网络异常
            setHintText(View.VISIBLE);
            mConnectTv.setText("网络异常");
            mConnectHintTv.setText("网络未连接，请检查您的手机是否已联网");
            mContentRv.setVisibility(View.INVISIBLE);
            cancelAnimator();
            return;
        }
        //网络正常
        if (!NetX.isWifiConnected()) {
            //wifi没有连接
            setHintText(View.VISIBLE);
            mConnectTv.setText("当前正在使用手机网络，暂不支持投电视");
            mConnectHintTv.setText("请将手机与电视/盒子连载在同一WiFi，并重新搜索设备仍有问题的话，查看下面说明");
            cancelAnimator();
            return;
        }
        //WiFi正常
        if (mLeLinkHelper != null) {
            if (!mIsFirstBrowse) {
                //视屏界面可能不可见 此处不做界面判断
                mIsFirstBrowse = true;
            }
            //搜索中
            setHintText(View.INVISIBLE);
            mContentRv.setVisibility(View.VISIBLE);
            // Results arrive asynchronously through mUIUpdateListener.
            mLeLinkHelper.browse(0);
        } else {
            HToast.show("权限不够");
            cancelAnimator();
        }
    }

    private void updateBrowseAdapter() {
        if (mLeLinkHelper != null) {
            // Replaces the shown list with the helper's current device list.
            mLeLinkInfos.clear();
            List<LelinkServiceInfo> infos = mLeLinkHelper.getInfos();
            mLeLinkInfos.addAll(infos);
            mLightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the fragment weakly so delayed messages don't keep it alive; a message arriving after
     * the fragment is collected is dropped, and only what == 1 triggers a refresh.
     */
    private static class UIHandler extends Handler {
        private WeakReference<LeboSearchFragment> mReference;

        UIHandler(LeboSearchFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LeboSearchFragment fragment = mReference.get();
            if (fragment == null) {
                return;
            }
            if (msg.what == 1) {
                fragment.updateBrowseAdapter(); //定时更新适配器
            }
            super.handleMessage(msg);
        }
    }

    private void initRotateAnima(ImageView view) {
        // Rotates 0 to 360 degrees every 1000 ms at constant speed, repeating until cancelled.
        mAnimator = ObjectAnimator
                .ofFloat(view, "rotation", 0f, 360f);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setDuration(1000);
        mAnimator.start();
    }

    /**
     * Also marks the search finished, which re-enables the search buttons.
     */
    private void cancelAnimator() {
        mAnimator.cancel();
        mIsBrowsing = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Detaching the listener from the helper stops its callbacks from reaching this destroyed
        // fragment.
        mUIUpdateListener = null;
        if (mLeLinkHelper != null) {
            mLeLinkHelper.setUIUpdateListener(null);
        }
    }
}
