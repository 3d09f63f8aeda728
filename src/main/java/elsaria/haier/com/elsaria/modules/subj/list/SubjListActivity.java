/*
 * Shows a scrolling list of subject entries that a presenter pages in from a repository, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. init sets up the title, the refresh
 * gestures, the empty-page retry and a LightAdapter over the presenter's list, then starts the
 * first refresh. The presenter drives the screen back through the IListView methods: it ends
 * refresh or load-more, toggles load-more, and notifies the adapter from getContentAdapter after
 * it changes the list.
 */
package elsaria.haier.com.elsaria.modules.subj.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.model.story.bean.StorySubjectBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.x.SizeX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.subj.SubjContract;
import elsaria.haier.com.elsaria.x.HViewX;

@Route(path = "/subj/page/list")
@Layout(value = R.layout.subject_list_activity, extra = 1, name = "专题列表")
public class SubjListActivity extends QuameniaActivity implements SubjContract.IListView {

    @Lookup(clazz = SubjListPresenter.class, value = "MVP_P")
    SubjContract.IListPresenter mPresenter;

    @BindView(R.id.title_view)      TitleView           mTitleView;
    @BindView(R.id.content_rv)      RecyclerView        mRecyclerView;
    @BindView(R.id.refresh_srl)     SmartRefreshLayout  mRefreshSrl;

    private LightAdapter<StorySubjectBean>  mLightAdapter;
    /**
     * Cover height as a share of screen width: on a 1080-pixel screen the image is requested at
     * 1080 by (int)(1080 × 0.42727274) = 461.
     */
    private float                           mCoverRatio  = 0.42727274F;
    private int                             mScreenWidth = SizeX.WIDTH;

    @Override
    protected void onResume() {
        super.onResume();
        // Must use the same page name as onPageEnd in onPause so the two calls match.
        TkDataMgr.onPageStart(getActivity(), "专题列表");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TkDataMgr.onPageEnd(getActivity(), "专题列表");
    }

    @Override
    public void init() {

        mTitleView.initTitleView("精品专题");
        mTitleView.getLineView().setVisibility(View.VISIBLE);
        mTitleView.setClickLeftFinish(this);

        // init uses mPresenter throughout, so the lookup must inject it before init runs; the two
        // listeners pass the load-more and refresh gestures on to the presenter.
        HViewX.initSmartRefresh(mRefreshSrl, refreshLayout -> mPresenter.loadMore(), refreshLayout -> mPresenter.refresh());
        if (mEmptyLayout != null) {
            // The empty page's retry goes through the refresh layout instead of calling the
            // presenter directly, so the refresh header shows and the same refresh path runs.
            mEmptyLayout.setRefreshListener((V) -> mRefreshSrl.autoRefresh());
        }

        // The adapter is built over the list the presenter fills, and the presenter's notify calls
        // through getContentAdapter depend on that.
        mLightAdapter = new LightAdapter<>(mPresenter.getListDatas(), R.layout.homepage_item_album);
        mLightAdapter.setBindCallback((holder, bean, extra) -> {
            holder.setText(R.id.album_count_tv, String.valueOf(bean.getPages()))
                    .setText(R.id.title_tv, bean.getTitle())
                    .setText(R.id.summary_tv, bean.getTip());
                ImageX.load(ImageX.Img.of((ImageView)holder.getView(R.id.cover_iv),bean.getCover())
                    .size(mScreenWidth, (int) (mScreenWidth * mCoverRatio))
                    .holder(R.drawable.place_holder_main_page_subject));
            holder.setClick((v) -> {
                HRouter.startSubjDetailAct(getActivity(), bean.getId(), bean.getType());
            });
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mLightAdapter);
        mLightAdapter.footer().addFooterView(LightView.from(R.layout.no_more_layout), null);
        // The no-more footer starts hidden and is shown only through setNoMoreData(true).
        mLightAdapter.footer().setFooterEnable(false);

        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }

    @Override
    public void finishLoadMore(boolean success) {
        mRefreshSrl.finishLoadMore(success);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshSrl.setEnableLoadMore(enable);
        // Turning load-more off also shows the no-more footer, and turning it on hides it.
        setNoMoreData(!enable);
    }

    @Override
    public void setNoMoreData(boolean isNoMore) {
        if (isNoMore) {
            mLightAdapter.footer().setFooterEnable(true);
        } else {
            mLightAdapter.footer().setFooterEnable(false);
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
    public RecyclerView.Adapter getContentAdapter() {
        return mLightAdapter;
    }

}
