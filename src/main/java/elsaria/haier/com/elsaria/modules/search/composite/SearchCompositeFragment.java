/*
 * Shows composite search results in a RecyclerView with a six-span grid and a
 * SearchCompositeAdapter. The adapter is built on the list returned by the injected presenter. The
 * presenter field is filled through the Lookup annotation, so it must be set before init runs,
 * because init calls it right away. The search activity calls startSearch to trigger loading, and
 * the empty layout's retry button triggers the same loadDatas call.
 */
package elsaria.haier.com.elsaria.modules.search.composite;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.search.SearchActivity;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(value = R.layout.search_composite_fragment, extra = 1)
public class SearchCompositeFragment extends QuameniaFragment implements SearchCompositeContract.V,
        SearchActivity.SearchAction {


    /**
     * Attaches an empty Bundle, so the fragment carries no arguments and takes its query from
     * elsewhere.
     */
    public static SearchCompositeFragment newInstance() {
        Bundle args = new Bundle();
        SearchCompositeFragment fragment = new SearchCompositeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;

    private SearchCompositeAdapter mAdapter;

    /**
     * Filled by SearchCompositeFragment_LOOKUP with a SearchCompositePresenter under the "MVP_P"
     * key. It is null until that injection has run.
     */
    @Lookup(clazz = SearchCompositePresenter.class, value = "MVP_P")
    SearchCompositeContract.P mPresenter;

    @Override
    public void init() {
        // The empty layout may be absent. When present, it uses style 22 and its refresh action
        // reloads through the presenter.
        if (mEmptyLayout != null) {
            mEmptyLayout.setType(22);
            mEmptyLayout.setRefreshListener(v -> mPresenter.loadDatas());
        }
        HViewX.initSmartRefresh(mRefreshSrl, null, null);
        // The adapter takes the presenter's list, so the rows shown are the presenter's data. The
        // grid's span count matches the adapter's SPAN_ALL, which keeps full-width items on one
        // row.
        mAdapter = new SearchCompositeAdapter(mPresenter.getListDatas());
        mContentRv.setLayoutManager(new GridLayoutManager(getContext(), SearchCompositeAdapter.SPAN_ALL));
        mContentRv.setAdapter(mAdapter);
    }

    @Override
    public void startSearch(String text) {
        // The query text is not passed on; the presenter's loadDatas runs with no argument.
        mPresenter.loadDatas();
    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        return mAdapter;
    }
}
