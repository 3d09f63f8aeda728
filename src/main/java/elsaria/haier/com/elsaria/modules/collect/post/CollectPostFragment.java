/*
 * Shows the paged list of saved posts inside a pull-to-refresh layout and serves as the view the
 * presenter drives. init wires the pull and load-more gestures to the presenter and builds the
 * adapter from the presenter's paged list. It then starts an automatic refresh. The other methods
 * let the presenter end the refresh and load-more animations, toggle those gestures, and show or
 * clear a no-more-data footer.
 */
package elsaria.haier.com.elsaria.modules.collect.post;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.common.beans.PostBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.collect.CollectContract;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.collect_post_fragment)
public class CollectPostFragment extends QuameniaFragment implements CollectContract.PostV {

    @BindView(R.id.refresh_srl)
    SmartRefreshLayout                        mRefreshSrl;
    @BindView(R.id.content_rv)
    RecyclerView                              mContentRv;

    /**
     * Filled by the lookup class. It must be set before init runs, since init calls it.
     */
    @Lookup(clazz = CollectPostPresenter.class, value = "MVP_P")
    CollectContract.PostP mPresenter;
    private BaseQuickAdapter<PostBean, BaseViewHolder> mPostAdapter;

    /**
     * Arguments are attached as an empty Bundle.
     */
    public static CollectPostFragment newInstance() {
        Bundle args = new Bundle();
        CollectPostFragment fragment = new CollectPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // The first callback handles load-more and the second handles refresh, so swapping them
        // swaps the gestures.
        HViewX.initSmartRefresh(
                mRefreshSrl,
                layout -> mPresenter.loadMore(),
                layout -> mPresenter.refresh()
        );
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // mPostAdapter is only assigned here, so setNoMoreData and getPagedAdapter need init to
        // have run first.
        mPostAdapter = new CollectPostAdapter(mPresenter.getPagedDatas(), mPresenter);
        mContentRv.setAdapter(mPostAdapter);
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }

    @Override
    public void finishLoadMore(boolean dataSuccess) {
        mRefreshSrl.finishLoadMore(dataSuccess);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshSrl.setEnableLoadMore(enable);
        // Disabling load-more shows the footer, and enabling it removes every footer.
        setNoMoreData(!enable);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        if (noMoreData) {
            // The footer is inflated with no parent and added to the adapter.
            mPostAdapter.addFooterView(getLayoutInflater().inflate(R.layout.no_more_layout, null));
        } else {
            mPostAdapter.removeAllFooterView();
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

    /**
     * The presenter uses this in delCollect to announce a removed row.
     */
    @Override
    public RecyclerView.Adapter getPagedAdapter() {
        return mPostAdapter;
    }

}
