/*
 * Shows a paged list of tech packs in a RecyclerView wrapped by a SmartRefreshLayout, driven by
 * TechListPresenter. The adapter is built on the presenter's own paged list, so rows come from
 * data the presenter fills. The presenter reports back through the view methods: refresh and
 * load-more completion, the no-more footer, and the banner header. A scroll listener swaps the
 * title bar between a transparent style at the top of the list and a solid style below it, and a
 * login event reloads the list.
 */
package elsaria.haier.com.elsaria.modules.tech.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.allevia.common.x.SizeX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.callback.ViewHolderCallback;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment;
import elsaria.haier.com.elsaria.common.adapter.GlideCallback;
import elsaria.haier.com.elsaria.common.event.UserEvent;
import com.quamenia.app.business.constant.Urls;
import elsaria.haier.com.elsaria.modules.home.beans.BannerBean;
import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.model.TechPackBean;
import elsaria.haier.com.elsaria.route.HRouter;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.util.HToast;
import elsaria.haier.com.elsaria.x.HViewX;

@MvpV(layout = R.layout.island_fragment, p = TechListPresenter.class)
public class TechListFragment extends HaierFragment<TechContract.IslandMainP> implements TechContract.IslandMainV {

    @BindView(R.id.science_island_content_main)
    RecyclerView mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;
    @BindView(R.id.title_island)
    TextView mIsLandTv;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.line_view)
    View mLineView;

    private LightAdapter<TechPackBean> mLightAdapter;

    /**
     * Supplies an empty argument bundle; the hosting activity creates the fragment with its
     * constructor instead.
     */
    public static TechListFragment newInstance() {
        Bundle args = new Bundle();
        TechListFragment fragment = new TechListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With lazy loading off, init starts the first load itself by calling lazyLoad after the
     * adapter is attached.
     */
    @Override
    public boolean enableLazyLoad() {
        return false;
    }

    @Override
    public void init() {
        // The empty-state retry goes through autoRefresh, so it runs the same refresh listener as
        // a pull-down.
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(view -> mRefreshSrl.autoRefresh());
        }

        // The first listener is load-more and the second is refresh; swapping them would make a
        // pull-down fetch the next page.
        HViewX.initSmartRefresh(mRefreshSrl, refreshLayout -> getPresenter().loadMore(), refreshLayout -> getPresenter().refresh());

        // The adapter holds the presenter's data list, so getPresenter() must already be available
        // at this point, and the presenter has to fill that same list for rows to show.
        mLightAdapter = new LightAdapter<>(getPresenter().getPagedDatas(), R.layout.island_main_item);
        // The 70dp cover size is converted once here and captured by the bind callback, instead of
        // being recomputed on every bind.
        int width = SizeX.dp2px(70);
        int height = SizeX.dp2px(70);
        mLightAdapter.setBindCallback((holder, bean, extra) -> {
            holder.setText(R.id.title_tv,bean.getName());
            holder.setText(R.id.summary_tv,bean.getIntro());

            // A price strategy of 1 marks a paid pack and shows the pay sign; any other result
            // hides it, so recycled holders never keep a stale sign.
            if(1 == SafeType.integer(bean.getPriceStrategy())){
                holder.setVisible(R.id.pay_sign_tv);
            }
            else {
                holder.setGone(R.id.pay_sign_tv);
            }

            RequestOptions options = RequestOptions.overrideOf(width, height)
                    .placeholder(R.drawable.place_holder_main_page_story);
            holder.setCallback(R.id.cover_iv, new GlideCallback(bean.getIconUrl(), options));

        });
        // Paid packs (strategy 1) only show a toast; every other pack opens its guide page with
        // the bean.
        mLightAdapter.setClickEvent((holder, bean, extra) -> {
            if(1 == SafeType.integer(bean.getPriceStrategy())){
                HToast.show("请下载新版本购买后使用");
            }
            else {
                HRouter.startTechGuidePage(getActivity(),bean);
            }
        });

        // footerInit
        mLightAdapter.footer().addFooterView(LightView.from(R.layout.no_more_layout), new ViewHolderCallback() {
            @Override
            public void bind(LightHolder holder) {
                // The 50dp bottom padding keeps the no-more text clear of the bottom of the
                // screen.
                holder.getView(R.id.content_tv).setPadding(0, 0, 0, SizeX.dp2px(50));
            }
        });
        // The footer stays hidden until the presenter calls setNoMoreData(true).
        mLightAdapter.footer().setFooterEnable(false);

        // ContentRvInit
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mLightAdapter);

        //load data
        lazyLoad();

        // The title bar style depends on the first visible adapter position. At position 0, which
        // is the banner header when one is set, the title and divider are hidden and the back
        // arrow is white. At any later position they are shown with the other arrow.
        mContentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    int position = 0;
                    // When there is no layout manager, the position stays 0 and the list is
                    // treated as scrolled to the top. The cast relies on the LinearLayoutManager
                    // set in init, and any exception is only printed.
                    RecyclerView.LayoutManager layoutManager =
                            mContentRv.getLayoutManager();
                    if(layoutManager != null) {
                        position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    }

                    if(position == 0){
                        mIsLandTv.setVisibility(View.GONE);
                        mLineView.setVisibility(View.GONE);
                        mBackIv.setImageResource(R.drawable.icon_arrow_left_white);
                    }
                    else {
                        mIsLandTv.setVisibility(View.VISIBLE);
                        mLineView.setVisibility(View.VISIBLE);
                        mBackIv.setImageResource(R.drawable.icon_arrow_left_back);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * All headers are removed first, so repeated calls never stack banners. A null or empty list
     * leaves no header. Only the first banner's image is shown, and a tap opens the fixed tech
     * banner URL rather than a link taken from the banner.
     */
    @Override
    public void setBannerDatas(final List<BannerBean> bannerBeans) {
        mLightAdapter.header().removeAllHeaderViews();
        if (bannerBeans == null || bannerBeans.isEmpty()) {
            return;
        }
        mLightAdapter.header().addHeaderView(LightView.from(R.layout.island_header), holder -> {
            BannerBean bean = bannerBeans.get(0);
            // banner height is 0.475 of the screen width
            RequestOptions options = RequestOptions.overrideOf(SizeX.WIDTH, (int) (SizeX.WIDTH * 0.475f))
                    .placeholder(R.drawable.place_holder_banner);
            holder.setCallback(R.id.cover_iv, new GlideCallback(bean.getImgUrl(),options));
            holder.setClick(view -> {
                HRouter.startWebAct(getActivity(),Urls.makeTechBannerWebUrl());
            });
        });
    }

    /**
     * Runs the first automatic refresh through the presenter once the list is set up.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        HViewX.autoRefresh(mRefreshSrl, getPresenter());
    }

    @Override
    public void finishLoadMore(boolean success) {
        mRefreshSrl.finishLoadMore(success);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshSrl.setEnableLoadMore(enable);
    }

    /**
     * The no-more footer is the only end-of-list marker; it is switched on only when the presenter
     * reports no further pages.
     */
    @Override
    public void setNoMoreData(boolean isNoMore) {
        if (isNoMore) {
            mLightAdapter.footer().setFooterEnable(true);
        } else {
            mLightAdapter.footer().setFooterEnable(false);
        }
    }

    @Override
    public RecyclerView.Adapter getPagedAdapter() {
        return mLightAdapter;
    }

    @Override
    public void finishRefresh() {
        mRefreshSrl.finishRefresh();
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mRefreshSrl.setEnableRefresh(enable);
    }

    /**
     * Bound by the generated binding's debounced listener; closing the host activity leaves this
     * screen.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                X.finish(getActivity());
                break;
        }
    }

    /**
     * Runs on the main thread. Only "USER_LOGIN" reloads from the first page; other messages are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        switch (event.msg) {
            case "USER_LOGIN":
                getPresenter().refresh();
                break;
        }
    }
}
