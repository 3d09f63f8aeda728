/*
 * Shows a story's experiment list in a vertical RecyclerView, driven only by StoryCoverEvent
 * messages that are delivered on the main thread. An EVENT_UPDATE_STORY_BEAN message reads the
 * shared story bean from StoryCoverEvent's static getter and rebuilds the list through
 * updateExperiData. An EVENT_UPDATE_ADAPTER message only redraws an adapter that already exists.
 * The content_rv view must be bound before the first story bean arrives, because the rebuild
 * writes straight into it.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content.child;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.allevia.common.x.ListX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.component.basic.app.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.LifecycleMgr;
import elsaria.haier.com.elsaria.common.adapter.TechExperItemBinder;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.modules.story.StoryContract;
import elsaria.haier.com.elsaria.modules.story.cover.event.StoryCoverEvent;

@Layout(R.layout.cover_experi_list_fragment)
public class CoverExperListFragment extends QuameniaFragment {

    public static CoverExperListFragment newInstance() {
        Bundle args = new Bundle();

        CoverExperListFragment fragment = new CoverExperListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private StoryContract.P mPresenter;

    @Override
    public void init() {
        if (mPresenter == null) return;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setPresenter(StoryContract.P presenter) {
        this.mPresenter = presenter;
    }

    private LightAdapter<HomeItem> mLightAdapter;
    private StoryBean mStoryBean;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;

    /**
     * Each call creates a new binder, registry and adapter, so every story bean update replaces
     * the previous adapter instead of updating it. mStoryBean must be non-null here. Each
     * experiment entry is turned into a HomeItem by HomeItem::listTechSmallItem before it reaches
     * the adapter.
     */
    public void updateExperiData() {
        TechExperItemBinder binder = new TechExperItemBinder(21);
        binder.setSource("cover");
        binder.setTkEventId("exper_view_from_storycover");
        binder.setPaddingInDp(9.5f);
        binder.setShowPlayed(true);
        binder.setLifecycleMgr(new LifecycleMgr(this));
        ModelTypeRegistry registry = ModelTypeRegistry.create(binder);
        mLightAdapter = new LightAdapter<>(ListX.map(mStoryBean.getExperimentList(), HomeItem::listTechSmallItem), registry);
        // The layout manager is set again on every rebuild, together with the new adapter.
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mLightAdapter);
        mLightAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoryCoverEvent(StoryCoverEvent event) {
        switch (event.msg) {
            case "EVENT_UPDATE_ADAPTER":
                // No adapter exists until the first story bean has arrived, so this message is
                // ignored before then.
                if (mLightAdapter != null) {
                    mLightAdapter.notifyDataSetChanged();
                }
                break;
            case "EVENT_UPDATE_STORY_BEAN":
                // The bean comes from StoryCoverEvent's static getter, not from this event
                // instance, so every subscriber reads the same bean. A null bean leaves the
                // current list in place.
                mStoryBean = StoryCoverEvent.getStoryBean();
                if (mStoryBean != null) {
                    //实验数据
                    updateExperiData();
                }
                break;
        }
    }

}
