/*
 * Shows one story subject: a header with cover, title, intro and story count, above a list of the
 * subject's stories. Pull-to-refresh is the only way to reload; paging is off. init wires the
 * views, sets request state 260 and asks the presenter to load. The presenter answers through
 * updateStorySubjView, which builds a fresh adapter from the presenter's story list each time.
 * Tapping a story records the subject id in TkDataMgr, tags the story with tracking ids and hands
 * it to HUtils.openUrlOrStory.
 */
package elsaria.haier.com.elsaria.modules.subj.detail.child;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StorySubjectBean;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.x.EmptyX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.LightItemBinder;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.LightView;
import com.telvarix.adapter.model.ModelType;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.Locale;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.subj.SubjContract;
import elsaria.haier.com.elsaria.modules.subj.detail.SubjPresenter;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * 故事专题（专辑）: an album subject, its cover and intro above the stories it gathers; a story
 * opens like any other story. Loads subject/detail/{id} through the same presenter as the course
 * subject.
 */
@Layout(name = "故事专题（专辑）", value = R.layout.subj_subset_fragment)
public class SubjSubsetFragment extends QuameniaFragment implements SubjContract.IView {

    /**
     * The id travels in the fragment's arguments under "id", and Android keeps arguments when it
     * recreates the fragment.
     */
    public static SubjSubsetFragment newInstance(int subjId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", subjId);
        SubjSubsetFragment fragment = new SubjSubsetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Assigned by SubjSubsetFragment_LOOKUP, not by this class; init calls it directly, so it must
     * be set before init runs.
     */
    @Lookup(clazz = SubjPresenter.class, value = "MVP_P")
    SubjContract.IPresenter mPresenter;

    @BindView(R.id.title_view) TitleView          mTitleView;
    @BindView(R.id.refresh_srl) SmartRefreshLayout mRefreshSrl;
    @BindView(R.id.content_rv) RecyclerView       mContentRv;

    @Override
    public void init() {
        // The title starts blank and gets the subject's title once the data arrives.
        mTitleView.setClickLeftFinish(getActivity());
        mTitleView.initTitleView("");
        // one page: the whole subject comes at once, so only pull-to-refresh reloads it
        mRefreshSrl.setEnableLoadMore(false);
        // Pull-to-refresh and the empty layout's retry both call the same loadDatas, so every
        // reload replaces the whole list. mEmptyLayout comes from the base class and may be null,
        // hence the check.
        HViewX.initSmartRefresh(mRefreshSrl, null, rl -> mPresenter.loadDatas());
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(v -> mPresenter.loadDatas());
        }
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        handleRequestState(260);
        mPresenter.loadDatas();
    }

    @Override
    public void updateStorySubjView(StorySubjectBean bean) {
        // Ends the refresh indicator whether this answer came from the first load or from a pull.
        mRefreshSrl.finishRefresh();
        mTitleView.initTitleView(bean.getTitle());
        // A new binder and adapter are built on every update, so nothing from an earlier load
        // survives. The click lambda captures this bean, so the subject id recorded is the one
        // being shown.
        SubsetBinder binder = new SubsetBinder();
        binder.setClickEvent((holder, data, extra) -> {
            // This is a static shared field written just before opening; the next tap, from any
            // subject, overwrites it.
            TkDataMgr.STORYPLAY_SUBJ_ID = String.valueOf(bean.getId());
            data.setTkEventId("storyplay_view_from_storySubject", "storycover_view_from_storySubject");
            HUtils.openUrlOrStory(getContext(), data);
        });
        // A null or empty story list is swapped for a fresh empty list, so the adapter always gets
        // a list and only the header shows.
        LightAdapter<StoryBean> adapter = new LightAdapter<>(
                EmptyX.isEmpty(mPresenter.getStoryBeans()) ? new ArrayList<>() : mPresenter.getStoryBeans(),
                ModelTypeRegistry.create(binder));
        // The header is bound once from this bean; its count line formats getPages() with the
        // default locale.
        adapter.header().addHeaderView(LightView.from(R.layout.subj_subset_header), holder -> {
            ImageX.load(ImageX.Img.of((ImageView) holder.getView(R.id.cover_iv), bean.getCover())
                    .holder(R.drawable.place_holder_main_page_subject));
            holder.setText(R.id.title_tv, bean.getTitle())
                    .setText(R.id.intro_tv, bean.getIntro())
                    .setText(R.id.album_count_tv, String.format(Locale.getDefault(), "共%d个故事", bean.getPages()));
        });
        mContentRv.setAdapter(adapter);
    }

    /**
     * One story of the album: cover, pay tag, name, intro, plays and episodes.
     */
    static class SubsetBinder extends LightItemBinder<StoryBean> {

        @Override
        public ModelType newModelType() {
            // Every row uses the same layout as the home page story lists.
            return ModelType.singleType(R.layout.homepage_item_story_list);
        }

        @Override
        public void onBindView(LightHolder holder, StoryBean data, Extra extra) {
            holder.setText(R.id.title_tv, data.getName())
                    .setText(R.id.summary_tv, data.getIntro())
                    .setText(R.id.view_count_tv, FormatUtils.formatPlayCount(data.getPlayCount()))
                    .setText(R.id.drama_count_tv, String.format(Locale.getDefault(), "%d集", data.getPages()));
            ImageX.load(ImageX.Img.of((ImageView) holder.getView(R.id.cover_iv), data.getCover())
                    .holder(R.drawable.place_holder_main_page_story));
            // SafeType.integer with default -1 yields -1 when the price strategy cannot be read as
            // an integer. The discount flag comes from the show price.
            HViewX.bindPayTag(holder.getView(R.id.pay_sign_tv), SafeType.integer(data.getPriceStrategy(), -1),
                    HViewX.isOnDiscount(data.getShowPrice()));
        }
    }
}
