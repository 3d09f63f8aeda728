/*
 * Screen that lists purchased stories in a RecyclerView inside a SmartRefreshLayout. The adapter
 * wraps the presenter's own list, so rows change when the presenter edits that list and notifies
 * the adapter. The presenter drives the screen by calling back finishRefresh, finishLoadMore and
 * setLoadMoreEnable. Each resume hands the refresh layout and presenter to HViewX.autoRefresh.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased.story;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.ImageX;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.SizeX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.callback.BindCallback;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.mine.purchased.PurchasedContract;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.purchased_story_fragment)
public class PurchasedStoryFragment extends QuameniaFragment implements PurchasedContract.PurchasedStoryV {


    public static PurchasedStoryFragment newInstance() {
        Bundle args = new Bundle();
        PurchasedStoryFragment fragment = new PurchasedStoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.content_rv)
    RecyclerView              mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout        mRefreshSrl;
    @Lookup(clazz = PurchasedStoryPresenter.class, value = "MVP_P")
    PurchasedContract.PurchasedStoryP mPresenter;
    private LightAdapter<StoryBean> mLightAdapter;

    @Override
    public void init() {
        // Pulling up for more calls the presenter's loadMore; the presenter later ends the gesture
        // through finishLoadMore.
        HViewX.initSmartRefresh(mRefreshSrl, (onLoadmore) -> mPresenter.loadMore(), null);
        // mEmptyLayout comes from the base class and may be absent. Its retry action restarts the
        // pull-to-refresh rather than calling the presenter directly.
        if (mEmptyLayout != null) {
            mEmptyLayout.setType(13);
            mEmptyLayout.setRefreshListener((v) -> mRefreshSrl.autoRefresh());
            mEmptyLayout.setGoAnotherListener((v) -> HRouter.startQualityAct(getContext(), 0, 0));
        }
        // mPresenter must already be injected and its init run, so that getListDatas returns the
        // live list the presenter will append to.
        mLightAdapter = new LightAdapter<>(mPresenter.getListDatas(), R.layout.purchased_union_story_item);
        mLightAdapter.setBindCallback(new BindCallback<StoryBean>() {
            @Override
            public void bind(LightHolder holder, StoryBean bean, Extra extra) {
                holder.setCallback(R.id.cover_iv, new ImageCallback(ImageX.Img.of(bean.getCover()).size(SizeX.dp2px(70)).holder(R.drawable.place_holder_popular_science)))
                        .setText(R.id.title_tv, bean.getName())
                        .setText(R.id.summary_tv, bean.getIntro())
                        .setText(R.id.view_count_tv, bean.getPages().toString() + "集");
                // A non-positive timestamp means no expiry. Otherwise the expiry is compared with
                // timeMillis, which is captured once when the fragment is created.
                if (bean.getTimeStamp() <= 0) {
                    holder.setText(R.id.time_tv, "永久有效").setTextColor(R.id.time_tv, ResourceX.getColor(R.color.colorFFB755));
                } else if (bean.getTimeStamp() > timeMillis) {
                    holder.setTextColor(R.id.time_tv, ResourceX.getColor(R.color.colorFFB755));
                    // Integer division gives whole days left. For example, 36 hours ahead is
                    // 129,600,000 / 86,400,000 = 1 and shows one day; 20 hours ahead gives 0 and
                    // falls into the expires-today text.
                    long l = (bean.getTimeStamp() - timeMillis) / ONE_DAY ;
                    if (l <= 0) {
                        holder.setText(R.id.time_tv, "今天到期");
                    } else {
                        holder.setText(R.id.time_tv , l + "天后过期" );
                    }

                } else {
                    holder.setText(R.id.time_tv, "已过期").setTextColor(R.id.time_tv, ResourceX.getColor(R.color.color999));
                }
                // Both branches set visibility because holders are recycled, and a hidden label
                // must not carry over from an earlier row.
                if ("2".equals(bean.getOwnType())) {
                    holder.getView(R.id.exchanged_label_tv).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.exchanged_label_tv).setVisibility(View.GONE);
                }
                holder.setClick(v -> {
                    // The static tracking id is set before navigating so the cover screen records
                    // this list as its source.
                    TkDataMgr.STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_buy";
                    HRouter.startStoryCoverAct(getActivity(), bean.getId(), bean.getDescTag());
                });
            }
        });
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mLightAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        HViewX.autoRefresh(mRefreshSrl , mPresenter);
    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        return mLightAdapter;
    }

    @Override
    public void finishLoadMore(boolean b) {
        mRefreshSrl.finishLoadMore(b);
    }

    @Override
    public void setLoadMoreEnable(boolean b) {
        mRefreshSrl.setEnableLoadMore(b);
        // Load-more and the no-more-data footer are kept opposite: enabling load-more hides the
        // footer.
        setNoMoreData( !b );
    }


    /**
     * 86,400,000 ms, which fits in an int.
     */
    public static final int ONE_DAY = 1000 * 60 * 60 * 24;

    /**
     * All rows compare against this single instant, not the time each row is bound.
     */
    private long timeMillis = System.currentTimeMillis();

    @Override
    public void setNoMoreData(boolean noMoreData) {
        if (noMoreData) {
            mLightAdapter.footer().setFooterEnable(true);
        } else {
            mLightAdapter.footer().setFooterEnable(false);
        }
    }

    @Override
    public void finishRefresh() {
        // Zero delay ends the refresh animation at once.
        mRefreshSrl.finishRefresh(0);
    }

    @Override
    public void setRefreshEnable(boolean b) {
        mRefreshSrl.setEnableRefresh(b);
    }

}
