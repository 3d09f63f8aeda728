/*
 * Drives the personal-center screen: the user header and name, counters for recent plays,
 * downloads, favorites and works, and a set of entries that each open another screen or web page.
 * Local counters come straight from the audio history table, the video list and the download
 * manager. Server-backed values arrive through the injected presenter, which writes them into the
 * shared UserMgr user before calling updateUserInfo or updateUserData, and those methods read them
 * back from there. onResume refreshes everything on each return and picks the server load or the
 * logged-out view by login state.
 */
package elsaria.haier.com.elsaria.modules.mine;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.common.beans.UserInfo;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.service.DownloadMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.CommUtil;
import com.quamenia.app.business.util.EmojiUutil;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.LifecycleMgr;
import elsaria.haier.com.elsaria.modules.mine.beans.H5ExchangeBean;
import elsaria.haier.com.elsaria.modules.mine.beans.StarInfoBean;
import elsaria.haier.com.elsaria.modules.tools.QrCodeScanActivity;
import elsaria.haier.com.elsaria.modules.video.data.VideoListDbUtils;
import elsaria.haier.com.elsaria.player.view.TimingDialog;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.view.AdImageView;
import elsaria.haier.com.elsaria.view.PersonalBodyViewRect;

@Layout(R.layout.personal_layout)
public class PersonalFragment extends QuameniaFragment implements PersonalFragmentContract.V {

	@BindView(R.id.mine_view_recent)    View      mRecentView;
	@BindView(R.id.mine_view_collect)   View      mCollectView;
	@BindView(R.id.mine_view_download)  View      mDownloadView;
	@BindView(R.id.mine_view_exper)     View      mWorkView;
	@BindView(R.id.personal_head_riv)   ImageView mHeadIv;
	@BindView(R.id.personal_exper_count_tv)
	TextView mWorkTv;
	@BindView(R.id.personal_collect_count_tv)
	TextView mCollect;
	@BindView(R.id.personal_history_count_tv)
	TextView mRecent;
	@BindView(R.id.personal_download_count_tv)
	TextView mDownloadTv;
	@BindView(R.id.personal_name_tv)
	TextView mNameTv;
	@BindView(R.id.personal_timing_dialog)
	PersonalBodyViewRect mTiming;
	@BindView(R.id.personal_login_guide_tv)
	TextView mLoginGuideTv;
	@BindView(R.id.personal_star_view)
	PersonalBodyViewRect mStarPbv;
	@BindView(R.id.personal_point)
	PersonalBodyViewRect mPoint;
	@BindView(R.id.personal_purchased)
	PersonalBodyViewRect mPurchased;
	@BindView(R.id.personal_baby_info_view)
	PersonalBodyViewRect mBabyInfo;
	@BindView(R.id.personal_month_report)
	PersonalBodyViewRect mMonthReport;
	@BindView(R.id.personal_goods_exchange)
	PersonalBodyViewRect mGoodsExchange;
	@BindView(R.id.personal_aiui)
	PersonalBodyViewRect mAiui;
	@BindView(R.id.about_product_officer_view)
	PersonalBodyViewRect mOfficerPbv;
	@BindView(R.id.personal_banner)
	ConstraintLayout     mBannerContainerView;
	@BindView(R.id.undefine_ad_iv)
	AdImageView          mBannerIv;                // 个人中心 banner
	@BindView(R.id.undefine_ad_close)
	ImageView            mBannerCloseIv;
	@BindView(R.id.msg_iv)
	ImageView        mMsgIv;
	@BindView(R.id.setting_iv)
	ImageView        mSettings;
	/**
	 * Injected under the key "MVP_P" with PersonalFragmentPresenter as the class. onResume and the
	 * exchange click call it, so it must be set before the fragment resumes.
	 */
	@Lookup(value = "MVP_P", clazz = PersonalFragmentPresenter.class)
	PersonalFragmentContract.P mPresenter;
	private TimingDialog mTimingDialog;

	private LifecycleMgr mLifecycleMgr;

	/**
	 * Static, so once set it holds across fragment instances in the same process. This class sets
	 * it to true on the banner close tap and never resets it.
	 */
	public static boolean AD_CLOSE = false;

