/*
 * Shows the user's purchased videos as a paged list with pull-to-refresh and load-more. init
 * connects the load-more gesture to the presenter, sets up the empty layout, and builds a
 * LightAdapter over the presenter's own list, so rows change only after the presenter notifies the
 * adapter. The presenter then drives this view through the PurchasedvideoV callbacks below: it
 * ends refresh and load-more, switches load-more on or off, and shows the "no more data" footer.
 * Tapping a row sets a static event id and opens the video player for that item.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.ImageX;
import com.allevia.common.x.SizeX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.mine.purchased.PurchasedContract;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.purchased_video_fragment)
public class PurchasedVideoFragment extends QuameniaFragment implements PurchasedContract.PurchasedvideoV {


    /**
     * Assigned by PurchasedVideoFragment_LOOKUP.inject under the key "MVP_P". init dereferences it
     * immediately, so injection has to happen before init runs.
     */
    @Lookup(clazz = PurchasedvideoPresenter.class, value = "MVP_P")
    PurchasedContract.PurchasedvideoP mPresenter;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;

    private LightAdapter<VideoBean> mLightAdapter;

    /**
     * The pixel size of 70dp is worked out once, when the fragment is constructed, and is used as
     * the requested size of every cover image.
     */
    private int dp70 = SizeX.dp2px(70F);

    public static PurchasedVideoFragment newInstance() {
        
        Bundle args = new Bundle();
        
        PurchasedVideoFragment fragment = new PurchasedVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // A pull-up gesture calls mPresenter.loadMore, which fetches the next page and appends it.
        HViewX.initSmartRefresh(mRefreshSrl, layout -> mPresenter.loadMore(), null);
        // mEmptyLayout is inherited and may be null, so the empty-state setup is skipped when it
        // is absent.
        if (mEmptyLayout != null) {
            mEmptyLayout.setType(12);
            // Retry on the empty screen starts the refresh layout's automatic refresh rather than
            // calling the presenter directly.
            mEmptyLayout.setRefreshListener(v -> mRefreshSrl.autoRefresh());
            mEmptyLayout.setGoAnotherListener(v -> HRouter.startQualityAct(getContext(), 1, 1));
        }
        // The adapter is given the presenter's list instance itself. The presenter must therefore
        // call notify methods on getContentAdapter after it changes that list.
        mLightAdapter = new LightAdapter<>(mPresenter.getListDatas(), R.layout.purchased_union_video_item);
        mLightAdapter.setBindCallback((holder, bean, extra) -> {
            holder.setCallback(R.id.cover_iv, new ImageCallback(ImageX.Img.of(bean.getFilePathTwo())
                    .size(dp70)
                    .holder(R.drawable.place_holder_quality_video)))
                    .setText(R.id.title_tv, bean.getTitle())
                    .setText(R.id.summary_tv, bean.getIntro())
                    .setText(R.id.view_count_tv, bean.getTotleDramas() + "集");
            holder.setClick(v -> {
                // The static field is set just before the player screen is started, so it holds
                // this value when playback opens from this list.
                TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_buy";
                HRouter.startVideoPlayAct(v.getContext(), bean.getId());
            });
        });
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mLightAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and passes the presenter along with the refresh layout.
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        return mLightAdapter;
    }

    @Override
    public void finishLoadMore(boolean success) {
        mRefreshSrl.finishLoadMore(success);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshSrl.setEnableLoadMore(enable);
        // The footer is shown exactly when load-more is off: setLoadMoreEnable(false) leads to
        // setNoMoreData(true), which turns the footer on.
        setNoMoreData(!enable);
    }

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
        // A delay of 0 ms ends the refresh animation at once.
        mRefreshSrl.finishRefresh(0);
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mRefreshSrl.setEnableRefresh(enable);
    }
}
