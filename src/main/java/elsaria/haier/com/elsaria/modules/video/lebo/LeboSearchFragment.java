/*
 * Lists the screen-cast receivers found on the local network and connects the phone to the one the
 * user taps. init() wires up the views and takes the shared LeLinkHelper only if phone-state and
 * storage permissions are already granted, then starts a search. The helper reports back through
 * mUIUpdateListener with numeric codes. Found devices are copied into mLeLinkInfos by
 * updateBrowseAdapter(), which UIHandler runs one second after the latest success or
 * service-failure callback. mIsBrowsing and mAnimator together mark a running search: browse()
 * sets the flag, cancelAnimator() stops the spin and clears it, and the re-search button checks
 * that flag.
 */
package elsaria.haier.com.elsaria.modules.video.lebo;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.allevia.common.x.NetX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;
import com.telvarix.mantis.annotation.LookUp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment;
import elsaria.haier.com.elsaria.common.inject.PageInject;
import elsaria.haier.com.elsaria.modules.video.VideoPlayActivity;
import elsaria.haier.com.elsaria.modules.video.VideoPlayContract;
import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;
import elsaria.haier.com.elsaria.sdks.lebo.IUIUpdateListener;
import elsaria.haier.com.elsaria.sdks.lebo.LeLinkHelper;
import elsaria.haier.com.elsaria.sdks.lebo.LeboMgr;
import elsaria.haier.com.elsaria.utils.HUtils;
import com.quamenia.app.business.view.TitleView;
import com.quamenia.app.business.util.HToast;

@MvpV(layout = R.layout.fragment_lebo_search)
@PageInject(name = "投屏设备搜索页面")
public class LeboSearchFragment extends HaierFragment {

    @BindView(R.id.content_rv)
    RecyclerView                               mContentRv;
    @BindView(R.id.title_view)
    TitleView                                  mTitleView;
    @BindView(R.id.connect_text)
    TextView                                   mConnectTv;
    @BindView(R.id.connect_text_hint)
    TextView                                   mConnectHintTv;
    @BindView(R.id.tv_play_research_tv)
    TextView                                   mSearchTv;
    @BindView(R.id.research_text_tv)
    TextView                                   mResearchTv;
    @BindView(R.id.search_rotate_icon_iv)
    ImageView                                  mSearchAnimIv;
    @BindView(R.id.search_tv_iv)
    ImageView                                  mTitleRightIv;

    /**
     * Filled by LeboSearchFragment$$MantisAutoWired, which assigns the field directly, so it
     * cannot be private. When true, tapping a device first stops the current cast and drops every
     * existing connection.
     */
    @LookUp("KEY_IS_CHANGE_TV")
    boolean mIsChangeTv;

