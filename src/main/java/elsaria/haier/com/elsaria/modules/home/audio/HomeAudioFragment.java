/*
 * Runs the story (audio) tab of the home page: a pull-to-refresh RecyclerView whose rows come from
 * the presenter's list, plus a floating banner ad and new-user gift checks.
 * HomeAudioFragment_LOOKUP injects the presenters and HomeAudioFragment_ViewBinding binds the
 * views. init then wires the layout manager, scroll listener and adapter, and lazyLoad later
 * triggers the first refresh. The presenter owns the list and drives the adapter and refresh
 * layout through callbacks such as updateAdapterAddAll and setLoadMoreEnable. EventBus handlers
 * react to tag, network, logout, gift and go-top events on the main thread.
 */
package elsaria.haier.com.elsaria.modules.home.audio;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.event.UserEvent;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.pay.PayContract;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.split.hits.HitsContract;
import com.quamenia.app.business.split.hits.HitsPresenter;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.foundation.event.impl.NetworkEvent;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.constant.Types;
import elsaria.haier.com.elsaria.common.LifecycleMgr;
import elsaria.haier.com.elsaria.modules.home.HomeContract;
import elsaria.haier.com.elsaria.modules.home.JudgeGoTopScrollListener;
import elsaria.haier.com.elsaria.modules.home.event.HomeEvent;
import elsaria.haier.com.elsaria.modules.main.GoTopEvent;
import elsaria.haier.com.elsaria.modules.mine.beans.UserInfoBean;
import elsaria.haier.com.elsaria.modules.tag.event.TagChooseEvent;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * Describe : 首页
 */
@Layout(R.layout.homepage_audio_fragment)
public class HomeAudioFragment extends QuameniaFragment implements HomeContract.AudioV, PayContract.HostV {

    @BindView(R.id.float_ad_group)
    Group                       mFloatAdGroup;
    @BindView(R.id.homepage_floating_ad)
    ImageView                   mFloatAd;

    @BindView(R.id.content_rv)
    RecyclerView                mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout          mRefreshSrl;

    /**
     * Built in init over the presenter's list, so changes the presenter makes show up after the
     * matching notify call.
     */
    private HomeAudioAdapter         mDataAdapter;

    @Lookup(clazz = HomeAudioPresenter.class, value = "MVP_P")
    HomeContract.AudioP         mPresenter;

    @Lookup(clazz = HitsPresenter.class, value = "MVP_P")
    HitsContract.IHitsPresenter mHitsPresenter;

    /**
     * Null until init runs, which is why setUserVisibleHint checks it before use.
     */
    private LifecycleMgr              mLifecycleMgr;
    private BannerBean                mFloatBean;
    /**
     * Set when the user closes the floating ad; once true, updateFloatAd never shows the ad again
     * for this fragment instance.
     */
    private boolean                   isUserClose;

    /**
     * Kept as a field so onGoTopEvent can ask it to republish the status for the current scroll
     * position.
     */
    private JudgeGoTopScrollListener mJudgeGoTopScrollListener;

