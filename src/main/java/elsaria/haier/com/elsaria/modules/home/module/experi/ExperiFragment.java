/*
 * Shows experiment lists in a 10-span grid with pull-to-refresh and load-more. The newInstance
 * factories put "route", "id" and "groupId" into the arguments, and the generated injector copies
 * them into the @LookUp fields. init builds the item binder and an adapter over the presenter's
 * paged list, then starts the first load. A filter choice arrives either through the FilterMgr
 * callback in startFilter or through an EventBus FilterEvent. In both cases the classify string
 * goes to the presenter and then a refresh runs, while the presenter drives the refresh layout and
 * footer through the view callbacks.
 */
package elsaria.haier.com.elsaria.modules.home.module.experi;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.allevia.common.x.EmptyX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.AppActivity;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;
import com.telvarix.mantis.annotation.LookUp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment;
import elsaria.haier.com.elsaria.common.adapter.TechExperItemBinder;
import elsaria.haier.com.elsaria.modules.filter.FilterEvent;
import elsaria.haier.com.elsaria.modules.filter.FilterMgr;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.sdks.tkdata.TkDataMgr;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

@MvpV(
    layout = R.layout.experi_fragment,
    p = ExperiPresenter.class
)
public class ExperiFragment extends HaierFragment<ExperiContract.P> implements ExperiContract.V, FilterMgr.IFilterable{

  @LookUp(value = "id")
  int                            mId;
  @LookUp(value = "groupId")
  int                            mGroupId;
  @LookUp(value = "route")
  String                         mPage;
  @BindView(R.id.content_rv)
  RecyclerView                   mContentRv;

  @BindView(R.id.refresh_srl)
  SmartRefreshLayout             mRefreshSrl;
  private LightAdapter<HomeItem> mLightAdapter;
  private FilterMgr              mFilterMgr;

  /**
   * groupId is not put into the arguments here, so the injector leaves mGroupId at 0.
   */
  public static ExperiFragment newInstance(String page, int id) {
    Bundle bundle = new Bundle();
    bundle.putString("route", page);
    bundle.putInt("id", id);
    ExperiFragment experiFragment = new ExperiFragment();
    experiFragment.setArguments(bundle);
    return experiFragment;
  }

  public static ExperiFragment newInstance(String pageRoute, int id, int groupId) {
    Bundle bundle = new Bundle();
    bundle.putString("route", pageRoute);
    bundle.putInt("id", id);
    bundle.putInt("groupId", groupId);
    ExperiFragment experiFragment = new ExperiFragment();
    experiFragment.setArguments(bundle);
    return experiFragment;
  }

  @Override
  public void init() {
    HViewX.initSmartRefresh(
        mRefreshSrl,
        refreshLayout -> getPresenter().loadMore(),
        refreshLayout -> getPresenter().refresh()
    );
    // mEmptyLayout comes from the base class and may be null. Its retry action calls autoRefresh,
    // which reuses the same refresh listener.
    if (mEmptyLayout != null) {
      mEmptyLayout.setRefreshListener(view -> {
        mRefreshSrl.autoRefresh();
      });
    }
    // The default item view type is 1. Only the route "今日新品" switches it to 21, and a null mPage
    // would throw in the switch.
    int viewType = 1;
    switch (mPage){
      case "今日新品":
        viewType = 21;
        break;
    }
    TechExperItemBinder itemBinder = new TechExperItemBinder(viewType);
    // The tracking event id is derived from the route and mId.
    itemBinder.setTkEventId(TkDataMgr.setTkEventOnUseCommFragmentOnExper(mPage, mId));
    itemBinder.setShowPlayed(true);
    ModelTypeRegistry modelTypeRegistry = ModelTypeRegistry.create(itemBinder);
    // The adapter reads the presenter's own paged list, so rows change whenever the presenter
    // updates that list and notifies through getPagedAdapter.
    mLightAdapter = new LightAdapter<>(getPresenter().getPagedDatas(), modelTypeRegistry);
    mContentRv.setLayoutManager(new GridLayoutManager(getContext(), 10));
    mContentRv.setAdapter(mLightAdapter);
    // The no-more footer is added once here and then only shown or hidden by setNoMoreData.
    mLightAdapter.footer().addFooterView(LightView.from(R.layout.no_more_layout), null);

    // Starts the first load after the adapter exists, so responses have somewhere to render.
    HViewX.autoRefresh(mRefreshSrl, getPresenter());
  }

  /**
   * Runs on the main thread and handles only the "FILTER_FRAGMENT_CONFIRM" message. Unlike the
   * startFilter callback, it passes the classify string on even when it is empty.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFilterTagFragmentEvent(FilterEvent event) {
    switch (event.msg) {
      case "FILTER_FRAGMENT_CONFIRM":
        getPresenter().setClassify(event.getClassifyStr());
        mRefreshSrl.autoRefresh();
        break;
    }
  }

  @Override public void finishLoadMore(boolean succ) {
    mRefreshSrl.finishLoadMore(succ);
  }

  @Override public void setLoadMoreEnable(boolean enable) {
    mRefreshSrl.setEnableLoadMore(enable);
  }

  /**
   * The footer is visible only when the presenter reports that there is no more data.
   */
  @Override public void setNoMoreData(boolean noMore) {
    if (noMore) {
      mLightAdapter.footer().setFooterEnable(true);
    } else {
      mLightAdapter.footer().setFooterEnable(false);
    }
  }

  @Override public RecyclerView.Adapter getPagedAdapter() {
    return mLightAdapter;
  }

  @Override public void finishRefresh() {
    mRefreshSrl.finishRefresh();
  }

  @Override public void setRefreshEnable(boolean enable) {
    mRefreshSrl.setEnableRefresh(enable);
  }

  /**
   * The filter manager is created lazily and reused. An empty classify result from the callback
   * leaves the presenter and the list unchanged.
   */
  @Override
  public void startFilter() {
    if(mFilterMgr == null){
      mFilterMgr = new FilterMgr();
    }
    mFilterMgr.showFilter((AppActivity) getActivity(), 2, mPage, HUtils.filterIdStr(mGroupId, mId), classifyStr -> {
      if(!EmptyX.isEmpty(classifyStr)){
        getPresenter().setClassify(classifyStr);
        HViewX.autoRefresh(mRefreshSrl, getPresenter());
      }
    });
  }

  /**
   * A manager is created even just to hide the filter, so hideFilter always has an instance to
   * call.
   */
  @Override
  public void hideFilter() {
    if(mFilterMgr == null){
      mFilterMgr = new FilterMgr();
    }
    mFilterMgr.hideFilter((AppActivity) getActivity());
  }

  /**
   * Releases the filter manager only if it was ever created.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (mFilterMgr != null) {
      mFilterMgr.release();
    }
  }
}