    private ObjectAnimator                     mAnimator;
    private boolean                            mIsBrowsing      = false;
    /**
     * Set by browse() and cleared by the first success callback, so only the first result of each
     * search stops the spinner, shows the toast and relabels the button.
     */
    private boolean                            mIsFirstBrowse;
    /**
     * Stays null when the permissions were missing in init(). In that case browse() shows "权限不够"
     * instead of searching.
     */
    private LeLinkHelper                       mLeLinkHelper;
    /**
     * Backing list of mLightAdapter. It is always cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<LelinkServiceInfo>            mLeLinkInfos     = new ArrayList<>();
    private LightAdapter<LelinkServiceInfo>    mLightAdapter;

    private UIHandler                          mDelayHandler;
    private VideoPlayContract.P                mPresenter;
    private static final int                   REQUEST_MUST_PERMISSION = 1;

    @Override
    public void init() {

        // The host must be a VideoPlayActivity, or this cast throws a ClassCastException. Leaving
        // the page also stops any search that is still running.
        mTitleView.getLeftView().setOnClickListener(view -> {
            ((VideoPlayActivity) getActivity()).hideLeboFragment();
            if (mLeLinkHelper != null) {
                mLeLinkHelper.stopBrowse();
            }
        });
        mTitleView.initTitleView("投电视");
        mResearchTv.setText("搜索中...");

        // Scales the button to 95% while it is pressed. The listener returns false so the touch
        // still becomes a click for clickView().
        mSearchTv.setOnTouchListener((v, event) -> {
            HUtils.touchScaleView(v, event, 0.95f);
            return false;
        });

        // The helper is fetched only when neither permission is denied. Otherwise permissions are
        // requested and mLeLinkHelper stays null for the rest of this init(), so the browse(true)
        // below ends with the "权限不够" toast.
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
            initLelinkHelper();
        }else{
            ActivityCompat.requestPermissions(getActivity(), new String[] { Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_MUST_PERMISSION);
        }

        // Cases 1 and 3 of the listener post refresh messages here, and they skip posting while
        // this handler is null.
        mDelayHandler = new UIHandler(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mLightAdapter = new LightAdapter<>(mLeLinkInfos, R.layout.video_play_item_browse);
        // Each row shows a device name, and tapping the name switches the cast to that device.
        mLightAdapter.setBindCallback(((holder, info, extra) -> {
            holder.setText(R.id.textview, info.getName()).setClick(R.id.textview, v -> {
                if (mIsChangeTv) {
                    mLeLinkHelper.stop();
                    List<LelinkServiceInfo> connectInfos = mLeLinkHelper.getConnectInfos();
                    for (LelinkServiceInfo connectInfo : connectInfos) {
                        mLeLinkHelper.disConnect(connectInfo);
                    }
                }
                ((VideoPlayActivity) getActivity()).hideLeboFragment();
                ((VideoPlayActivity) getActivity()).getNormalJzvd().getTvControlLayout().setVisibility(View.VISIBLE);

                // connect() runs the same disconnect loop again before connecting to info, so a
                // switch from mIsChangeTv disconnects twice.
                connect(info);
                mLightAdapter.notifyDataSetChanged();
            });
        }));
        mContentRv.setLayoutManager(manager);
        mContentRv.setAdapter(mLightAdapter);

        // The presenter may be null. In that case the playlist hand-off below is skipped.
        mPresenter = ((VideoPlayActivity)getActivity()).getPresenter();
        // The animator must exist before browse() runs, because browse()'s early returns call
        // cancelAnimator(), which dereferences mAnimator.
        initRotateAnima(mSearchAnimIv);
        browse(true);
        // The playlist, the current index and the play id are given to the helper only when both
        // the presenter and the helper exist.
        if(null != mPresenter && mLeLinkHelper != null){
            mLeLinkHelper.setVideoItemBeans(mPresenter.getVideoItems());
            mLeLinkHelper.setCurrentIndex(mPresenter.getPlayIndex());
            mLeLinkHelper.setPlayId(mPresenter.getPlayId());
        }
    }

    @OnClick({ R.id.search_tv_iv, R.id.tv_play_research_tv })
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.search_tv_iv:
                if (mLeLinkHelper != null) {
                    mLeLinkHelper.seekTo(50);
                }
                break;
            case R.id.tv_play_research_tv:
                // mIsBrowsing is set in browse() and cleared only by its early returns or
                // cancelAnimator(), so a second search cannot start while one is running.
                if (!mIsBrowsing) {
                    initRotateAnima(mSearchAnimIv);
                    browse(true);
                } else {
                    HToast.show("搜索中，请稍候~");
                }
                break;
        }
    }

    /**
     * Takes View.VISIBLE or View.INVISIBLE and applies it to both hint lines together, so the
     * title and the explanation always show or hide as a pair.
     */
    private void setHintText(int visible) {
        mConnectTv.setVisibility(visible);
        mConnectHintTv.setVisibility(visible);
    }

    /**
     * Holds the fragment through a WeakReference, so queued refresh messages do not keep it alive.
     * A message that arrives after the fragment is collected is dropped, and only what == 1
     * triggers a list refresh.
     */
    private static class UIHandler extends Handler {

        private WeakReference<LeboSearchFragment> mReference;

        UIHandler(LeboSearchFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LeboSearchFragment searchFragment = mReference.get();
            if (searchFragment == null) {
                return;
            }
            if (msg.what == 1) {
                searchFragment.updateBrowseAdapter();
            }

            super.handleMessage(msg);
        }
    }

