/*
 * Lists a story's episodes, with an episode count, an order toggle and a banner for resuming the
 * last played episode. The presenter, set through setPresenter or the public field, owns the
 * episode list, the counts, the sorting and playback, and this fragment wires views to it. A
 * StoryCoverEvent carrying a bean triggers updateStoryBean, which builds the adapter over the
 * presenter's list. Later update-adapter events and onResume only redraw that adapter. Each resume
 * also refreshes the history banner from the play-history store, keyed by the presenter's story
 * id.
 */
package elsaria.haier.com.elsaria.modules.story.content.child;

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

import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ToastX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.mgrs.UserMgr;
import elsaria.haier.com.elsaria.modules.music.history.StoryHistoryBean;
import elsaria.haier.com.elsaria.modules.music.history.StoryHistoryDbUtils;
import elsaria.haier.com.elsaria.modules.story.adapter.StoryCoverItemBinder;
import elsaria.haier.com.elsaria.modules.story.content.StoryPresenter;
import elsaria.haier.com.elsaria.modules.story.event.StoryCoverEvent;
import elsaria.haier.com.elsaria.route.HRouter;
import com.quamenia.app.business.util.SafeType;

@MvpV(layout = R.layout.story_list_fragment)
public class StoryListFragment extends HaierFragment {

    @BindView(R.id.story_cover_list_root)
    ConstraintLayout                  mRooter;
    @BindView(R.id.count_tv)
    TextView                          mCountTv;
    @BindView(R.id.sort_tv)
    TextView                          mSortTv;
    @BindView(R.id.rv_story_list)
    RecyclerView                      mStoryListRecycler;
    @BindView(R.id.cover_history_group)
    Group                             coverHistoryGroup;
    @BindView(R.id.cover_history_iv)
    ImageView                         coverHistoryIv;
    @BindView(R.id.cover_history_name)
    TextView                          coverHistoryName;
    @BindView(R.id.cover_text_goon)
    TextView                          coverTextGoon;
    private                           StoryBean                         mStoryBean;
    public                            StoryPresenter                    mPresenter;
    private                           LightAdapter<StoryItemBean>       mLightAdapter;
    private                           StoryHistoryBean                  historyBean;

    public static StoryListFragment newInstance() {

        Bundle bundle = new Bundle();
        StoryListFragment fragment = new StoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        if(mPresenter == null)
            return;

    }

    @Override
    public void onResume() {
        super.onResume();
        updateHistory();
        if (mLightAdapter != null) {
            mLightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新播放历史
     */
    private void updateHistory() {
        // Shows the banner only for a history entry whose play progress is at least 1, so progress
        // 0 hides it. A shown entry is kept in the field so the resume click can use its detail
        // ids.
        if (mPresenter == null) return;
        StoryHistoryBean historyBean = StoryHistoryDbUtils.getStoryGroupRecentPlayItem(mPresenter.getStoryId());
        if (historyBean != null && historyBean.getPlayProgress() >= 1) {
            coverHistoryGroup.setVisibility(View.VISIBLE);
            this.historyBean = historyBean;
            // The banner text reads roughly "Last played up to 《name》".
            coverHistoryName.setText("上次播放到《" + this.historyBean.getDetailName() + "》");
        } else {
            coverHistoryGroup.setVisibility(View.GONE);
        }
    }


    /**
     * Needs a non-null mStoryBean, which the event handler ensures, and returns when its details
     * are empty. The counts, the list and the clicks all come from the presenter, so nothing is
     * built before setPresenter. Each call installs a new sort listener, binder and adapter. The
     * label shows the presenter bean's total pages and updated pages, so 20 and 12 give
     * 共20集，已更新12集.
     */
    public void updateStoryBean() {
        if (EmptyX.isEmpty(mStoryBean.getDetails()))
            return;
        if(mPresenter != null) {
            mCountTv.setText("共" + mPresenter.getStoryBean().getTotalPage() + "集，" + "已更新" + mPresenter.getStoryBean().getPages() + "集");
            // A click flips the selected state and asks the presenter to sort by the new value.
            // Going from unselected to selected calls sortBeanList(true), and the next click calls
            // sortBeanList(false). The adapter then redraws the reordered list.
            mSortTv.setOnClickListener(v -> {
                boolean sort = mSortTv.isSelected();
                mSortTv.setSelected(!sort);   //正序  反序
                mPresenter.sortBeanList(!sort);   //正序  反序
                mLightAdapter.notifyDataSetChanged();
            });
            StoryCoverItemBinder itemBinder = new StoryCoverItemBinder();
            itemBinder.setPresenter(mPresenter);
            itemBinder.setClickEvent((holder, model, extra) -> {
                // Negative indices are dropped before the presenter's list is indexed.
                int position = extra.layoutIndex;
                if (position < 0) {
                    return;
                }
                //根据是否免费或者VIP判断可不可播放
                switch (mPresenter.getStoryBean().getPriceStrategy()) {
                    //免费
                    case "0":
                        mPresenter.playScienceSongs(position, 0);
                        break;
                    //VIP
                    case "1":
                        // Under strategy "1", an episode plays if its trimmed free tag is "1" or
                        // the user's seed tag converts to 1. Otherwise a toast asks the user to
                        // buy first. Strategies "0" and "2" play without a check, and any other
                        // value ignores the tap.
                        if ("1".equals(mPresenter.getStoryBeanList().get(position).getFreeTag().trim()) || SafeType.integer(UserMgr.getUser().getSeedTag()) == 1) {
                            mPresenter.playScienceSongs(position, 0);
                        } else {
                            ToastX.show("购买后才能收听哦~");
                        }
                        break;
                    case "2":
                        mPresenter.playScienceSongs(position, 0);
                        break;
                }
            });
            // The registry holds only the story-cover binder, so every row renders through it.
            ModelTypeRegistry registry = ModelTypeRegistry.create(itemBinder);
            mLightAdapter = new LightAdapter<>(mPresenter.getStoryBeanList(), registry);
            mStoryListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            mStoryListRecycler.setAdapter(mLightAdapter);
            mLightAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void setPresenter(StoryPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 点击继续播放
     */
    @OnClick(R.id.cover_history_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cover_history_iv:
                // Resumes from the remembered entry's detail ids over the presenter's current
                // list, starting at 0. historyBean is set only once updateHistory has shown the
                // banner.
                HRouter.playMusicStory(getActivity(), historyBean.getDetailIds(), mPresenter.getStoryBeanList(), 0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoryCoverEvent(StoryCoverEvent event) {
        String msg = event.msg;
        switch (msg) {
            case "EVENT_UPDATE_ADAPTER":
                if (mLightAdapter != null) {
                    mLightAdapter.notifyDataSetChanged();
                }
                break;
            case "EVENT_UPDATE_STORY_BEAN":
                // Reads the bean from the static getter and stops when none is stored.
                mStoryBean = StoryCoverEvent.getStoryBean();
                if(mStoryBean == null)
                    return;
                updateStoryBean();
                break;
        }
    }



}