    public static HomeAudioFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeAudioFragment fragment = new HomeAudioFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Visibility hints can arrive before init, and those early calls only update the superclass.
     * Start and end analytics use the same page name so the two pair up.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mLifecycleMgr != null) {
            if (isVisibleToUser) {
                mLifecycleMgr.onResume();
                TkDataMgr.onPageStart(getActivity(), "故事首页");
            } else {
                mLifecycleMgr.onPause();
                TkDataMgr.onPageEnd(getActivity(), "故事首页");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The gift is requested again on each resume until the current user is marked as having
        // received it.
        if (!UserMgr.getUser().isGetBiggift()) {
            mPresenter.getNewUserGift(false);
        }
    }

    @OnClick({R.id.homepage_floating_ad, R.id.undefine_ad_close})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.homepage_floating_ad:
                // A click before any ad has arrived does nothing. An ad without an image URL is
                // also ignored, so no navigation or click report is sent.
                if (mFloatBean == null) return;
                if (!EmptyX.isEmpty(mFloatBean.imgUrl)) {
                    // fromWhere is written on the stored bean itself before dispatch, so later
                    // uses of mFloatBean also carry 2.
                    mFloatBean.fromWhere = 2;
                    HUtils.dispatchBannerItemClick(getActivity(), mFloatBean);
                    mPresenter.bannerAdClick(mFloatBean.adPositionId);
                }
                break;
            case R.id.undefine_ad_close:
                // Setting the flag first keeps later updateFloatAd calls from bringing the ad
                // back.
                isUserClose = true;
                mFloatAdGroup.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChooseTagEvent(TagChooseEvent event) {
        switch (event.msg) {
            case "CHOOSE_TAG":
                //标签更新后，需要更新一遍得奖此收听
                mPresenter.getGuessULike(true);
                break;
        }
    }


    @Override
    public void init() {
        // Created first because watchRecyclerView and the adapter below both need it.
        mLifecycleMgr = new LifecycleMgr(this);
        if (mEmptyLayout != null) {
            // The empty-state retry reuses the refresh layout's auto refresh, so it takes the same
            // path as a pull-down.
            mEmptyLayout.setRefreshListener(v -> mRefreshSrl.autoRefresh());
        }
        // Guess-you-like data is requested once here with false, before the list is set up; a tag
        // change repeats the request with true.
        mPresenter.getGuessULike(false);

        HViewX.initSmartRefresh(mRefreshSrl,
                srl -> {
                    mPresenter.loadMore();
                },
                srl -> {
                    mPresenter.refresh();
                });

        // 30 spans per row, so any per-item span sizes the adapter sets must add up to 30 to fill
        // a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 30, RecyclerView.VERTICAL, false);

        mContentRv.setLayoutManager(gridLayoutManager);
        mLifecycleMgr.watchRecyclerView(mContentRv);

        mJudgeGoTopScrollListener = new JudgeGoTopScrollListener();
        mContentRv.addOnScrollListener(mJudgeGoTopScrollListener);
        // The adapter is built on getListDatas(), and updateAdapterAddAll later measures that same
        // call, so both must refer to the list the presenter fills.
        mDataAdapter = new HomeAudioAdapter(getActivity(),mPresenter.getListDatas());
        mDataAdapter.setLifecycleMgr(mLifecycleMgr);
        mDataAdapter.setPresenter(mPresenter);
        mDataAdapter.setHitsPresenter(mHitsPresenter);
        // Bound only after its lifecycle manager and both presenters are set.
        mDataAdapter.bindToRecyclerView(mContentRv);
    }

    @Override
    public void lazyLoad() {
        // The 260 request state is set before loading starts. The refresh itself is posted with a
        // 1000 ms delay, and the story-tab UV is recorded straight away.
        handleRequestState(260);
        X.post(this, () -> HViewX.autoRefresh(mRefreshSrl, mPresenter), 1000L);
        TkDataMgr.onHomeUv(Types.HOME_TAB_STORY);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(NetworkEvent event) {
        switch (event.msg) {
            case "NETWORK_CHANGED":
                // Reloads on a network change only while the list is still empty, so data already
                // on screen is not fetched again.
                if (enableLazyLoad()) {
                    lazyLoad();
                }
                break;
        }
    }

    @Override
    public boolean enableLazyLoad() {
        // Lazy loading stays enabled until the presenter's list has items, which lets a failed
        // first load be retried.
        return EmptyX.isEmpty(mPresenter.getListDatas());
    }

    @Override
    public void updateFloatAd(List<BannerBean> dataList) {
        //悬浮广告
        if (!EmptyX.isEmpty(dataList)) {
            // A closed ad stays hidden even when new ad data arrives, and mFloatBean keeps its
            // previous value.
            if (isUserClose) return;
            // Only the first banner in the list is used.
            mFloatBean = dataList.get(0);
            mFloatAdGroup.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(mFloatBean.imgUrl).into(mFloatAd);
        } else {
            // INVISIBLE keeps the group's layout space, unlike the GONE used when the user closes
            // the ad.
            mFloatAdGroup.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        switch (event.msg) {
            case "USER_LOGOUT":
                // After logout, the gift status is requested again.
                mPresenter.getNewUserGift(false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(HomeEvent event) {
        switch (event.msg) {
            case "EVENT_UPDATE_BIG_GIFT":
                mPresenter.getNewUserGift(false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoTopEvent(GoTopEvent event) {
        switch (event.msg) {
            case "GO_TOP_NOW":
                // GO_TOP_NOW has no break, so after the scroll it also runs the next case. That
                // case republishes the status when the event type is the story tab, and the scroll
                // itself only happens while this tab is visible.
                if (getUserVisibleHint()){
                    mContentRv.smoothScrollToPosition(0);
                }
            case "TELL_PUBLISH_CURRENT_GOP_TOP_STATUS":
                if (event.type == Types.HOME_TAB_STORY){
                    mJudgeGoTopScrollListener.publishGoTopStatus(mContentRv);
                }
                break;
        }
    }

    @Override
    public void finishLoadMore(boolean success) {
        mRefreshSrl.finishLoadMore(success);
    }

    @Override
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        // Disabling load more also adds the no-more footer, and enabling it removes every footer.
        mRefreshSrl.setEnableLoadMore(loadMoreEnable);
        setNoMoreData(!loadMoreEnable);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        if (noMoreData) {
            // Each true call inflates and adds a new footer view, with 30 dp of bottom padding on
            // its text.
            View footerView = getLayoutInflater().inflate(R.layout.no_more_layout, null);
            TextView contentTv = footerView.findViewById(R.id.content_tv);
            contentTv.setPadding(0, 0, 0, SizeX.dp2px(30));
            mDataAdapter.addFooterView(footerView);
        } else {
            // Removes all footers, not only the no-more one.
            mDataAdapter.removeAllFooterView();
        }
    }

    @Override
    public void finishRefresh() {
        mRefreshSrl.finishRefresh();
    }

    @Override
    public void setRefreshEnable(boolean refreshEnable) {
        mRefreshSrl.setEnableRefresh(refreshEnable);
    }

    @Override
    public void updateAdapterAddAll(int lastPos) {
        // lastPos is the list size before the append: with lastPos 10 and 25 items now, positions
        // 10 to 24 are reported, a count of 15.
        mDataAdapter.notifyItemRangeInserted(lastPos, mPresenter.getListDatas().size() - lastPos);
    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        return mDataAdapter;
    }

    @Override
    public void getUserInfoResult(boolean success, UserInfoBean infoBean) {
    }

    @Override
    public void onPayResult(boolean success, int subTradeType) {
    }

    /**
     * Resumes Glide requests only if they are paused and pauses them only if they are running, so
     * repeated calls change nothing. It returns early when the fragment has no context.
     */
    private void manageGlideRequest(boolean isResume) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        RequestManager requestManager = Glide.with(context);
        if (isResume && requestManager.isPaused()) {
            requestManager.onStart();
        } else if (!isResume && !requestManager.isPaused()) {
            requestManager.onStop();
        }
    }
}
