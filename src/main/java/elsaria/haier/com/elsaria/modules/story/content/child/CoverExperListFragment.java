/*
 * Shows the experiment items of a story as a vertical list. The fragment reacts to StoryCoverEvent
 * messages on the main thread. An update-story-bean message pulls the bean from StoryCoverEvent's
 * static getter and rebuilds the adapter. An update-adapter message only redraws the adapter that
 * already exists. The presenter is handed in through setPresenter rather than through the
 * arguments.
 */
package elsaria.haier.com.elsaria.modules.story.content.child;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.allevia.common.x.ListX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment;
import elsaria.haier.com.elsaria.common.adapter.TechExperItemBinder;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.modules.story.content.StoryPresenter;
import elsaria.haier.com.elsaria.modules.story.event.StoryCoverEvent;

@MvpV(layout = R.layout.cover_experi_list_fragment)
public class CoverExperListFragment extends HaierFragment {

    @BindView(R.id.content_rv)
    RecyclerView      mContentRv;

    private LightAdapter<HomeItem> mLightAdapter;
    private StoryPresenter         mPresenter;
    private StoryBean              mStoryBean;


    /**
     * The arguments bundle stays empty, because all data arrives later through setPresenter and
     * bus events.
     */
    public static CoverExperListFragment newInstance() {

        Bundle bundle = new Bundle();
        CoverExperListFragment fragment = new CoverExperListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        if(mPresenter == null)
            return;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void setPresenter(StoryPresenter presenter) {
        mPresenter = presenter;
    }

    //更新科技实验Adapter
    public void updateExperiData() {
        TechExperItemBinder techExperItemBinder = new TechExperItemBinder(21);
        techExperItemBinder.setTkEventId("exper_view_from_storycover");
        techExperItemBinder.setPaddingInDp(9.5f);
        techExperItemBinder.setShowPlayed(true);
        ModelTypeRegistry registry = ModelTypeRegistry.create(techExperItemBinder);
        mLightAdapter = new LightAdapter<>(ListX.map(mStoryBean.getExperimentList(), HomeItem::listTechSmallItem), registry);
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mLightAdapter);
        mLightAdapter.notifyDataSetChanged();
    }


    /**
     * Messages other than the two cases are ignored. An adapter refresh does nothing until a first
     * story bean has built an adapter.
     */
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
                // The bean comes from the static getter, not from the event object, and the
                // handler stops when none is stored.
                mStoryBean = StoryCoverEvent.getStoryBean();
                if(mStoryBean == null)
                    return;
                updateExperiData();
                break;
        }
    }

}
