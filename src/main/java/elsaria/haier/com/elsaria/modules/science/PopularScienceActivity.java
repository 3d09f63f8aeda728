/*
 * Shows the popular-science story list with pull-to-refresh and load-more, driven by
 * PopularSciencePresenter through the view contract. init builds the download and song helper
 * views, wires the refresh gestures and the empty-layout retry to the presenter, sets up the
 * play-all header and per-row download clicks, and then starts the first refresh. Download updates
 * arrive as EventBus events on the main thread and redraw the matching row. The presenter calls
 * back through updatePopularScience, the load-more and no-more methods and finishRefresh to set
 * the header count, the footer and the refresh state.
 */
package elsaria.haier.com.elsaria.modules.science;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.inject.PageInject;
import elsaria.haier.com.elsaria.modules.download.beans.TaskKey;
import elsaria.haier.com.elsaria.modules.download.event.DownloadPublishEvent;
import elsaria.haier.com.elsaria.modules.download.prepare.DownloadPrepareMvpView;
import elsaria.haier.com.elsaria.modules.download.service.SourceDataPool;
import elsaria.haier.com.elsaria.modules.music.event.MusicEvent;
import elsaria.haier.com.elsaria.modules.music.list.ListSongMvpView;
import elsaria.haier.com.elsaria.modules.science.adapter.PopularScienceAdapter;
import elsaria.haier.com.elsaria.modules.science.adapter.PopularScienceSection;
import com.quamenia.app.business.util.KvUtil;
import elsaria.haier.com.elsaria.view.PopularScienceHeader;
import com.quamenia.app.business.view.TitleView;
import com.quamenia.app.business.util.HToast;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * 描述：小科普
 */
@MvpV(
        layout = R.layout.science_activity_layout,
        p = PopularSciencePresenter.class
)
@PageInject(
        hideMusicBar = false,
        name = "小科普"
)
public class PopularScienceActivity extends HaierActivity<PopularScienceContract.P> implements PopularScienceContract.V {

    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_header)
    SmartRefreshLayout mRefreshSrl;

    @BindView(R.id.science_header)
    PopularScienceHeader mScienceHeader;

    private PopularScienceAdapter mPopularScienceAdapter;

    private DownloadPrepareMvpView mDownloadPrepareMvpView;
    private ListSongMvpView mListSongMvpView;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PopularScienceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        // Both helpers are created before the adapter listeners, because the row click handler
        // uses mDownloadPrepareMvpView.
        mDownloadPrepareMvpView = new DownloadPrepareMvpView(this);
        mListSongMvpView = new ListSongMvpView(this);
        mTitleView.initTitleView("小科普");
        mTitleView.getLineView().setVisibility(View.VISIBLE);
        mTitleView.setClickLeftFinish(this);
        // The first lambda handles load-more and the second handles refresh; both only forward to
        // the presenter.
        HViewX.initSmartRefresh(
                mRefreshSrl,
                refreshLayout -> getPresenter().loadMore(),
                refreshLayout -> getPresenter().refresh());
        if (mEmptyLayout != null) {
            // Retry on the empty layout reuses the same refresh path as a pull gesture, through
            // autoRefresh.
            mEmptyLayout.setRefreshListener(v -> mRefreshSrl.autoRefresh());
        }
        mScienceHeader.setPlayAllListener(v -> {
            // Song list type 2 is requested at the presenter's current page only when the stored
            // service list type is not already 2 (-1 when unset); playback then starts with
            // position 1 and shuffle mode 1.
            if (KvUtil.getInt("KEYS_MUSIC_SERVICE_SONG_LIST_TYPE", -1) != 2) {
                MusicEvent.postRequestSongList(2, getPresenter().getPageNo());
            }
            getPresenter().playScienceSongs(1, 1);
        });
        mPopularScienceAdapter = new PopularScienceAdapter(getPresenter());
        mPopularScienceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PopularScienceSection item = mPopularScienceAdapter.getItem(position);
            if (item == null || item.t == null) {
                return;
            }
            StoryItemBean t = item.t;
            // Only rows without an existing download task start a download, so tapping a row
            // already queued does nothing; type 2 and tag "2" are the values RatioCompat gives
            // ratio type 1.
            if (SourceDataPool.findTask(t) == null) {
                t.setType(2);
                t.setScienceTag("2");
                mDownloadPrepareMvpView.downloadStory(
                        t,
                        null,
                        isSuccess -> {
                            if (isSuccess) {
                                HToast.show("已添加至下载列表");
                                // The row is redrawn only on success, so it can show its new
                                // download state.
                                mPopularScienceAdapter.notifyItemChanged(position);
                            }
                        });
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mPopularScienceAdapter);
        // The first load runs only after the adapter is attached, so the results have a list to
        // fill.
        HViewX.autoRefresh(mRefreshSrl, getPresenter());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadPublishEvent event) {
        // Only "UPDATE_STATE" is handled; other messages are ignored.
        switch (event.msg) {
            case "UPDATE_STATE":
                TaskKey taskInfo = event.getTaskInfo();
                int position = -1;
                // The loop has no break, so when several rows share the task's link id the last
                // one is redrawn; for example, matches at rows 3 and 7 redraw row 7 only.
                for (int i = 0; i < mPopularScienceAdapter.getData().size(); i++) {
                    PopularScienceSection item = mPopularScienceAdapter.getItem(i);
                    if (item != null
                            && item.t != null
                            && item.t.getId().intValue() == taskInfo.getLinkId()) {
                        position = i;
                    }
                }
                if (position != -1) {
                    mPopularScienceAdapter.notifyItemChanged(position);
                }
                break;
        }
    }

    @Override
    public void updatePopularScience() {
        // A count of 0 hides the header; a count of 12 shows "共12个故事".
        int count = getPresenter().getCurrentCount();
        if (count == 0) {
            mScienceHeader.setVisibility(View.GONE);
        } else {
            mScienceHeader.setVisibility(View.VISIBLE);
            mScienceHeader.getTextView().setText("共" + count + "个故事");
        }
    }

    @Override
    public Context getContext() {
        // The hosting activity serves as the context, which setNoMoreData uses to inflate its
        // footer.
        return getActivity();
    }

    @Override
    public void finishLoadMore(boolean success) {
        mRefreshSrl.finishLoadMore(success);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshSrl.setEnableLoadMore(enable);
        // Disabling load-more adds the no-more footer, and enabling it removes the footers.
        setNoMoreData(!enable);
    }

    @Override
    public void setNoMoreData(boolean isNoMore) {
        if (isNoMore) {
            mPopularScienceAdapter.addFooterView(
                    LayoutInflater.from(getContext()).inflate(R.layout.no_more_layout, null));
        } else {
            // This removes every footer on the adapter, not only the no-more view.
            mPopularScienceAdapter.removeAllFooterView();
        }
    }

    @Override
    public void finishRefresh() {
        // A delay of 0 closes the refresh header at once.
        mRefreshSrl.finishRefresh(0);
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mRefreshSrl.setEnableRefresh(enable);
    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        // Exposes the list adapter that the list contract works on.
        return mPopularScienceAdapter;
    }
}
