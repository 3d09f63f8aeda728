/*
 * Shows experiment search results in a RecyclerView inside a SmartRefreshLayout, driven by an
 * injected SearchTechPresenter. init gives TechAdapter the presenter's getListDatas list, and the
 * presenter calls notifyDataSetChanged after each change to it. startSearch from the search
 * activity starts a presenter refresh, and pulling up starts loadMore. The presenter then calls
 * back finishRefresh, finishLoadMore and setLoadMoreEnable to end the gestures and toggle the
 * footer. init reads both the presenter and the bound views, so it needs injection and view
 * binding to have happened first.
 */
package elsaria.haier.com.elsaria.modules.search.teach;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.mgrs.DateFormatMgr;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.StringX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.search.SearchActivity;
import elsaria.haier.com.elsaria.modules.search.beans.SearchTechBean;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * Describe : 搜索小实验
 */
@Layout(R.layout.search_anim_fragment)
public class SearchTechFragment extends QuameniaFragment implements SearchTechContract.V, SearchActivity.SearchAction {

  /**
   * Filled by SearchTechFragment_LOOKUP under the "MVP_P" key with a SearchTechPresenter.
   */
  @Lookup(clazz = SearchTechPresenter.class, value = "MVP_P")
  SearchTechContract.P         mPresenter;
  @BindView(R.id.refresh_srl)
  SmartRefreshLayout           mRefreshSrl;
  @BindView(R.id.content_rv)
  RecyclerView                 mContentRv;
  /**
   * Created in init from the presenter's list. It stays null before init, so the footer and
   * adapter methods below depend on init having run.
   */
  private   BaseMultiItemQuickAdapter<SearchTechBean, BaseViewHolder> mAdapter;
  /**
   * Side length of the square experiment cover passed to loadImage.
   */
  private   int                dp70         = SizeX.dp2px(70);
  private   int                dp118        = SizeX.dp2px(118);
  private   int                dp66         = SizeX.dp2px(66);
  /**
   * Limit for the top block. With 5 sub-items more_tv is shown; with 4 or fewer it is hidden.
   */
  public static final int      MAX_COUNT    = 4;
  private           DateFormatMgr mDateFormatMgr = new DateFormatMgr();

  /**
   * The Bundle is empty, so the fragment takes no arguments.
   */
  public static SearchTechFragment newInstance() {
    Bundle            b = new Bundle();
    SearchTechFragment f = new SearchTechFragment();
    f.setArguments(b);
    return f;
  }

  /**
   * Loads the cover at the given pixel size and shows the story-list placeholder until the image
   * arrives.
   */
  private void loadImage(String url, ImageView coverIv, int width, int height) {
    ImageX.load(ImageX.Img.of(coverIv, url).size(width, height).holder(R.drawable.place_holder_story_list));
  }

