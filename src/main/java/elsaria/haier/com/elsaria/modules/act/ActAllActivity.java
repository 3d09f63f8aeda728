/*
 * Shows a paged list of activity entries with pull-to-refresh and load-more, driven by an injected
 * presenter. init wires the refresh and load-more gestures to the presenter, builds a LightAdapter
 * over the presenter's paged data and starts an automatic refresh. The presenter then reports back
 * through the view methods below to stop the refresh or load-more spinners and to show or hide the
 * no-more footer. The page title comes from the injected title value.
 */
package elsaria.haier.com.elsaria.modules.act;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.util.CommUtil;
import com.quamenia.app.business.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.x.HViewX;

@Route(path = "/act/page/all/list")
@Layout(name = "全部广告", value = R.layout.act_all_activity)
public class ActAllActivity extends QuameniaActivity implements ActAllContract.V {

  @Lookup(value = "MVP_P", clazz = ActAllPresenter.class)
  ActAllContract.P mPresenter;

  @Lookup("title")
  String mTitle;

  @BindView(R.id.title_view) TitleView mTitleView;
  @BindView(R.id.content_rv) RecyclerView mContentRv;
  @BindView(R.id.refresh_srl) SmartRefreshLayout mRefreshSrl;

  private LightAdapter<ActItemBean> mLightAdapter;


  @Override
  public void init() {
    mTitleView.setClickLeftFinish(this);
    mTitleView.initTitleView(mTitle);

    // The first lambda handles load-more and the second handles refresh; the empty layout's retry
    // reaches the same refresh path through autoRefresh.
    HViewX.initSmartRefresh(mRefreshSrl, v -> mPresenter.loadMore(), v -> mPresenter.refresh());
    if (mEmptyLayout != null) {
      mEmptyLayout.setRefreshListener(v -> mRefreshSrl.autoRefresh());
    }

    ActAllItemBinder binder = new ActAllItemBinder();
    binder.setClickEvent((holder, bean, extra) -> {
      // 跳转
      CommUtil.route(getContext(), bean.getLinkUrl());
    });
    ModelTypeRegistry registry = ModelTypeRegistry.create(binder);
    // Needs mPresenter to be injected already, because the presenter's paged data backs the
    // adapter.
    mLightAdapter = new LightAdapter<>(mPresenter.getPagedDatas(), registry);
    mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
    mContentRv.setAdapter(mLightAdapter);

    // The no-more footer is added up front and appears only when setNoMoreData(true) enables it.
    mLightAdapter.footer().addFooterView(LightView.from(R.layout.no_more_layout), null);

    // Runs last, so the adapter and gesture handlers exist before the first load.
    HViewX.autoRefresh(mRefreshSrl, mPresenter);
  }

  @Override
  public void finishLoadMore(boolean success) {
    mRefreshSrl.finishLoadMore(success);
  }

  @Override
  public void setLoadMoreEnable(boolean enable) {
    mRefreshSrl.setEnableLoadMore(enable);
  }

  @Override
  public void setNoMoreData(boolean noMoreData) {
    if (noMoreData) {
      mLightAdapter.footer().setFooterEnable(true);
    } else {
      mLightAdapter.footer().setFooterEnable(false);
    }
  }

  @Override
  public RecyclerView.Adapter getPagedAdapter() {
    return mLightAdapter;
  }


  @Override
  public void finishRefresh() {
    mRefreshSrl.finishRefresh();
  }

  @Override
  public void setRefreshEnable(boolean enable) {
    mRefreshSrl.setEnableRefresh(enable);
  }
}
