/*
 * Shows video search results as a paged list whose first row can hold a block of grouped videos,
 * and loads further pages on pull-up. The presenter owns the row list and fetches each page. The
 * fragment hands that same list to its adapter and implements the view callbacks the presenter
 * drives to switch load-more, footers and refresh state. A new search from the host activity
 * restarts paging through the presenter's refresh. The adapter renders two row types, single video
 * items and the grouped block, with the block capped at MAX_COUNT entries.
 */
package elsaria.haier.com.elsaria.modules.search.anim;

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
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.mgrs.DateFormatMgr;
import com.allevia.common.x.EmptyX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.search.SearchActivity;
import elsaria.haier.com.elsaria.modules.search.beans.SearchAnimBean;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.search_anim_fragment)
public class SearchAnimFragment extends QuameniaFragment implements SearchAnimContract.V, SearchActivity.SearchAction {

    @BindView(R.id.content_rv)
    RecyclerView                   mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout             mRefreshSrl;
    /**
     * SearchAnimFragment_LOOKUP fills this with the object it obtains under the "MVP_P" key and
     * the SearchAnimPresenter class. init dereferences it, so it must be set before init runs.
     */
    @Lookup(clazz = SearchAnimPresenter.class, value = "MVP_P")
    SearchAnimContract.P mPresenter;

    /**
     * Caps how many grouped videos the type-2 row adds, and is also the threshold for the more
     * link: with 6 entries the link shows and 4 rows are added, while with exactly 4 the link
     * stays hidden.
     */
    public static final int MAX_COUNT = 4;

