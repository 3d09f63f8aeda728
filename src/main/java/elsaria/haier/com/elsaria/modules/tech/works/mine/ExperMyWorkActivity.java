/*
 * Shows the current user's works as a paged list with pull-to-refresh and load-more. The presenter
 * owns the paged list, and the adapter is built directly on it. The presenter drives the list by
 * calling back the refresh, load-more, footer and adapter methods at the bottom of this class.
 * `init` relies on `mPresenter`, `mLikePresenter` and the bound views already being set. A tap on
 * a row's delete icon opens a confirm dialog, and only a confirm passes the row's index and work
 * id to the presenter.
 */
package elsaria.haier.com.elsaria.modules.tech.works.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.split.like.LikeContract;
import com.quamenia.app.business.split.like.LikePresenter;
import com.quamenia.app.business.util.EmojiUutil;
import com.quamenia.app.business.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.TechWorksItemBinder;
import elsaria.haier.com.elsaria.constant.Types;
import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.model.TechWrapBean;
import elsaria.haier.com.elsaria.x.HViewX;

@Route(path = "/tech/page/exper/mine/list", extras = 1)
@Layout(name = "我的实验", value = R.layout.tech_my_work_activity)
public class ExperMyWorkActivity extends QuameniaActivity
			implements TechContract.IMyExperWorkView {

	@BindView(R.id.refresh_srl)
	SmartRefreshLayout  mRefreshSrl;
	@BindView(R.id.content_rv)
	RecyclerView mContentRv;
	@BindView(R.id.title_view)
	TitleView mTitleView;

	/**
	 * Set by `ExperMyWorkActivity_LOOKUP` under the "MVP_P" key; that presenter's paged list is
	 * the data behind `mLightAdapter`.
	 */
	@Lookup(clazz = ExperMyWorkPresenter.class, value = "MVP_P")
	TechContract.IMyExperWorkPresenter mPresenter;
	@Lookup(clazz = LikePresenter.class, value = "MVP_P")
	LikeContract.ILikePresenter mLikePresenter;

	/**
	 * Wraps the presenter's own list rather than a copy, so a presenter edit followed by a notify
	 * on this adapter reaches the screen.
	 */
	private LightAdapter<TechWrapBean> mLightAdapter;

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with `onPageEnd` in `onPause` under the same page name, so each visit's start and
		// end match.
		TkDataMgr.onPageStart(getActivity(),"我的实验");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TkDataMgr.onPageEnd(getActivity(),"我的实验");
	}

	@Override
	public void init() {
		mTitleView.getLineView().setVisibility(View.VISIBLE);
		// The title is the user's name run through `EmojiUutil.decodeFromNonLossyAscii`, followed
		// by "的作品".
		mTitleView.initTitleView(EmojiUutil.decodeFromNonLossyAscii(UserMgr.getUser().getName())+"的作品");
		mTitleView.setClickLeftFinish(getActivity());
		// 加载更多、刷新监听交给p中的方法
		HViewX.initSmartRefresh(mRefreshSrl, layout -> mPresenter.loadMore(),
				layout -> mPresenter.refresh());

		// The empty layout is checked for null before use. Its retry button re-runs the
		// pull-to-refresh, and its other button opens the main screen on the tech tab.
		if(mEmptyLayout != null){
			mEmptyLayout.setType(302);
			mEmptyLayout.setRefreshListener(v ->{
				mRefreshSrl.autoRefresh();
			});
			mEmptyLayout.setGoAnotherListener(v ->{
				HRouter.startMainAct(getContext(),Types.HOME_TAB_TECH);
			});
		}

		TechWorksItemBinder itemBinder = new TechWorksItemBinder(getContext());
		itemBinder.setLikePresenter(mLikePresenter);
		itemBinder.setSupportDelete(true);
		itemBinder.setShowExper(true);
		itemBinder.setChildViewClickEvent((context, item, extra) -> {
			// Clicks without an item, or on any view other than the delete icon, are ignored. A
			// delete also needs a works bean for its id.
			if(item == null){
				return;
			}
			if(extra.viewId == R.id.delete_iv){
				// 点击了删除
				if(item.getWorksBean() == null){
					return;
				}
				// Nothing is deleted on cancel. On confirm, the presenter later finds and removes
				// the row by work id.
				MsgDialog.create(getContext())
						.setContent("是否删除这条作品")
						.setConfirm("确认", dialog -> {
							// 确认删除,调用p中删除方法，然后去掉对应位置的item即可
							mPresenter.deleteWork(extra.layoutIndex, item.getWorksBean().getId());
						}).setCancel("取消").show();
			}
		});
		// 创建adapter
		mLightAdapter = new LightAdapter<>(mPresenter.getPagedDatas(), ModelTypeRegistry.create(itemBinder));
		// A vertical linear list is set before the adapter so rows can be laid out.
		mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
		mContentRv.setAdapter(mLightAdapter);

		// 自动刷新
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
	public void setNoMoreData(boolean noMore) {
		// The footer is shown only once the presenter reports that no pages remain, and hidden
		// otherwise.
		if(noMore){
			mLightAdapter.footer().setFooterEnable(true);
		}else{
			mLightAdapter.footer().setFooterEnable(false);
		}
	}

	/**
	 * The presenter calls this after a successful delete to notify that the data set changed.
	 */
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