  @Override
  public void init() {
    // The retry listener calls loadDatas directly, so it re-requests the presenter's current
    // pending page rather than starting over from page 1.
    if (mEmptyLayout != null) {
      mEmptyLayout.setType(20);
      mEmptyLayout.setRefreshListener(v -> {
        mPresenter.loadDatas();
      });
    }
    // A pull-up runs presenter.loadMore, which asks for the page after the last one that loaded
    // successfully.
    HViewX.initSmartRefresh(mRefreshSrl, refreshLayout -> mPresenter.loadMore(), null);
    mAdapter = new TechAdapter(mPresenter.getListDatas());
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

  /**
   * Enabling load-more also removes every footer, and disabling it adds the no-more footer through
   * setNoMoreData.
   */
  @Override
  public void setLoadMoreEnable(boolean enable) {
    mRefreshSrl.setEnableLoadMore(enable);
    setNoMoreData(!enable);
  }

  @Override
  public void setNoMoreData(boolean noMoreData) {
    // Each true call inflates and adds a new footer, and a false call clears all footers at once.
    if (noMoreData) {
      mAdapter.addFooterView(getLayoutInflater().inflate(R.layout.no_more_layout, null));
    } else {
      mAdapter.removeAllFooterView();
    }
  }

  @Override
  public void setRefreshEnable(boolean enable) {
  }

  @Override
  public void finishRefresh() {
    mRefreshSrl.finishRefresh();
  }

  /**
   * The key is ignored because the presenter reads the query from UserMgr's recent search word.
   */
  @Override
  public void startSearch(String key) {
    mPresenter.refresh();
  }

  /**
   * Multi-type adapter. The item type from SearchTechBean picks the layout registered in the
   * constructor.
   */
  class TechAdapter extends BaseMultiItemQuickAdapter<SearchTechBean, BaseViewHolder> {

    public TechAdapter(List<SearchTechBean> data) {
      super(data);
      // 1: single experiment item, 2: top block
      addItemType(1, R.layout.search_composite_teach);
      addItemType(2, R.layout.search_teach_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTechBean item) {
      switch (item.getItemType()) {
        case 2:
          View contentView = helper.getView(R.id.union_cl);
          View moreTv      = helper.getView(R.id.more_tv);
          ViewGroup viewGroup = helper.getView(R.id.container_ll);
          // Clears children left from a recycled holder before this item is bound.
          viewGroup.removeAllViews();
          List<ExperSubsetBean> beans = item.getTechBeans();
          // With no sub-items the whole block is hidden and nothing else is bound.
          if (EmptyX.isEmpty(beans)) {
            contentView.setVisibility(View.GONE);
            return;
          }
          moreTv.setVisibility(beans.size() <= MAX_COUNT ? View.GONE : View.VISIBLE);
          moreTv.setOnClickListener(v -> AppPhoneRouter.startSearchAnimDetail(SearchTechFragment.this.getContext()));
          contentView.setVisibility(View.GONE);
          for (ExperSubsetBean bean : beans) {
          }
          break;
        // Both the row and the cover open the experiment with search as the source. If the
        // experiment has been removed, each shows a toast instead.
        case 1:
          ExperSubsetBean practiceBean = item.getPracticeBean();
          String          coverUrl = practiceBean.getIconUrl();
          helper.itemView.setOnClickListener(v -> {
            if (practiceBean.hasRemoved()) {
              HToast.show("小实验已下架");
              return;
            }
            AppPhoneRouter.startTechExperAct(mContext,practiceBean.getPackId(),practiceBean.getId(),"exper_view_from_search","search");
          });
          ImageView coverIv = helper.getView(R.id.cover_iv);
          coverIv.setOnClickListener(v -> {
            if (practiceBean.hasRemoved()) {
              HToast.show("小实验已下架");
              return;
            }
            AppPhoneRouter.startTechExperAct(mContext,practiceBean.getPackId(),practiceBean.getId(),"exper_view_from_search","search");
          });
          // The cover is loaded as a 70dp square.
          loadImage(coverUrl, coverIv, dp70, dp70);
          helper.setText(R.id.title_tv, practiceBean.getTitle())
              .setText(R.id.summary_tv, "来源：《"  + practiceBean.getPackName() + "》")
              .setText(R.id.time_tv, StringX.format("耗时：%d分钟", practiceBean.getNeedTime()))
              .setText(R.id.grade_tv, StringX.format("难度：%d星",SafeType.integer(practiceBean.getDifficulty())));
          // The play mark is hidden when getPlayed() has no value. A value below 1 also hides it.
          if (!EmptyX.isEmpty(practiceBean.getPlayed())) {
            helper.getView(R.id.play_sign_iv).setVisibility(practiceBean.getPlayed() < 1 ? View.GONE : View.VISIBLE);
          } else {
            helper.getView(R.id.play_sign_iv).setVisibility(View.GONE);
          }
          // The video tag value passes through SafeType.integer before HViewX picks how to show
          // it.
          HViewX.bindTechVideoTag(helper.getView(R.id.video_sign_tv),SafeType.integer(practiceBean.getVideoTag()));
          break;
        default:
          break;
      }
    }
  }
}
