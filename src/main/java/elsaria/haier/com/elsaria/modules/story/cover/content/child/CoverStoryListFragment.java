/*
 * Shows a story's episode list, with an episode count, a sort toggle and a row for resuming
 * playback from audio history. The presenter must be set through setPresenter before the other
 * methods do anything: updateHistory and updateStoryBean return early without it, and the list
 * data and sort order both come from it. An EVENT_UPDATE_STORY_BEAN message builds the list, and
 * EVENT_UPDATE_ADAPTER and onResume redraw it. onResume also reloads the history row each time the
 * page comes back.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content.child;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.AudioWorker;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.StoryUtil;
import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.component.basic.app.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.story.StoryContract;
import elsaria.haier.com.elsaria.modules.story.cover.adapter.StoryCoverItemBinder;
import elsaria.haier.com.elsaria.modules.story.cover.event.StoryCoverEvent;

@Layout(R.layout.story_list_fragment)
public class CoverStoryListFragment extends QuameniaFragment {

    public static CoverStoryListFragment newInstance() {

        Bundle args = new Bundle();

        CoverStoryListFragment fragment = new CoverStoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.story_cover_list_root)
    ConstraintLayout mRooter;

    @BindView(R.id.count_tv)
    TextView mCountTv;
    @BindView(R.id.sort_tv)
    TextView mSortTv;
    @BindView(R.id.rv_story_list)
    RecyclerView mStoryListRecycler;

    private LightAdapter<StoryItemBean> mLightAdapter;

    @Override
    public void init() {

    }

    @Override
    public void onResume() {
        super.onResume();
        //历史
        updateHistory();
        if (mLightAdapter != null) {
            mLightAdapter.notifyDataSetChanged();
        }
    }

    //************************** 多页音播放记录 **************************

    @BindView(R.id.cover_history_group)
    Group coverHistoryGroup;
    @BindView(R.id.cover_text_goon)
    TextView coverTextGoon;
    @BindView(R.id.cover_history_iv)
    ImageView coverHistoryIv;


    @BindView(R.id.cover_history_name)
    TextView coverHistoryName;
    private AudioHistoryDBO mAudioHistoryDBO;


    /**
     * Looks up the history record for the presenter's story id. The row is shown, with text such
     * as 上次播放到《Title》, only when a record exists and its showProgress is true; otherwise it is
     * hidden. The record is kept in mAudioHistoryDBO for the resume click.
     */
    private void updateHistory() {
        if (mPresenter == null) return;
        mAudioHistoryDBO = AppDB.audioHistoryDao().findOneUseCategoryId(mPresenter.getStoryId());
        if (mAudioHistoryDBO != null && mAudioHistoryDBO.showProgress()) {
            coverHistoryGroup.setVisibility(View.VISIBLE);
            coverHistoryName.setText("上次播放到《" + mAudioHistoryDBO.getTitle() + "》");
        } else {
            coverHistoryGroup.setVisibility(View.GONE);
        }
    }
    public void updateStoryBean() {
        // mStoryBean only decides whether the update runs; the count, the list and the free check
        // all use the presenter's story bean. For example, totalPage 20 and pages 12 give
        // 共20集，已更新12集.
        if (EmptyX.isEmpty(mStoryBean.getDetails())) return;
        if (mPresenter == null) return;
        StoryBean storyBean = mPresenter.getStoryBean();
        mCountTv.setText("共" + storyBean.getTotalPage() + "集，已更新" + storyBean.getPages() + "集");

        // Each call sets a new listener, which replaces the previous one. A click flips the
        // selected state and passes the new value to sortBeanList, so going from unselected to
        // selected calls sortBeanList(true); the list is then redrawn.
        mSortTv.setOnClickListener(v -> {
            boolean selected = mSortTv.isSelected();
            mSortTv.setSelected(!selected);
            mPresenter.sortBeanList(!selected);
            mLightAdapter.notifyDataSetChanged();
        });

        StoryCoverItemBinder coverItemBinder = new StoryCoverItemBinder();
        coverItemBinder.setPresenter(mPresenter);
        coverItemBinder.setClickEvent((holder, item, extra) -> {
            // Playback is allowed when either the whole story or this item passes
            // StoryUtil.testFree. The static tracking id is set before the play call, so it is
            // already in place when playback starts.
            if (StoryUtil.testFree(storyBean) || StoryUtil.testFree(item)) {
                TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_cover";
                AudioWorker.playUseAlbum(item.getStoryId(), item.getId(), -1);
            } else {
                HToast.show("购买后才能收听哦~");
            }

        });
        ModelTypeRegistry registry = ModelTypeRegistry.create(coverItemBinder);
        // A new adapter is created on every story bean update, over the list the presenter returns
        // at that moment. Later sorts and refreshes only notify this adapter.
        mLightAdapter = new LightAdapter<>(mPresenter.getStoryBeanList(), registry);
        mStoryListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mStoryListRecycler.setAdapter(mLightAdapter);
        mLightAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Public and set through setPresenter. It is read by the history lookup, the list build, the
     * item binder and the sort toggle.
     */
    public StoryContract.P mPresenter;

    public void setPresenter(StoryContract.P presenter) {
        this.mPresenter = presenter;
    }


    private StoryBean mStoryBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoryCoverEvent(StoryCoverEvent event) {
        switch (event.msg) {
            case "EVENT_UPDATE_ADAPTER":
                // Ignored until the first story bean has built an adapter.
                if (mLightAdapter != null) {
                    mLightAdapter.notifyDataSetChanged();
                }
                break;
            case "EVENT_UPDATE_STORY_BEAN":
                // Read from StoryCoverEvent's static getter, which the other cover fragments'
                // handlers read too. A null bean leaves the list unchanged.
                mStoryBean = StoryCoverEvent.getStoryBean();
                if (mStoryBean != null) {
                    //列表数据
                    updateStoryBean();
                }
                break;
        }
    }


    @OnClick(R.id.cover_history_iv)
    public void onViewClicked(View view) {
        // Resumes from the record loaded by the most recent updateHistory call.
        switch (view.getId()) {
            case R.id.cover_history_iv:
                //点击上次了解的历史
                AudioWorker.playUseHistoryAudio(mAudioHistoryDBO);
                break;
        }
    }


}
