/*
 * Shows a home tab's video list in a pull-to-refresh RecyclerView with a floating banner ad,
 * acting as the view for a video presenter and a hits presenter injected into its two @Lookup
 * fields. init wires the refresh layout to the presenter's refresh and loadMore, builds the grid
 * and adapter over the presenter's list, and requests guess-you-like data. lazyLoad then starts an
 * automatic refresh. The presenter calls back through the VideoV methods to end refresh or
 * load-more, toggle the no-more footer, show the ad and report inserted rows. EventBus handlers on
 * the main thread re-request data after a tag choice or a network change, and handle
 * scroll-to-top.
 */
package elsaria.haier.com.elsaria.modules.home.video;

import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.common.beans.BannerBean;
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
import elsaria.haier.com.elsaria.modules.main.GoTopEvent;
import elsaria.haier.com.elsaria.modules.mine.beans.UserInfoBean;
import elsaria.haier.com.elsaria.modules.tag.event.TagChooseEvent;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.homepage_video_fragment)
public class HomeVideoFragment extends QuameniaFragment implements HomeContract.VideoV, PayContract.HostV {

    @BindView(R.id.refresh_srl)    SmartRefreshLayout mRefreshSrl;
    @BindView(R.id.float_ad_group) Group              mFloatAdGroup;
    @BindView(R.id.homepage_floating_ad) ImageView              mFloatAd;
    @BindView(R.id.content_rv)         RecyclerView             mContentRv;

    private LifecycleMgr                 mLifecycleMgr;
    private HomeVideoAdapter             mDataAdapter;
    private JudgeGoTopScrollListener     mJudgeGoTopScrollListener;
    /**
     * First banner from the last non-empty updateFloatAd; stays null until then, which makes taps
     * on the ad image do nothing.
     */
    private BannerBean                   mFloatBean;
    /**
     * Set once the user taps the close button; from then on updateFloatAd leaves the ad hidden,
     * and nothing in this class clears it.
     */
    private boolean                      isUserClose;
    /**
     * Filled by HomeVideoFragment_LOOKUP.inject, which matches this key and class; the presenter
     * calls in init need it to be non-null by then.
     */
    @Lookup(clazz = HomeVideoPresenter.class,
            value = "MVP_P") HomeContract.VideoP mPresenter;
    @Lookup(clazz = HitsPresenter.class,
            value = "MVP_P") HitsContract.IHitsPresenter mHitsPresenter;


    public static HomeVideoFragment newInstance() {
        Bundle args = new Bundle();
        HomeVideoFragment fragment = new HomeVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mLifecycleMgr is only created in init, so visibility changes before init are ignored,
        // including the page start and end reports.
        if (mLifecycleMgr != null) {
            if (isVisibleToUser) {
                mLifecycleMgr.onResume();
                TkDataMgr.onPageStart(getActivity(), "动画首页");
            } else {
                mLifecycleMgr.onPause();
                TkDataMgr.onPageEnd(getActivity(), "动画首页");
            }
        }
    }

    @OnClick({R.id.homepage_floating_ad, R.id.undefine_ad_close})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.homepage_floating_ad:
                // No banner has arrived yet, so there is nothing to open.
                if (mFloatBean == null) {
                    return;
                }
                // A banner with an empty image URL is neither opened nor reported as clicked.
                if (!EmptyX.isEmpty(mFloatBean.imgUrl)) {
                    HUtils.dispatchBannerItemClick(getActivity(), mFloatBean);
                    mPresenter.bannerAdClick(mFloatBean.adPositionId);
                }
                break;
            case R.id.undefine_ad_close:
                // Remembered so that later ad updates do not show the ad again.
                isUserClose = true;
                mFloatAdGroup.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChooseTagEvent(TagChooseEvent event) {
        // Only CHOOSE_TAG is handled; guess-you-like is re-requested with true, whereas init
        // passes false.
        switch (event.msg) {
            case "CHOOSE_TAG":
                mPresenter.getGuessULike(true);
                break;
        }
    }




    @Override
    public void init() {
        // Created first because setUserVisibleHint, watchRecyclerView and the adapter all use it.
        mLifecycleMgr = new LifecycleMgr(this);
        // 设置重新刷新监听，填充错误视图时回调
        if (mEmptyLayout != null) {
            // A retry from the error view goes through the refresh layout's auto refresh rather
            // than calling the presenter directly.
            mEmptyLayout.setRefreshListener(view -> mRefreshSrl.autoRefresh());
        }
        mPresenter.getGuessULike(false);

        HViewX.initSmartRefresh(mRefreshSrl, v -> mPresenter.loadMore(), v -> mPresenter.refresh());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 30, LinearLayoutManager.VERTICAL, false);
        mContentRv.setLayoutManager(layoutManager);
        mLifecycleMgr.watchRecyclerView(mContentRv);
        mJudgeGoTopScrollListener = new JudgeGoTopScrollListener();
        mContentRv.addOnScrollListener(mJudgeGoTopScrollListener);