	public static PersonalFragment newInstance() {
		Bundle args = new Bundle();
		PersonalFragment fragment = new PersonalFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can arrive before init has created mLifecycleMgr. In that case only the base
		// call runs and no page event is reported.
		if (mLifecycleMgr == null) {
			return;
		}
		// Becoming visible resumes the lifecycle manager and starts the page event, and hiding
		// pauses it and ends the event, so each start is paired with an end.
		if (isVisibleToUser) {
			mLifecycleMgr.onResume();
			TkDataMgr.onPageStart(getActivity(), "个人中心(首页)");
		} else {
			mLifecycleMgr.onPause();
			TkDataMgr.onPageEnd(getActivity(), "个人中心(首页)");
		}
	}

	@Override
	public void init() {
		mLifecycleMgr = new LifecycleMgr(this);

		mBannerIv.setAdCode("first_02");
		mBannerIv.bindParent(mBannerContainerView);
		// The banner width is SizeX.WIDTH minus 14dp on each side. For example, with a width of
		// 1080px and 14dp equal to 42px, the result is 996px.
		mBannerIv.setWidth(SizeX.WIDTH - SizeX.dp2px(14) * 2);
		initLocalData();
	}


	@Override
	public void updateUserInfo(boolean hasData) {
		// false comes from a failed user-info request. The default head image and the login prompt
		// are shown instead of stale data.
		if (!hasData) {
			mHeadIv.setImageResource(R.drawable.ic_head);
			mNameTv.setText("登录");
			return;
		}
		// Returns early when the fragment has no context, so no image load starts for a detached
		// fragment.
		if (getContext() == null) {
			return;
		}
		String imgUrl = UserMgr.getUser().getHeadImg();
		// An empty head URL falls back to the default drawable; a non-empty one loads with that
		// drawable as placeholder.
		if (!EmptyX.isEmpty(imgUrl)) {
			ImageX.load(ImageX.Img.of(mHeadIv, imgUrl).holder(R.drawable.ic_head));
		} else {
			mHeadIv.setImageResource(R.drawable.ic_head);
		}
		// The name is decoded from non-lossy ASCII escapes before display.
		mNameTv.setText(EmojiUutil.decodeFromNonLossyAscii(UserMgr.getUser().getName()));
	}

	@Override
	public void updateUserData(boolean hasData) {
		// On a failed request only the favorites count is reset to 0. The works count and the
		// message icon keep their last values.
		if (!hasData) {
			mCollect.setText("0");
			return;
		}
		UserInfo userInfo = UserMgr.getUser();
		// A logout between the request and its response leaves the view untouched; initLogoutView
		// covers that state.
		if (!userInfo.isLogin()) {
			return;
		}
		if (getContext() == null) {
			return;
		}
		mCollect.setText(String.valueOf(userInfo.getFavoCount()));
		// The message icon is selected while at least one notice exists: a count of 3 selects it
		// and 0 clears it.
		mMsgIv.setSelected(userInfo.getNoticeCount() > 0);
		mWorkTv.setText(String.valueOf(userInfo.getWorkCount()));
		mLoginGuideTv.setText("点击查看或编辑个人信息");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Called only for its side effect, and the returned value is dropped. The first call
		// starts the exchange request, so the bean can be cached before the user taps the exchange
		// entry.
		mPresenter.getH5ExchangeBean();
		initLocalData();
		// Server data loads only when logged in. Otherwise the logged-out texts replace whatever a
		// previous session showed.
		if (UserMgr.getUser().isLogin()) {
			mPresenter.loadDatas();
			mPresenter.getStarInfo();
		} else {
			initLogoutView();
		}
	}

	private void initLocalData() {
		// The recent count adds the audio history grouped by album to the video list entries: 3
		// albums and 2 videos show 5.
		int recentCount = AppDB.audioHistoryDao().findAllGroupByAlbumOrderByTime().size() + VideoListDbUtils.getVideoListInfo().size();
		mRecent.setText(String.valueOf(recentCount));
		// 统计已下载完成的任务
		int count = ListX.count(DownloadMgr.tasks4Read(), key -> key!=null&&key.getDownloadState()==TaskKey.STATE_COMPLETE);
		mDownloadTv.setText(String.valueOf(count));
	}

