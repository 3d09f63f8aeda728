/*
 * Shows experiment subsets in a RecyclerView, filled from sticky "EVENT_UPDATE_PLAY_ITEMS"
 * TechEvents. Each row shows title, duration text, difficulty stars and an icon, and marks the
 * playing item as selected. Tapping an item other than the last one tapped posts that item's id
 * through TechEvent.postExperPlayId. The first update with more than six items scrolls once to the
 * event's current index.
 */
package elsaria.haier.com.elsaria.modules.tech.exper.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.model.exper.bean.ExperDetailBean;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.StringX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.collections.LightDiffList;
import com.telvarix.adapter.collections.LightList;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.tech.event.TechEvent;

@Layout(R.layout.exper_list_fragment)
public class ExperListFragment extends QuameniaFragment {

    @Lookup("KEY_EXPER_LIST")
    ExperDetailBean mExperDetailBean;

    @BindView(R.id.content_rv)
    RecyclerView mContentRv;

    private LightAdapter<ExperSubsetBean> mLightAdapter;
    /**
     * Created at declaration so the adapter built in init and the event handler share this one
     * instance.
     */
    private LightList<ExperSubsetBean> mExperPlayList = new LightDiffList<>();
    private LinearLayoutManager mLayoutManager;
    /**
     * Once true, later updates never scroll again for this fragment instance.
     */
    private boolean mIsScroll = false;
    /**
     * Holds the last tapped id and starts at 0, so a first tap on an item with id 0 posts nothing.
     */
    private int mSubId = 0;

    public static ExperListFragment newInstance() {
        Bundle args = new Bundle();
        ExperListFragment fragment = new ExperListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        mLightAdapter = new LightAdapter<>(mExperPlayList, R.layout.tech_detail_play_ietm);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLightAdapter.setBindCallback((holder, bean, extra) -> {
            // Difficulty passes through SafeType.integer into the star label. The selected icon
            // and background are gone unless the bean is playing.
            holder.setText(R.id.title_tv, bean.getTitle())
                    .setText(R.id.tool_desc_tv, bean.getNeedTimeFmtCache())
                    .setText(R.id.tool_star_tv, StringX.format("难度%d星", SafeType.integer(bean.getDifficulty())))
                    .setVisibleGone(R.id.icon_iv_selected, bean.isPlaying())
                    .setVisibleGone(R.id.item_bg_selected, bean.isPlaying());
            // Loads the icon as a non-GIF image with a placeholder shown until it arrives.
            holder.setCallback(R.id.icon_iv,
                    new ImageCallback(ImageX.Img.of(bean.getIconUrl())
                            .isNotGif(true)
                            .holder(R.drawable.place_holder_main_page_story)));
        });
        mLightAdapter.setClickEvent((holder, bean, extra) -> {
            // Repeat taps on the current item return early, so no duplicate play event is posted.
            if (mSubId == bean.getId())return;
            mSubId = bean.getId();
            TechEvent.postExperPlayId(bean.getId());
        });
        mContentRv.setLayoutManager(mLayoutManager);
        mContentRv.setAdapter(mLightAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onVideoEvent(TechEvent event) {
        switch (event.msg) {
            case "EVENT_UPDATE_PLAY_ITEMS":
                // Replaces the list contents, then forces a full adapter refresh before any
                // scroll.
                mExperPlayList.update(event.mDetailPlayItems);
                mLightAdapter.notifyDataSetChanged();
                initLinearLayout(event.mCurrentIndex);
                break;
        }
    }

    private void initLinearLayout(int currentIndex) {
        // With 8 items and index 3, row 3 is scrolled to the top with no offset and the flag is
        // set. With 6 items nothing happens and the flag stays false, so a later, longer list can
        // still scroll.
        if (mExperPlayList.size() > 6 && !mIsScroll) {
            mLayoutManager.scrollToPositionWithOffset(SafeType.integer(currentIndex), 0);
            mIsScroll = true;
        }
    }
}
