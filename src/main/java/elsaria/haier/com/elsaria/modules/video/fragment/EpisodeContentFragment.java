/*
 * Shows one group of episodes as a two-column grid and passes taps to the hosting player screen.
 * newInstance stores the group index under "KEY_ITEM_ID" in the arguments, and
 * EpisodeContentFragment_LOOKUP copies it back into mGroupIndex. init then pulls that group's list
 * from the activity's presenter. The fragment must sit in a VideoPlayActivity, because both the
 * data fetch and the click handler cast getActivity() to it.
 */
package elsaria.haier.com.elsaria.modules.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.view.GridSpaceItemDecoration;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.video.VideoPlayActivity;
import elsaria.haier.com.elsaria.modules.video.dtos.HorizontalJujiAdapter;
import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;

@Layout(R.layout.video_episode_content_fragment)
public class EpisodeContentFragment extends QuameniaFragment {

    @BindView(R.id.content_rv)
    RecyclerView                mRecyclerView;

    private List<VideoItemBean> mItemBeans;
    private HorizontalJujiAdapter mEpisodeAdapter;

    /**
     * Index of this page's group in the presenter's group list. It also turns a grid position back
     * into an overall episode index.
     */
    @Lookup("KEY_ITEM_ID")
    int mGroupIndex;

    public static EpisodeContentFragment newInstance(int groupIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ITEM_ID", groupIndex);
        EpisodeContentFragment episodeFragment = new EpisodeContentFragment();
        episodeFragment.setArguments(bundle);
        return episodeFragment;
    }

    @Override
    public void init() {
        updateContentData();
    }

    private void updateContentData() {
        // Throws if the host is not a VideoPlayActivity, or if mGroupIndex falls outside the
        // presenter's group list.
        mItemBeans = ((VideoPlayActivity)getActivity()).getPresenter().getVideoGroupList().get(mGroupIndex);
        int spc_10 = SizeX.dp2px(10);
        mEpisodeAdapter = new HorizontalJujiAdapter(mItemBeans, R.layout.video_play_part_item_bottom);
        mEpisodeAdapter.setDownload(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The decoration's column count of 2 matches the layout manager's span count, with 10dp
        // gaps between cells.
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, spc_10, true));

        mRecyclerView.setAdapter(mEpisodeAdapter);

        // Turns a grid position back into an overall episode index. For example, group 2, position
        // 3 gives 2 * 50 + 3 = 103. This matches the 50-per-group ranges that EpisodeFragment puts
        // in its tab titles.
        mEpisodeAdapter.setOnItemClickListener((adapter, view, position) ->{
            // each group holds 50 episodes
            int aroundIndex = mGroupIndex * 50 + position;
            ((VideoPlayActivity) getActivity()).onContentAdapterClick(aroundIndex);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent event){
        switch (event.msg){
            case "EVENT_UPDATE_EPISODE_ADAPTER":
                // The event can arrive before init has built the adapter, so a null adapter is
                // skipped.
                if(mEpisodeAdapter != null){
                    mEpisodeAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

}
