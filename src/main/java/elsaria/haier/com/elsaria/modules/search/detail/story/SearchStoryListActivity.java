/*
 * Shows a paged list of stories that match the user's recent search word, titled with that word.
 * init wires the views to the injected presenter: the refresh layout's two listeners call the
 * presenter, and the adapter reads the presenter's own paged list. The presenter then reports back
 * through the view methods below, which end refresh or load-more and show or hide a no-more-data
 * footer. init needs the bound views and mPresenter already set, and it creates the adapter that
 * the later callbacks use.
 */
package elsaria.haier.com.elsaria.modules.search.detail.story;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.StoryUnionItemBinder;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(value = R.layout.search_story_list_activity, name = "搜索故事详情", extra = 1)
public class SearchStoryListActivity extends QuameniaActivity
        implements SearchStoryListContract.V {

    @BindView(R.id.title_view)
    TitleView     mTitleView;
    @BindView(R.id.paged_rv)
    RecyclerView  mPagedRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;

    /**
     * Set by SearchStoryListActivity_LOOKUP under the key MVP_P, not built here.
     */
    @Lookup(value = "MVP_P", clazz = SearchStoryListPresenter.class)
    SearchStoryListContract.P mPresenter;

    /**
     * Assigned only in init, so getPagedAdapter and setNoMoreData depend on init having run.
     */
    private LightAdapter<StoryBean> mStoryAdapter;

    /**
     * Passes no extras: the query is read from UserMgr's recent search word, not from the intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchStoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        String recentSearchWd = UserMgr.getUser().getRecentSearchWd();
        mTitleView.initTitleView(recentSearchWd);
        mTitleView.setClickLeftFinish(getActivity());
        // The two listeners forward to the presenter's loadMore and refresh, so paging state lives
        // in the presenter.
        HViewX.initSmartRefresh(mRefreshSrl,
                layout -> mPresenter.loadMore(),
                layout -> mPresenter.refresh());
        ModelTypeRegistry registry = ModelTypeRegistry.create();

        StoryUnionItemBinder itemBinder = new StoryUnionItemBinder(0);
        itemBinder.setShowDelete(false);
        itemBinder.setCollectStoryUnion(true);
        // Tags the story with the search event ids before HUtils.openStory, so the opened story
        // carries them.
        itemBinder.setClickEvent((holder, o, extra) -> {
            o.setTkEventId("storyplay_view_from_search","storycover_view_from_search");
            HUtils.openStory(getContext(), o);
        });
        registry.add(itemBinder);

        // The adapter wraps the presenter's list directly, so pages the presenter adds show up
        // without copying.
        mStoryAdapter = new LightAdapter<>(mPresenter.getPagedDatas(), registry);
        mPagedRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPagedRv.setAdapter(mStoryAdapter);
        // Added once here; setNoMoreData only turns it on or off.
        mStoryAdapter.footer().addFooterView(LightView.from(R.layout.no_more_layout), null);
        // Runs last, after the adapter is attached, so the first page has a list to fill.
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }

    @Override
    public RecyclerView.Adapter getPagedAdapter() {
        return mStoryAdapter;
    }

    @Override
    public void finishLoadMore(boolean success) {
        mRefreshSrl.finishLoadMore(success);
    }

    @Override
    public void setLoadMoreEnable(boolean moreEnable) {
        // Load more and the footer move together: setLoadMoreEnable(false) disables load more and
        // calls setNoMoreData(true), which shows the footer.
        mRefreshSrl.setEnableLoadMore(moreEnable);
        setNoMoreData(!moreEnable);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        if (noMoreData) {
            mStoryAdapter.footer().setFooterEnable(true);
        } else {
            mStoryAdapter.footer().setFooterEnable(false);
        }
    }

    @Override
    public void finishRefresh() {
        mRefreshSrl.finishRefresh();
    }

    /**
     * Does nothing; pull-to-refresh stays as initSmartRefresh set it.
     */
    @Override
    public void setRefreshEnable(boolean enable) {
    }
}