    /**
     * Codes 1 to 3 end or update a search, codes 10 to 12 report connection changes, and 21 and 23
     * report playback or cast stop. Codes not listed here are ignored.
     */
    private IUIUpdateListener mUIUpdateListener = new IUIUpdateListener() {

        @Override
        public void onUpdateState(int what, Object extra) {
            switch (what) {
                // 搜索成功
                case 1:
                    if (mIsFirstBrowse) {
                        mIsFirstBrowse = false;
                        cancelAnimator();
                        HToast.show("搜索成功");
                        mResearchTv.setText("重新搜索");
                        // View changes are applied only while the helper reports the video
                        // activity alive. The spinner and label changes above happen either way.
                        if (mLeLinkHelper.isVideoActAlive()) {
                            setHintText(View.INVISIBLE);
                            mContentRv.setVisibility(View.VISIBLE);
                        }
                    }
                    if (mDelayHandler != null) {
                        // This debounces the refresh. With results at 0 s, 0.4 s and 0.8 s, each
                        // one removes the pending message, so the list refreshes once, at 1.8 s.
                        mDelayHandler.removeCallbacksAndMessages(null);
                        mDelayHandler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(1));
                    }
                    break;
                // 搜索失败
                case 2:
                    cancelAnimator();
                    if (mLeLinkHelper.isVideoActAlive()) {
                        setHintText(View.VISIBLE);
                        mConnectTv.setText("当前设备下暂未检测到可投射的设备");
                        mConnectHintTv.setText("您可以确认一下电视/盒子电源是否打开，电视/盒子是否在连接着同一个wifi，并尝试重启路由器");
                        mContentRv.setVisibility(View.INVISIBLE);
                        mResearchTv.setText("重新搜索");
                    }
                    break;
                // 搜索服务失败
                case 3:
                    cancelAnimator();
                    if (mLeLinkHelper.isVideoActAlive()) {
                        setHintText(View.VISIBLE);
                        mConnectTv.setText("当前设备下暂未检测到可投射的设备");
                        mConnectHintTv.setText("您可以确认一下电视/盒子电源是否打开，电视/盒子 是否在连接着同一个wifi，并尝试重启路由器");
                        mContentRv.setVisibility(View.INVISIBLE);
                        mResearchTv.setText("重新搜索");
                        if (mDelayHandler != null) {
                            mDelayHandler.removeCallbacksAndMessages(null);
                            mDelayHandler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(1));
                        }
                    }
                    break;
                // 连接成功
                case 10:
                    // For codes 10 to 12 the extra is cast to String, so any other type would
                    // throw a ClassCastException.
                    HToast.show((String) extra);
                    break;
                // 断开连接
                case 11:
                    HToast.show((String) extra);
                    mLightAdapter.notifyDataSetChanged();
                    break;
                // 连接失败
                case 12:
                    HToast.show((String) extra);
                    mLightAdapter.notifyDataSetChanged();
                    break;
                // 播放完成
                case 21:
                    // Posts an event for other screens instead of touching views here.
                    VideoEvent.postUpdateStartImage();
                    break;
                // 投屏停止
                case 23:
                    HToast.show("投屏结束");
                    VideoEvent.postStopPlayOnTv();
                    break;
            }
        }

        @Override
        public void onUpdateText(String text) {

        }
    };

    /**
     * Takes the helper from LeboMgr and registers this fragment's listener on it, so search and
     * connection events arrive in mUIUpdateListener.
     */
    private void initLelinkHelper(){
        mLeLinkHelper= LeboMgr.getLelinkHelper();
        mLeLinkHelper.setUIUpdateListener(mUIUpdateListener);

    }

    /**
     * Drops every connection the helper currently lists, then connects to info. The null check
     * comes after getConnectInfos() has already been called on the helper.
     */
    private void connect(LelinkServiceInfo info) {
        List<LelinkServiceInfo> connectInfos = mLeLinkHelper.getConnectInfos();
        for (LelinkServiceInfo connectInfo : connectInfos) {
            mLeLinkHelper.disConnect(connectInfo);
        }
        if (mLeLinkHelper != null) {
            mLeLinkHelper.connect(info);
        } else {
            HToast.show("未初始化或未选择设备");
        }
    }
    /**
     * isText controls whether the label is reset to "搜索中..."; both calls in this file pass true.
     * Every early return goes through cancelAnimator(), so mIsBrowsing never stays set without an
     * active search.
     */
    private void browse(boolean isText) {
        mIsBrowsing = true;
        // The list is emptied and the adapter notified first, so stale devices disappear even when
        // the search stops at a network check.
        mLeLinkInfos.clear();
        mLightAdapter.notifyDataSetChanged();
        if(isText){
            mResearchTv.setText("搜索中...");
        }

        // 仅在WiFi连接时才搜索设备
        if (!NetX.isNetworkAvailable()) {
            setHintText(View.VISIBLE);
            mConnectTv.setText("网络异常");
            mConnectHintTv.setText("网络未连接，请检查您的手机是否已联网");
            mContentRv.setVisibility(View.INVISIBLE);
            cancelAnimator();
            return;
        }else if (!NetX.isWifiConnected()){
            // Mobile data only: the hint is shown, but the device list's visibility is left
            // unchanged, unlike the no-network case above.
            setHintText(View.VISIBLE);
            mConnectTv.setText("当前正在使用手机网络，暂不支持投电视");
            mConnectHintTv.setText("请将手机与电视/盒子连载在同一WiFi，并重新搜索设备仍有问题的话，查看下面说明");
            cancelAnimator();
            return;
        }
        if (mLeLinkHelper != null) {
            // Arms the first-result handling in listener case 1 for this search.
            if (!mIsFirstBrowse) {
                mIsFirstBrowse = true;
            }

            setHintText(View.INVISIBLE);
            mContentRv.setVisibility(View.VISIBLE);
            mLeLinkHelper.browse(0);
        } else {
            HToast.show("权限不够");
            cancelAnimator();
        }
    }

    /**
     * Replaces the displayed devices with the helper's current list in place. It does nothing
     * while the helper is null, and it relies on getInfos() returning a non-null list.
     */
    private void updateBrowseAdapter() {

        if (mLeLinkHelper != null) {
            mLeLinkInfos.clear();
            List<LelinkServiceInfo> list = mLeLinkHelper.getInfos();
            mLeLinkInfos.addAll(list);
            mLightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化旋转动画
     */
    private void initRotateAnima(ImageView iv) {
        // One full turn per second at constant speed, repeating until cancelAnimator().
        mAnimator = ObjectAnimator.ofFloat(iv, "rotation", 0, 360);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(Animation.INFINITE);
        mAnimator.setDuration(1000);
        mAnimator.start();
    }

    private void cancelAnimator() {
        // Needs initRotateAnima() to have run once, or mAnimator is null. Clearing mIsBrowsing
        // here is what lets the re-search button start a new search.
        mAnimator.cancel();
        mIsBrowsing = false;
    }
}