    /**
     * The arguments are an empty Bundle, and nothing in this class reads them.
     */
    public static SearchAnimFragment newInstance(){
        Bundle bundle = new Bundle();
        SearchAnimFragment fragment = new SearchAnimFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        // mEmptyLayout comes from the base fragment and may be null. Its retry re-runs loadDatas,
        // which requests the presenter's pending page number rather than restarting at page 1.
        if (mEmptyLayout != null) {
            mEmptyLayout.setType(20);
            mEmptyLayout.setRefreshListener(view -> mPresenter.loadDatas());
        }
        // Only pull-up load-more is wired here, and it asks the presenter for the next page.
        HViewX.initSmartRefresh(mRefreshSrl, refreshLayout -> mPresenter.loadMore(), null);

        // The adapter is given the presenter's own list object, so rows the presenter adds or
        // clears appear once it calls notifyDataSetChanged through getContentAdapter.
        mAdapter = new AnimAdapter(mPresenter.getListDatas());
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mAdapter);
    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        return mAdapter;
    }

    @Override
    public void finishLoadMore(boolean success) {
        mRefreshSrl.finishLoadMore(success);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshSrl.setEnableLoadMore(enable);
        setNoMoreData(!enable);
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        // Each call with true inflates and appends one footer view, and false removes all footers
        // at once.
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
    public void setRefreshEnable(boolean enable) {

    }

    @Override
    public void startSearch(String text) {
        mPresenter.refresh();
    }

    /**
     * Type 2 uses the grouped block layout and type 1 the single video layout. The value each bean
     * returns from getItemType picks which one is used.
     */
    class AnimAdapter extends BaseMultiItemQuickAdapter<SearchAnimBean, BaseViewHolder>{
        public AnimAdapter(List<SearchAnimBean> datas) {
            super(datas);
            addItemType(2, R.layout.search_anim_union_top);
            addItemType(1, R.layout.search_anim_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchAnimBean item) {
            switch ( item.getItemType() ) {
                case 1:
                    VideoItemBean itemBean = item.getVideoItemBean();
                    // The listener is set again on every bind because holders are recycled. It
                    // writes the shared static event id before routing, so the value is already in
                    // place when the play screen opens.
                    helper.itemView.setOnClickListener(v -> {
                        TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_search";
                        HRouter.startVideoPlayAct(getContext(), itemBean.getPlayId(),itemBean.getPlayDramas());
                    });

                    ImageView coverIv    = helper.getView(R.id.cover_iv);
                    TextView  titleTv    = helper.getView(R.id.title_tv);
                    TextView  introTv    = helper.getView(R.id.intro_tv);
                    TextView  countTv    = helper.getView(R.id.view_count_tv);
                    TextView  timeTv     = helper.getView(R.id.duration_tv);
                    TextView  payTagTv  = helper.getView(R.id.pay_sign_tv);

                    ImageX.load(ImageX.Img.of(itemBean.getFileId())
                                    .view(coverIv)
                                    .size(Values.animWidth, Values.animHeight)
                                    .holder(R.drawable.place_holder_main_page_story)

                    );
                    titleTv.setText(itemBean.getItemTitle());
                    introTv.setText(itemBean.getIntro());
                    countTv.setText(FormatUtils.formatPlayCount(itemBean.getQuantityNumber()));
                    timeTv.setText(mDateFormatMgr.format("mm:ss", itemBean.getPlayTime()));

                    // The pay tag is hidden only when getIsFree reads as true and is shown
                    // otherwise. Both branches set the visibility, so a recycled view never keeps
                    // the previous row's state.
                    if (SafeType.bool(itemBean.getIsFree())) payTagTv.setVisibility(View.GONE);
                    else payTagTv.setVisibility(View.VISIBLE);

                    break;
                case 2:

                    View     divisionView   = helper.getView(R.id.division_view);
                    View     contentTitleTv   = helper.getView(R.id.content_title_tv);
                    // hasSubset is set by the presenter on the first page's block. It controls the
                    // divider and section title separately from whether the block has any videos.
                    if(item.hasSubset){
                        divisionView.setVisibility(View.VISIBLE);
                        contentTitleTv.setVisibility(View.VISIBLE);
                    }else{
                        divisionView.setVisibility(View.GONE);
                        contentTitleTv.setVisibility(View.GONE);
                    }

                    View unionCl  = helper.getView(R.id.union_cl);
                    View     moreTv      = helper.getView(R.id.more_tv);
                    ViewGroup containerLl = helper.getView(R.id.container_ll);
                    // A recycled holder still carries the rows from its previous bind, so the
                    // container is emptied before new rows are added.
                    containerLl.removeAllViews();

                    int bindCount = 0;
                    List<VideoBean> videoBeans = item.getVideoBeans();
                    // With no grouped videos the whole block is hidden, and convert returns
                    // without building rows or setting up the more link.
                    if (EmptyX.isEmpty(videoBeans)) {
                        unionCl.setVisibility(View.GONE);
                        return;
                    }

                    moreTv.setVisibility(videoBeans.size() > MAX_COUNT ? View.VISIBLE : View.GONE);
                    // The more link opens the search detail screen and passes nothing from this
                    // row.
                    moreTv.setOnClickListener(v -> {
                        AppPhoneRouter.startSearchAnimDetail(getContext());
                    });

                    unionCl.setVisibility(View.VISIBLE);
                    // add union
                    for (VideoBean unionVideoBean : videoBeans) {
                        // Stops after MAX_COUNT rows even when the list is longer.
                        if (bindCount >= MAX_COUNT) {
                            break;
                        }
                        bindCount++;
                        // Each row is inflated fresh with no parent and then added to the emptied
                        // container.
                        View     view        = LayoutInflater.from(requireContext()).inflate(R.layout.search_anim_union_item, null);
                        view.setOnClickListener(v -> {
                            TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_search";
                            // A course tag of 1 routes to the course screen, and any other value
                            // goes to the play screen, with the video id passed in both cases.
                            if (SafeType.integer(unionVideoBean.getCourseTag()) == 1) {
                                HRouter.startVideoCourseAct(getContext(), unionVideoBean.getId());
                            } else {
                                HRouter.startVideoPlayAct(getContext(), unionVideoBean.getId());
                            }

                        });
                        ImageView coverIv1    = view.findViewById(R.id.cover_iv);
                        TextView  titleTv1    = view.findViewById(R.id.title_tv);
                        TextView  summaryTv1    = view.findViewById(R.id.summary_tv);
                        TextView  viewCountTv1    = view.findViewById(R.id.view_count_tv);
                        TextView  dramaTv1     = view.findViewById(R.id.drama_tv);
                        TextView  payTagTv1  = view.findViewById(R.id.pay_sign_tv);

                        ImageX.load(ImageX.Img.of(unionVideoBean.getFilePathTwo())
                                        .view(coverIv1)
                                        .size(Values.animWidth, Values.animHeight)
                                        .holder(R.drawable.place_holder_main_page_video)
                        );
                        titleTv1.setText(unionVideoBean.getTitle());
                        summaryTv1.setText(unionVideoBean.getIntro());
                        dramaTv1.setText(String.valueOf(unionVideoBean.getTotleDramas()));
                        viewCountTv1.setText(FormatUtils.formatPlayCount(unionVideoBean.getQuantity()));

                        // The discount flag comes from the show price, and the pay status is
                        // passed with -1 as its fallback. HViewX.bindPayTag then sets the tag from
                        // both values.
                        boolean onDiscount = HViewX.isOnDiscount(unionVideoBean.getShowPrice());
                        HViewX.bindPayTag(payTagTv1, SafeType.integer(unionVideoBean.getPayStatus(), -1),onDiscount);
                        containerLl.addView(view);
                    }

                    break;
            }
        }
    }

    /**
     * Assigned in init. The view callbacks above use it without a null check, so they rely on init
     * having run.
     */
    private BaseMultiItemQuickAdapter<SearchAnimBean, BaseViewHolder> mAdapter;

    /**
     * One formatter per fragment, shared by every duration the adapter binds with the mm:ss
     * pattern.
     */
    private DateFormatMgr mDateFormatMgr = new DateFormatMgr();
}
