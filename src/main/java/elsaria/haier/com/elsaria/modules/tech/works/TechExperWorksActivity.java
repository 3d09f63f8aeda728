/*
 * Shows a paged, pull-to-refresh list of all works for one experiment. init wires the refresh
 * layout's two listeners to the presenter's loadMore and refresh calls. It builds a LightAdapter
 * over the presenter's paged data, with an item binder that holds the like presenter, then starts
 * an automatic refresh. The presenter later drives loading state, footer and adapter through the
 * WorksV callbacks below.
 */
package elsaria.haier.com.elsaria.modules.tech.works;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.split.like.LikeContract;
import com.quamenia.app.business.split.like.LikePresenter;
import com.quamenia.app.business.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.TechWorksItemBinder;
import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.model.TechWrapBean;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.tech_exper_works_activity)
public class TechExperWorksActivity extends QuameniaActivity implements TechContract.WorksV {

    /**
     * These views are filled by TechExperWorksActivity_ViewBinding.
     */
    @BindView(R.id.tittle_view)
    TitleView        mTitleView;
    @BindView(R.id.practice_works_rv)
    RecyclerView     mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;

    /**
     * Both presenters are filled by TechExperWorksActivity_LOOKUP, which tells them apart by the
     * class given in each annotation.
     */
    @Lookup(clazz = TechWorksPresenter.class, value = "MVP_P")
    TechContract.WorksP mPresenter;
    @Lookup(clazz = LikePresenter.class, value = "MVP_P")
    LikeContract.ILikePresenter mLikePresenter;

    private LightAdapter<TechWrapBean> mLightAdapter;

    /**
     * The id travels under KEY_ITEM_ID, the same key TechWorksPresenter_LOOKUP reads into mId.
     */
    public static void startActivity(Context context, int id) {
        Intent intent = new Intent(context, TechExperWorksActivity.class);
        intent.putExtra("KEY_ITEM_ID", id);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        mTitleView.initTitleView("全部作品");
        mTitleView.setClickLeftFinish(getActivity());
        HViewX.initSmartRefresh(mRefreshSrl
                , refreshLayout -> mPresenter.loadMore()
                , refreshLayout -> mPresenter.refresh());

        // The empty layout's retry goes through autoRefresh, so it follows the same refresh path
        // as a pull gesture.
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(v -> mRefreshSrl.autoRefresh());
        }

        // The binder gets the like presenter so list items can use it.
        TechWorksItemBinder binder = new TechWorksItemBinder(getContext());
        binder.setLikePresenter(mLikePresenter);
        // The adapter is built over the presenter's own paged list, so pages the presenter adds
        // appear once the adapter is notified.
        mLightAdapter = new LightAdapter<>(
                mPresenter.getPagedDatas(),
                ModelTypeRegistry.create(binder)
        );
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mLightAdapter);
        // This runs after the adapter is attached, so the first load has an adapter to fill.
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }

    @Override
    public void finishLoadMore(boolean hasMore) {
        mRefreshSrl.finishLoadMore(hasMore);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshSrl.setEnableLoadMore(enable);
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        if (noMore) {
            // A footer is shown only when the presenter reports no more data.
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
}
