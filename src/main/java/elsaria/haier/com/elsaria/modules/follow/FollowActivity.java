/*
 * Screen that lists the user's follows or followers in a RecyclerView with pull-to-refresh and
 * load-more, bound through the MVP framework to FollowPresenter. init chooses the title from the
 * type and forwards the refresh and load-more gestures to the presenter. It then builds
 * FollowAdapter over the presenter's own list and starts an initial refresh. The presenter answers
 * through the V methods below to end refresh or load-more and to switch them on or off.
 */
package elsaria.haier.com.elsaria.modules.follow;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity;
import elsaria.haier.com.elsaria.common.inject.PageInject;
import elsaria.haier.com.elsaria.modules.follow.dtos.FollowAdapter;
import com.quamenia.app.business.view.TitleView;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * desc 关注/粉丝列表
 */
@MvpV(
        layout = R.layout.follow_activity,
        p = FollowPresenter.class
)
@PageInject(name = "关注/粉丝")
public class FollowActivity extends HaierActivity<FollowContract.P> implements FollowContract.V {

    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.follow_recycler_view)
    RecyclerView mFollowRecyclerView;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshSrl;
    private FollowAdapter mFollowAdapter;
    /**
     * Static, set by startActivity before launch; init falls back to it when the KEY_TYPE extra is
     * absent. 1 selects the "我的关注" title; any other value shows "我的粉丝".
     */
    private static int mType;//1为我的关注  2 为 我的粉丝

    public static final String KEY_TYPE = "KEY_TYPE";

    /**
     * The type goes both into the static mType and into the KEY_TYPE extra; FollowPresenter reads
     * the same extra with 1 as its default.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, FollowActivity.class);
        mType = type;
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        // Uses the extra and falls back to the static mType when the extra is absent. A value of 1
        // gives the "我的关注" title; any other value gives "我的粉丝".
        if (getIntent().getIntExtra(KEY_TYPE, mType) == 1) {
            mTitleView.initTitleView("我的关注");
        } else {
            mTitleView.initTitleView("我的粉丝");
        }
        mTitleView.setClickLeftFinish(this);
        HViewX.initSmartRefresh(mRefreshSrl, refreshLayout -> getPresenter().loadMore(), refreshLayout -> getPresenter().refresh());
        // mEmptyLayout is inherited and may be null. When present, its refresh action calls
        // autoRefresh on the refresh layout.
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(v -> mRefreshSrl.autoRefresh());
        }
        // The adapter holds the presenter's list instance itself. The presenter adds to or clears
        // that list and then notifies through getContentAdapter, so both must keep sharing one
        // list.
        mFollowAdapter = new FollowAdapter(getPresenter().getListDatas(), getPresenter());
        mFollowRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFollowRecyclerView.setAdapter(mFollowAdapter);
        // Starts the first load through HViewX.autoRefresh with the presenter.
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

    @Override
    public void finishRefresh() {
        // A delay of 0 ends the refresh animation at once.
        mRefreshSrl.finishRefresh(0);
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mRefreshSrl.setEnableRefresh(enable);
    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        return mFollowAdapter;
    }
}
