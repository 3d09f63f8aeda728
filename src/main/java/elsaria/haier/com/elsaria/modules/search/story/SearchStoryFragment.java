/*
 * Shows story search results in a list with load-more, backed by a list owned by the presenter
 * that is injected under "MVP_P". init hands that list object to the adapter, so the presenter
 * changes the data and then calls back through the view methods here. Those calls notify the
 * adapter, finish refresh or load-more, and add or drop a no-more footer. Rows are either a union
 * block showing at most four stories plus an optional more link, or one story item with cover,
 * title, source, play count, duration and pay sign.
 */
package elsaria.haier.com.elsaria.modules.search.story;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.AudioWorker;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.util.StoryUtil;
import com.allevia.common.mgrs.DateFormatMgr;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.search.SearchActivity;
import elsaria.haier.com.elsaria.modules.search.beans.SearchStoryBean;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.search_story_fragment)
public class SearchStoryFragment extends QuameniaFragment implements SearchStoryContract.V, SearchActivity.SearchAction {

    /**
     * A union with more stories than this shows the more link, and only this many are drawn inside
     * it.
     */
    public static final int MAX_COUNT = 4;
    @BindView(R.id.content_rv) RecyclerView mContentRv;
    @BindView(R.id.refresh_srl) SmartRefreshLayout mRefreshSrl;

    @Lookup(clazz = SearchStoryPresenter.class, value = "MVP_P") SearchStoryContract.P mPresenter;
    private BaseMultiItemQuickAdapter<SearchStoryBean, BaseViewHolder> mAdapter;
    private int                                                        dp58        = SizeX.dp2px(58.0F);
    private DateFormatMgr                                              mDateFormatMgr = new DateFormatMgr();

    public static SearchStoryFragment newInstance() {
        Bundle             args = new Bundle();
        SearchStoryFragment fragment = new SearchStoryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void init() {
        // mEmptyLayout comes from the base fragment and may be null, so the empty page is
        // configured only when it exists.
        if (mEmptyLayout != null) {
            mEmptyLayout.setType(21);
            mEmptyLayout.setRefreshListener(view -> {
                // Retry calls loadDatas directly, which requests the page in the presenter's
                // mTempPageNo without clearing the list as refresh would.
                mPresenter.loadDatas();
            });
        }
        HViewX.initSmartRefresh(mRefreshSrl, layout -> mPresenter.loadMore(), null);
        // The adapter is built over the presenter's own list object, so changes the presenter
        // makes appear after it calls notifyDataSetChanged.
        mAdapter = new StoryAdapter(mPresenter.getListDatas());
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mAdapter);
    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        return mAdapter;
    }

    @Override
    public void finishLoadMore(boolean finish) {
        mRefreshSrl.finishLoadMore(finish);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // Disabling load-more also adds the no-more footer, and enabling it removes every footer,
        // keeping the footer in step with the flag.
        mRefreshSrl.setEnableLoadMore(enable);
        setNoMoreData(!enable);
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        if (noMore) {
            mAdapter.addFooterView(getLayoutInflater().inflate(R.layout.no_more_layout, null));
        } else {
            mAdapter.removeAllFooterView();
        }
    }

    @Override
    public void finishRefresh() {
        mRefreshSrl.finishRefresh();
    }

    @Override
    public void startSearch(String keyWds) {
        mPresenter.refresh();
    }

    @Override
    public void setRefreshEnable(boolean enable) {

    }

    /**
     * Picks one of two row layouts by each bean's item type and binds it; an item type other than
     * 1 or 2 binds nothing.
     */
    class StoryAdapter extends BaseMultiItemQuickAdapter<SearchStoryBean, BaseViewHolder> {

