/*
 * Shows a five-column grid of episode numbers and lets the user pick one. A tap highlights the
 * cell, posts the chosen 1-based page as a PostToCommentFragmentEvent, and asks the hosting
 * VideoPlayerActivity to switch back to its first panel. The list and the highlighted cell are
 * rebuilt from two values kept in SpUtils, the episode count and the current page. This happens
 * when the view is created, when the fragment pauses, and when a sticky PostVideoPageEvent arrives
 * after the adapter exists. The fragment stays registered with EventBus from onCreate to
 * onDestroy, so it keeps receiving events while hidden.
 */
package elsaria.haier.com.elsaria.ui.activity.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.adapter.video.AllEpisodeAdapter;
import elsaria.haier.com.elsaria.bean.video.VideoUrlBean;
import elsaria.haier.com.elsaria.eventbus.PostToCommentFragmentEvent;
import elsaria.haier.com.elsaria.eventbus.PostVideoPageEvent;
import elsaria.haier.com.elsaria.utils.SpUtils;

public class VideoEpisodeFragment extends Fragment implements View.OnClickListener {

    private View view;
    private ImageView ivClose;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager layoutManager;
    private RecyclerView mRecycleView;
    private AllEpisodeAdapter mAdapter;
    /**
     * The adapter is built on this same list instance and initData refills it in place, so the
     * field must not be reassigned.
     */
    private ArrayList<String> mEpisodeDatas = new ArrayList<>();

    private VideoUrlBean mBean;
    private int episodeNumber;

    /**
     * Holds a 1-based page number. It is -1 until initData overwrites it with the stored page,
     * whose default is 0.
     */
    private int videoPage = -1;

    public VideoEpisodeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before onCreateView, so a sticky PostVideoPageEvent can be
        // delivered while mAdapter is still null. That is why the handler checks it.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_all_video_episode_list, container, false);

        // initView must run first because initData calls mAdapter.setSelectedIndex.
        initView();
        initData();

        return view;
    }

    private void initView() {
        gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        mAdapter = new AllEpisodeAdapter(getActivity(), mEpisodeDatas);
        ivClose = ((ImageView) view.findViewById(R.id.iv_colose_episode_fragment));

        ivClose.setOnClickListener(this);

        mRecycleView = ((RecyclerView) view.findViewById(R.id.rv_all_download_episode));
        mRecycleView.setLayoutManager(gridLayoutManager);
        mRecycleView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new AllEpisodeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(AllEpisodeAdapter.AllEpisodeViewHolder holder, int position) {
                mAdapter.setSelectedIndex(position);
                // Adapter positions are 0-based and pages 1-based, so tapping the third cell
                // (position 2) posts page 3.
                videoPage = position + 1;
                EventBus.getDefault().post(new PostToCommentFragmentEvent(videoPage));
                ((VideoPlayerActivity) getActivity()).setIndexSelected(0);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Re-reads the stored values, so a page chosen by a tap but not saved to SpUtils is
        // replaced by the stored one.
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(PostVideoPageEvent event) {
        mBean = event.getVideoUrlBean();
        // Before onCreateView there is no adapter to refresh, so only the bean is kept.
        if (mAdapter != null) {
            initData();
        }
    }


    protected void initData() {
        episodeNumber = (int) SpUtils.getInstance().get("EPISODE_QUANTITY", 0);
        videoPage = (int) SpUtils.getInstance().get("EPISODE_VIDEO_PAGE", 0);

        // Converts the stored page to a 0-based index. Page 4 selects index 3, and the default 0
        // passes -1.
        mAdapter.setSelectedIndex(videoPage - 1);
        mEpisodeDatas.clear();
        // Builds the labels "1" through the stored count. A count of 0 leaves the list empty.
        for (int i = 0; i < episodeNumber; i++) {
            mEpisodeDatas.add((i + 1) + "");
        }
    }

    @Override
    public void onClick(View v) {
        // The close icon sends the host back to panel 0. The cast requires the host to be a
        // VideoPlayerActivity.
        if (v.getId() == R.id.iv_colose_episode_fragment) {
            ((VideoPlayerActivity) getActivity()).setIndexSelected(0);
        }
    }
}