        // The adapter is given the presenter's list; updateAdapterAddAll reads that list's size to
        // size the inserted range, and enableLazyLoad checks it for emptiness.
        mDataAdapter = new HomeVideoAdapter(getActivity(), mPresenter.getListDatas());
        mDataAdapter.setLifecycleMgr(mLifecycleMgr);
        mDataAdapter.setPresenter(mPresenter);
        mDataAdapter.setHitsPresenter(mHitsPresenter);
        mDataAdapter.bindToRecyclerView(mContentRv);
    }


    @Override
    public void lazyLoad() {
        handleRequestState(260);
        // 自动刷新 + 获取网络列表数据
        X.post(this, () -> HViewX.autoRefresh(mRefreshSrl, mPresenter), 1000L);

        // Reports a home-tab view with the same tab type that onGoTopEvent matches.
        TkDataMgr.onHomeUv(Types.HOME_TAB_ANIM);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(NetworkEvent event){
        switch (event.msg){
            case "NETWORK_CHANGED":
                // Reloads after a network change only while the presenter's list is still empty,
                // so a populated list is left alone.
                if (enableLazyLoad()) {
                    lazyLoad();
                }
                break;
        }

    }
    @Override
    public boolean enableLazyLoad() {
        // True only while the presenter's list is empty, which also gates the network-change
        // reload in onNetEvent.
        return EmptyX.isEmpty(mPresenter.getListDatas());
    }


    @Override
    public void updateFloatAd(List<BannerBean> beans) {
        // 不为空
        if (!EmptyX.isEmpty(beans)) {
            // A user close wins over new ad data: nothing is shown and mFloatBean keeps its old
            // value.
            if (isUserClose) {
                return;
            }
            // Only the first banner is used; with three beans, beans.get(0) is shown and the rest
            // are ignored.
            mFloatBean = beans.get(0);
            mFloatAdGroup.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(mFloatBean.imgUrl).into(mFloatAd);
        } else
            mFloatAdGroup.setVisibility(View.INVISIBLE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoTopEvent(GoTopEvent event) {
        switch (event.msg) {
            case "GO_TOP_NOW":
                // Scrolls only when this fragment is the visible tab; with no break, GO_TOP_NOW
                // then also runs the status publish below.
                if (getUserVisibleHint()) {
                    mContentRv.smoothScrollToPosition(0);
                }
            case "TELL_PUBLISH_CURRENT_GOP_TOP_STATUS":
                // HOME_TAB_ANIM is the same tab type this fragment passes to TkDataMgr.onHomeUv.
                if (event.type == Types.HOME_TAB_ANIM) {
                    mJudgeGoTopScrollListener.publishGoTopStatus(mContentRv);
                }
        }
    }


    @Override
    public void finishLoadMore(boolean isSuccess) {
        mRefreshSrl.finishLoadMore(isSuccess);
        // Each finished load-more, successful or not, also sets the lazy loader's
        // can-lazy-load-now flag to false.
        getLazyLoader().setCanLazyLoadNow(false);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshSrl.setEnableLoadMore(enable);
        // Disabling load-more shows the no-more footer, and enabling it removes all footers.
        setNoMoreData(!enable);
    }

    @Override
    public void setNoMoreData(boolean show) {
        if (show) {
            // Inflated with no parent, then its text gets 30dp of bottom padding before it is
            // added as the adapter's footer.
            View moreLayout = getLayoutInflater().inflate(R.layout.no_more_layout, null);
            TextView viewById = moreLayout.findViewById(R.id.content_tv);
            viewById.setPadding(0, 0, 0, SizeX.dp2px(30.0F));
            mDataAdapter.addFooterView(moreLayout);
        } else {
            // Removes every footer view, not only the no-more one.
            mDataAdapter.removeAllFooterView();
        }
    }

    @Override
    public void finishRefresh() {
        mRefreshSrl.finishRefresh();
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mRefreshSrl.setEnableRefresh(enable);
    }

    @Override
    public void updateAdapterAddAll(int start) {
        // The count is the list size minus start: if the list has grown to 30 and start is 20, 10
        // inserted items are reported starting at 20.
        mDataAdapter.notifyItemRangeInserted(start, mPresenter.getListDatas().size() - start);
    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        return mDataAdapter;
    }

    /**
     * Pay results and user info from PayContract.HostV are not acted on here.
     */
    @Override
    public void onPayResult(boolean isSuccess, int code) {

    }

    @Override
    public void getUserInfoResult(boolean shouldVip, UserInfoBean ext) {

    }
}
