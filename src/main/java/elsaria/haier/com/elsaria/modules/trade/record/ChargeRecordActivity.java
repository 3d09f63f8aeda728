/*
 * Screen that lists the user's xb orders in a pull-to-refresh, load-more list. The presenter
 * injected into mPresenter owns the paged list and does the loading. init builds the adapter on
 * that same list, wires the refresh gestures to the presenter and starts the first refresh. The
 * presenter then calls back through the ChargeRecordContract.V methods below to stop the spinners,
 * switch paging on or off and reach the adapter.
 */
package elsaria.haier.com.elsaria.modules.trade.record;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.OrderBean;
import com.quamenia.app.business.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.extend.decoration.LinearDividerDecoration;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * @desc : 星币明细
 */
@Layout(value = R.layout.charge_record_activity, name = "星币明细")
public class ChargeRecordActivity extends QuameniaActivity implements ChargeRecordContract.V {

    /**
     * Builds an explicit intent with no extras, so the screen needs no arguments to start.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChargeRecordActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.title_view)
    TitleView        mTitleView;
    @BindView(R.id.content_rv)
    RecyclerView     mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;

    private LightAdapter<OrderBean> mOrderAdapter;
    @Lookup(clazz = ChargeRecordPresenter.class, value = "MVP_P")
    ChargeRecordContract.P mPresenter;

    /**
     * Reads mPresenter straight away, so it relies on the injection having filled that field
     * before init runs.
     */
    @Override
    public void init() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setType(23);
        }
        mTitleView.initTitleView("星币明细");
        mTitleView.setClickLeftFinish(getActivity());
        // The first lambda serves pull-up load-more and the second serves pull-down refresh; both
        // hand the work to the presenter.
        HViewX.initSmartRefresh(mRefreshSrl, layout -> mPresenter.loadMore(), layout -> mPresenter.refresh());
        // The adapter wraps the presenter's own paged list rather than a copy, so rows change when
        // the presenter changes that list and the adapter is told.
        mOrderAdapter = new LightAdapter<>(mPresenter.getPagedDatas(), R.layout.charge_record_item);
        // Outgoing orders get a "-" sign and color333, others get "+" and colorPrimary. For
        // example, an outgoing order with payStar 50 shows "-50星币".
        mOrderAdapter.setBindCallback(((holder, bean, extra) -> {
            holder.setText(R.id.title_tv, bean.getName())
                  .setText(R.id.desc_tv, bean.getPayTimeStr())
                  .setTextColorRes(R.id.num_tv, bean.isOut() ? R.color.color333 : R.color.colorPrimary)
                  .setText(R.id.num_tv, (bean.isOut() ? "-" : "+") + bean.getPayStar() + "星币");
        }));

        mContentRv.addItemDecoration(new LinearDividerDecoration(getContext(), 1, R.drawable.divider));
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mOrderAdapter);

        // Starts the first refresh once the list, adapter and gestures are all set up.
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

    /**
     * Lets the paging presenter reach the adapter that displays its list.
     */
    @Override
    public RecyclerView.Adapter getPagedAdapter() {
        return mOrderAdapter;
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
