/*
 * Shows a paged, pull-to-load list of collected experiments and serves as the view for
 * CollectExperPresenter. init wires up the refresh layout, an adapter over the presenter's paged
 * list, row and delete clicks, and a hidden "no more" footer. After that, the presenter drives the
 * view through the GameV callbacks. Every onResume reloads page 1. A delete goes through a confirm
 * dialog before reaching the presenter's delCollect.
 */
package elsaria.haier.com.elsaria.modules.collect.exper;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.StringX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.constant.Types;
import elsaria.haier.com.elsaria.modules.collect.CollectContract;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.collect_game_fragment)
public class CollectExperFragment
        extends QuameniaFragment
        implements CollectContract.GameV {


    /**
     * The argument bundle is empty, and nothing here reads from it.
     */
    public static CollectExperFragment newInstance() {
        Bundle args = new Bundle();
        CollectExperFragment fragment = new CollectExperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * CollectExperFragment_LOOKUP fills this field using the "MVP_P" key and the
     * CollectExperPresenter class.
     */
    @Lookup(clazz = CollectExperPresenter.class, value = "MVP_P")
    CollectContract.GameP mPresenter;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;

    /**
     * Created in init and returned by getPagedAdapter, so the presenter can notify it of removals.
     */
    private LightAdapter<ExperSubsetBean> mGameAdapter;

    @Override
    public void init() {
        // mEmptyLayout may be null, so the empty-state type and its button (which opens the main
        // activity on the tech tab) are set only when it exists.
        if (this.mEmptyLayout != null) {
            this.mEmptyLayout.setType(257);
            this.mEmptyLayout.setGoAnotherListener(v -> HRouter.startMainAct(getContext(), Types.HOME_TAB_TECH));
        }
        // Only a load-more listener is supplied here, and the other callback slot gets null.
        HViewX.initSmartRefresh(mRefreshSrl, (refreshLayout) -> mPresenter.loadMore(), null);
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps the presenter's own list, so a remove in the presenter changes the
        // rows directly.
        mGameAdapter = new CollectExperAdapter(mPresenter.getPagedDatas());
        mGameAdapter.setChildViewClickEvent((holder, model, extra) -> {
            // Child clicks are filtered by view id, and only the delete icon opens the dialog.
            if (extra.viewId == R.id.delete_iv) {
                showDeleteDialog(model, extra);
            }
        });
        mGameAdapter.setClickEvent((holder, model, extra) -> {
            // Removed items stop at a toast and never open the experiment page.
            if (model.hasRemoved()) {
                HToast.show("小实验已下架");
                return;
            }
            AppPhoneRouter.startTechExperAct(getContext(), model.getPackId(), model.getId(),
                    "exper_view_from_collect", "collect");
        });
        mContentRv.setAdapter(mGameAdapter);
        // The footer is added once and hidden; setNoMoreData shows it only when noMore is true.
        mGameAdapter.footer().addFooterView(LightView.from(R.layout.no_more_layout), null);
        mGameAdapter.footer().setFooterEnable(false);
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }


    private void showDeleteDialog(ExperSubsetBean gameBean, Extra extra) {
        // The title is cut by StringX.thumb with 7 and "..." before being put into the dialog
        // text.
        MsgDialog.create(getContext())
                .setContent("是否删除\"" + StringX.thumb(gameBean.getTitle(), 7, "...") + "\"")
                .setConfirm("确认", (dialog) -> {
                    // extra carries the row's model and layout indexes, which the presenter needs
                    // to remove the right item after the request succeeds.
                    mPresenter.delCollect(gameBean.getId(), extra);
                })
                .setCancel("取消")
                .show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is refetched every time the fragment resumes, not only on first display.
        mPresenter.loadPagedDatas(1);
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
     * Footer visibility simply follows noMore: shown when true, hidden when false.
     */
    @Override
    public void setNoMoreData(boolean noMore) {
        if (noMore) {
            mGameAdapter.footer().setFooterEnable(true);
        } else {
            mGameAdapter.footer().setFooterEnable(false);
        }
    }


    @Override
    public void finishRefresh() {
        mRefreshSrl.finishRefresh();
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mRefreshSrl.setEnableRefresh(enable);
    }

    /**
     * The presenter calls this to get the adapter it notifies with notifyItemRemoved after a
     * delete.
     */
    @Override
    public RecyclerView.Adapter getPagedAdapter() {
        return mGameAdapter;
    }
}