	@OnClick({R.id.personal_head_riv, R.id.personal_name_tv, R.id.personal_login_guide_tv, R.id.personal_timing_dialog,
			  R.id.personal_feedback, R.id.mine_view_download, R.id.msg_iv,
			  R.id.personal_month_report, R.id.mine_view_exper,
			  R.id.mine_view_collect, R.id.personal_aiui, R.id.personal_baby_info_view, R.id.about_product_officer_view,
			  R.id.mine_view_recent, R.id.personal_purchased, R.id.undefine_ad_close,
			  R.id.setting_iv, R.id.personal_point, R.id.personal_goods_exchange, R.id.personal_content_cooperation,
			  R.id.personal_star_view, R.id.personal_scan_view})
	public void onViewClicked(View view) {
		// Each ID in the annotation maps to one branch. The head image, name and login guide share
		// the last branch.
		switch (view.getId()) {
			case R.id.undefine_ad_close:
				mBannerContainerView.setVisibility(View.GONE);
				AD_CLOSE = true;
				break;
			case R.id.setting_iv:
				AppPhoneRouter.startSettingsActivity(getActivity());
				break;
			case R.id.personal_goods_exchange:
				H5ExchangeBean h5ExchangeBean = mPresenter.getH5ExchangeBean();
				// The bean stays null until the request started by getH5ExchangeBean has answered.
				// An early tap gets the toast, and a later tap can open the page.
				if (h5ExchangeBean == null || EmptyX.isEmpty(h5ExchangeBean.data)) {
					HToast.show("暂无商品兑换活动");
					return;
				}
				HRouter.startWebAct(getContext(), h5ExchangeBean.data);
				break;
			case R.id.personal_timing_dialog:
				// The dialog is created on first use and reused after that; onDestroy releases it.
				if (mTimingDialog == null) {
					mTimingDialog = new TimingDialog(getContext());
				}
				mTimingDialog.show();
				break;
			case R.id.personal_feedback:
				AppPhoneRouter.startFeedbackActivity(getContext());
				break;
			case R.id.personal_star_view:
				HRouter.startChargeAct(getContext());
				break;
			case R.id.personal_point:
				CommUtil.route(getActivity(), Urls.makeStarInfoWebUrl());
				break;
			case R.id.msg_iv:
				AppPhoneRouter.startMsgCommentAct(getActivity());
				break;
			case R.id.personal_baby_info_view:
				AppPhoneRouter.startBabyInfoActivity(getActivity());
				break;
			case R.id.personal_aiui:
				AppPhoneRouter.startAiUiActivity(getContext());
				break;
			case R.id.about_product_officer_view:
				HRouter.startWebAct(getContext(),
						"http://survey.example/officer");
				break;
			case R.id.personal_purchased:
				AppPhoneRouter.startPurchasedActivity(getContext());
				break;
			case R.id.personal_scan_view:
				QrCodeScanActivity.start(getContext());
				break;
			case R.id.personal_content_cooperation:
				CommUtil.route(getActivity(), "https://cooperation.example/page");
				break;
			case R.id.personal_month_report:
				CommUtil.route(getActivity(), Urls.makeMonthReportWebUrl());
				break;
			case R.id.mine_view_exper:
				AppPhoneRouter.startTechMyWorkAct(getContext());
				break;
			case R.id.mine_view_recent:
				AppPhoneRouter.startRecentActivity(getContext());
				break;
			case R.id.mine_view_download:
				AppPhoneRouter.startDownloadAct(getContext());
				break;
			case R.id.mine_view_collect:
				AppPhoneRouter.startCollectAct(getContext(), 0);
				break;
			case R.id.personal_head_riv:
			case R.id.personal_name_tv:
			case R.id.personal_login_guide_tv:
				AppPhoneRouter.startPersonalDataActivity(getContext());
				break;
		}
	}

	/**
	 * 退出登录, 设置退出view
	 */
	private void initLogoutView() {
		// Resets only the server-backed values. The recent and download counters keep what
		// initLocalData set.
		mHeadIv.setImageResource(R.drawable.ic_head);
		mNameTv.setText("请登录");
		mWorkTv.setText("0");
		mCollect.setText("0");
		mLoginGuideTv.setText("登录后，自动同步所有记录哦~");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The dialog is cancelled and dismissed so no window outlives the fragment, then the
		// reference is dropped.
		if (mTimingDialog != null) {
			mTimingDialog.cancel();
			mTimingDialog.dismiss();
			mTimingDialog = null;
		}
	}

	@Override
	public void updateStarInfo(StarInfoBean bean) {
	}
}
