/*
 * A screen that lists video results for the user's most recent search word in a paged list with
 * pull-to-refresh and load-more. init shows the search word as the title, connects the refresh
 * layout's two gestures to the presenter, builds an adapter over the presenter's paged list, and
 * then triggers a first refresh. The presenter reports back through the four view methods at the
 * end, which enable or finish the refresh layout's states. init relies on the view fields from the
 * ViewBinding class and on the presenter from the LOOKUP class already being set.
 */
package elsaria.haier.com.elsaria.modules.search.detail.anim;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.AnimUnionItemBinder;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(value = R.layout.search_anim_list_activity, name = "搜索视频详情", extra = 1)
public class SearchAnimListActivity extends QuameniaActivity implements SearchAnimListContract.V {


    /**
     * No extras are put on the intent; the screen reads the search word from UserMgr instead.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SearchAnimListActivity.class));
    }

    @BindView(R.id.title_view)  TitleView          mTitleView;
    @BindView(R.id.paged_rv)    RecyclerView       mPagedRv;
    @BindView(R.id.refresh_srl) SmartRefreshLayout mRefreshSrl;

    /**
     * The clazz attribute tells the lookup which concrete presenter to provide for the
     * interface-typed field.
     */
    @Lookup(value = "MVP_P", clazz = SearchAnimListPresenter.class)
    SearchAnimListContract.P mPresenter;

    private LightAdapter<VideoBean> mVideoAdapter;


    @Override
    public void init() {
        // title view
        String recentSearchWd = UserMgr.getUser().getRecentSearchWd();
        mTitleView.initTitleView(recentSearchWd);
        mTitleView.setClickLeftFinish(getActivity());
        // The first callback is for load-more and the second for refresh, so swapping them would
        // reverse the two gestures.
        HViewX.initSmartRefresh(mRefreshSrl, refreshLayout -> mPresenter.loadMore(), refreshLayout -> mPresenter.refresh());

        // adapter
        ModelTypeRegistry animTypeRegistry = ModelTypeRegistry.create();
        AnimUnionItemBinder videoItemBinder = new AnimUnionItemBinder(0);
        // The shared item binder is set not to show a delete control on this screen.
        videoItemBinder.setShowDelete(false);
        videoItemBinder.setClickEvent((holder, model, extra) -> {
            // The static event id is set before the player is opened, so code that reads it later
            // sees the search source.
            TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_search";
            HRouter.startVideoPlayAct(getContext(), model.getId());
        });
        animTypeRegistry.add(videoItemBinder);

        // The adapter wraps the presenter's own list, so pages the presenter adds appear after the
        // adapter is notified, with no copying.
        mVideoAdapter = new LightAdapter<>(mPresenter.getPagedDatas(), animTypeRegistry);
        mPagedRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPagedRv.setAdapter(mVideoAdapter);

        // 初始化,内部结合 mvx,详见 P
        HViewX.autoRefresh(mRefreshSrl, mPresenter);

    }

    @Override
    public RecyclerView.Adapter getPagedAdapter() {
        return mVideoAdapter;
    }

    // mvx ... view 接口实现
    @Override
    public void finishLoadMore(boolean success) {
        // The success flag is ignored, and load-more always finishes after a 1500 ms delay.
        mRefreshSrl.finishLoadMore(1500); // 1.5s
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshSrl.setEnableLoadMore(enable);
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