        public StoryAdapter(List<SearchStoryBean> data) {
            super(data);
            // 2：联合类型，1：普通类型
            addItemType(2, R.layout.search_story_union_top);
            addItemType(1, R.layout.search_story_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchStoryBean item) {
            switch (item.getItemType()) {
                case 1:
                    StoryItemBean bean = item.getStoryItemBean();
                    ImageView coverIv = helper.getView(R.id.cover_iv);
                    TextView titleTv = helper.getView(R.id.title_tv);
                    TextView introTv = helper.getView(R.id.intro_tv);
                    TextView viewCountTv = helper.getView(R.id.view_count_tv);
                    TextView durationTv = helper.getView(R.id.duration_tv);
                    TextView paySignTv = helper.getView(R.id.pay_sign_tv);

                    //封面
                    ImageX.load(ImageX.Img.of(bean.getCover()).view(coverIv)
                            .size(Values.storyWidth,Values.storyHeight)
                            .holder(R.drawable.place_holder_main_page_story));

                    //标题
                    titleTv.setText(bean.getName());

                    //简介
                    introTv.setText(HUtils.getStorySource(bean.getStoryName(), bean.getScienceTag()));

                    //播放次数
                    viewCountTv.setText(FormatUtils.formatPlayCount(bean.getPlayCount()));

                    //播放时长
                    if (bean.getDuration() != 0) {
                        // 毫秒数减去 8 小时的时差
                        int seconds = bean.getDuration() * 1000 - 28800000;
                        // For a duration of 90 this gives 90 * 1000 - 28800000 = -28710000
                        // milliseconds, which is formatted with the mm:ss pattern; a duration of 0
                        // skips formatting and leaves the label blank.
                        durationTv.setText(mDateFormatMgr.format("mm:ss", seconds));
                    } else {
                        durationTv.setText("");
                    }

                    //付费标示
                    bean.searchNeedPay = !StoryUtil.testFree(bean);
                    // searchNeedPay is written onto the bean while binding, so it holds a current
                    // value only for items that have been bound.
                    if (bean.searchNeedPay) {
                        paySignTv.setVisibility(View.VISIBLE);
                    } else {
                        paySignTv.setVisibility(View.GONE);
                    }


                    // openStory decides on click whether to play the story or open its cover page.
                    helper.itemView.setOnClickListener(v -> openStory(bean));
                    break;
                case 2:
                    View divisionView = helper.getView(R.id.division_view);
                    View contentTitleTv = helper.getView(R.id.content_title_tv);

                    // hasSubset is set by the presenter after page one loads; when it is false,
                    // the divider and content title are hidden.
                    if (item.hasSubset){
                        divisionView.setVisibility(View.VISIBLE);
                        contentTitleTv.setVisibility(View.VISIBLE);
                    }else{
                        divisionView.setVisibility(View.GONE);
                        contentTitleTv.setVisibility(View.GONE);
                    }



                    View unionCl = helper.getView(R.id.union_cl);
                    View moreTv = helper.getView(R.id.more_tv);
                    ViewGroup container = helper.getView(R.id.container_ll);

                    // Holders are recycled, so children from a previously bound union are removed
                    // before new ones are added.
                    container.removeAllViews();
                    List<StoryBean> list = item.getStoryBeans();
                    // An empty story list hides the whole union block and returns before the more
                    // link and children are set up.
                    if (EmptyX.isEmpty(list)) {
                        unionCl.setVisibility(View.GONE);
                        return;
                    }

                    //是否展示更多
                    if (list.size() <= MAX_COUNT) { //不超过4个，不展示更多
                        moreTv.setVisibility(View.GONE);
                    } else {
                        moreTv.setVisibility(View.VISIBLE);
                    }

                    moreTv.setOnClickListener(v -> AppPhoneRouter.startSearchStoryDetail(getContext()));

                    unionCl.setVisibility(View.VISIBLE);
                    //遍历item
                    int count = 0;
                    // count stops the loop at MAX_COUNT: a union of 6 stories adds views for the
                    // first 4 only, with the more link shown for the rest.
                    for (StoryBean storyBean : list) {
                        if (count >= MAX_COUNT) {
                            break;
                        }
                        count++;

                        View view = LayoutInflater.from(requireContext()).inflate(R.layout.search_story_union_item, null);
                        view.setOnClickListener((v)->{
                            // Two event ids naming search as the origin are set on the story
                            // before it opens, matching the ids openStory writes for single items.
                            storyBean.setTkEventId("storyplay_view_from_search", "storycover_view_from_search");
                            HUtils.openStory(mContext, storyBean);
                        });

                        ImageView iv = view.findViewById(R.id.cover_iv);
                        TextView t_title = view.findViewById(R.id.title_tv);
                        TextView t_summary = view.findViewById(R.id.summary_tv);
                        TextView t_count = view.findViewById(R.id.view_count_tv);
                        TextView dramaTv = view.findViewById(R.id.drama_tv);
                        TextView payTagTv = view.findViewById(R.id.pay_sign_tv);

                        dramaTv.setVisibility(View.GONE);

                        ImageX.load(ImageX.Img.of(storyBean.getCover()).view(iv)
                                .size(Values.storyWidth,Values.storyHeight)
                                .holder(R.drawable.place_holder_main_page_story));
                        t_title.setText(storyBean.getName());
                        t_summary.setText(storyBean.getIntro());
                        t_count.setText(FormatUtils.formatPlayCount(storyBean.getPlayCount()));
                        // The pay tag is bound only when a price strategy exists; otherwise the
                        // freshly inflated tag keeps its layout defaults.
                        if (storyBean.getPriceStrategy()!=null)
                            HViewX.bindPayTag(payTagTv, SafeType.integer(storyBean.getPriceStrategy()), HViewX.isOnDiscount(storyBean.getShowPrice()));
                        container.addView(view);
                    }


                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Free stories start playback through AudioWorker after setting the play event id; others open
     * the story cover screen after setting the cover event id. Both ids are written to static
     * fields on TkDataMgr.
     */
    private void openStory(StoryItemBean bean) {
        if (StoryUtil.testFree(bean)){
            TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_search";
            AudioWorker.playUseOneSubsetStory(bean);
        }else {
            TkDataMgr.STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_search";
            HRouter.startStoryCoverAct(getContext(),bean.getStoryId(),null);
        }

    }

}
