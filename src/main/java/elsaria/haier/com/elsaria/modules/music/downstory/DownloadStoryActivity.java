/*
 * Shows the locally stored story list so the user can pick stories for batch download, and offers
 * a purchase for paid stories before they can be picked. The selection state lives in
 * AdapterDataBinding, which shares its list with DownstoryAdapter, so every change is followed by
 * a notify call and a refresh of the size summary. The select-all button and mFlagSelectAll are
 * kept in step through setViewSelectAll and setViewCancelSelectAll. The start button converts the
 * chosen items and passes them to DownloadPrepareMvpView, asking first when only mobile data is
 * connected. Payment results come back through onPayResult, which unlocks the bought story in the
 * list and the database.
 */
package elsaria.haier.com.elsaria.modules.music.downstory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allevia.common.mgrs.ActivityMgr;
import com.allevia.common.x.ActivityAnimX;
import com.allevia.common.x.FileX;
import com.allevia.common.x.NetX;
import com.allevia.common.x.ResourceX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierActivity;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.dialog.BuyDialog;
import elsaria.haier.com.elsaria.common.dialog.MsgDialog;
import com.quamenia.app.business.constant.Values;
import elsaria.haier.com.elsaria.modules.download.prepare.DownloadPrepareMvpView;
import elsaria.haier.com.elsaria.modules.music.data.ConverBeanMgr;
import elsaria.haier.com.elsaria.modules.music.data.SongsListDbUtils;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;
import elsaria.haier.com.elsaria.modules.music.downstory.adapter.AdapterDataBinding;
import elsaria.haier.com.elsaria.modules.music.downstory.adapter.DownStoryBean;
import elsaria.haier.com.elsaria.modules.music.downstory.adapter.DownstoryAdapter;
import elsaria.haier.com.elsaria.modules.pay.PayContract;
import elsaria.haier.com.elsaria.modules.pay.PayMvpView;
import elsaria.haier.com.elsaria.modules.pay.beans.PayOptions;
import elsaria.haier.com.elsaria.modules.story.StoryApiService;
import elsaria.haier.com.elsaria.utils.HUtils;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.view.TitleView;
import com.quamenia.app.business.util.HToast;

@MvpV(layout = R.layout.download_story_activity, p = DownloadStoryPresenter.class)
public class DownloadStoryActivity
    extends HaierActivity<DownloadStoryContract.P>
    implements DownloadStoryContract.V, PayContract.HostV {

  /**
   * 启动下载故事列表界面
   *
   * @param context activity
   */
  public static void startActivity(Activity context) {
    // The bottom-translate start animation is applied right after the launch so the screen slides
    // in; finish() plays the matching exit animation.
    context.startActivity(new Intent(context, DownloadStoryActivity.class));
    ActivityAnimX.bottomTranslateStart(context);
  }

  @BindView(R.id.downstory_title_bar) TitleView   mTitleView;
  @BindView(R.id.recycle_view)        RecyclerView mRecycleView;
  @BindView(R.id.smart_refresh)       SmartRefreshLayout mSmartRefresh;
  @BindView(R.id.downstory_all_btn)     TextView          mDownstoryAllBtn;
  @BindView(R.id.downstory_start_btn)   TextView          mDownstoryStartBtn;
  @BindView(R.id.downstory_system_free_space) TextView mSysFreeSpcaeTv;

  /**
   * Filled once from the local database in init; AdapterDataBinding is built on this list.
   */
  private List<CommSongItemBean> mServiceList = new ArrayList<>();
  private AdapterDataBinding     mBinding;
  private DownstoryAdapter       mAdapter;

  /**
   * True while the all button reads "取消选择", so the next click unselects everything; false means
   * the next click selects all.
   */
  private boolean                mFlagSelectAll = true;

  private DownloadPrepareMvpView mDownloadPrepareMvpView;

  private PayMvpView mPayMvpView;
  private BuyDialog  mBuyDialog;

  /**
   * Item whose purchase was started last; onPayResult uses it to find what to unlock, and does
   * nothing while it is null.
   */
  private DownStoryBean mLastSongBean;

  /**
   * Science items always pass; otherwise an item is blocked only when freeTag reads as 0 and
   * priceStrategy reads as 1. For example freeTag "0" with priceStrategy "1" gives false, but
   * priceStrategy "2" gives true. A value SafeType.integer turns into its -1 default never
   * matches, so the item stays allowed.
   */
  public static boolean canDownLoad(DownStoryBean data, boolean shouldShowToast) {
    if (data.isScience()) {
      return true;
    }
    if (SafeType.integer(data.getFreeTag(), -1) == 0
        && SafeType.integer(data.getPriceStrategy(), -1) == 1) {
      if (shouldShowToast) {
        HToast.show("您还没有购买哦!!!");
      }
      return false;
    }
    return true;
  }

  /**
   * Same rule as the DownStoryBean overload, applied to the database bean type.
   */
  public static boolean canDownLoad(CommSongItemBean data, boolean shouldShowToast) {
    if (data.isScience()) {
      return true;
    }
    if (SafeType.integer(data.getFreeTag(), -1) == 0
        && SafeType.integer(data.getPriceStrategy(), -1) == 1) {
      if (shouldShowToast) {
        HToast.show("您还没有购买哦!!!");
      }
      return false;
    }
    return true;
  }

  @Override
  public void init() {
    if (mEmptyLayout != null) {
      mEmptyLayout.setType(26);
    }
    // Created before any buy flow starts, since showBuyDialog starts payments through it and the
    // result returns to onPayResult.
    mPayMvpView = new PayMvpView(this);
    // 初始化标题栏
    mTitleView.initTitleView("批量下载");
    mTitleView.setClickLeftFinish(getActivity());
    mTitleView.getLeftView().setImageResource(R.drawable.icon_arrow_bottom_black);
    // Pull-to-refresh is off because the list comes only from the local database.
    mSmartRefresh.setEnableRefresh(false);
    mDownloadPrepareMvpView = new DownloadPrepareMvpView(this);
    // 初始化数据
    mServiceList.addAll(SongsListDbUtils.getServiceSongListInfo());
    mBinding = new AdapterDataBinding(getContext(), mServiceList);
    // The adapter gets the binding's own list, so changes made through mBinding show up after
    // notifyDataSetChanged without handing over new data.
    mAdapter = new DownstoryAdapter(mBinding, mBinding.mBindingList);
    mRecycleView.setLayoutManager(new LinearLayoutManager(this));
    mRecycleView.setAdapter(mAdapter);
    showFreeSpace();
    // Must run after mBinding exists, because the presenter asks getBindingCount to choose between
    // the list state and the empty state.
    getPresenter().isEmpty();

    // The button state depends only on whether any free story exists; this call changes the
    // button, not which items are chosen.
    if (mBinding.getCommFreeStoryList().size() > 0) {
      setViewSelectAll();
    } else {
      setViewCancelSelectAll();
    }

    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      if (mAdapter.getData().get(position).isChoose()) {
        // After removing one item not everything can be chosen, so the button always returns to
        // the "选择全部" state.
        mBinding.unChooseItem(position, () -> {
          setViewCancelSelectAll();
          mAdapter.notifyDataSetChanged();
          showFreeSpace();
        });
      } else {
        // 如果未选中 去选中
        DownStoryBean data = mBinding.getBindingList().get(position);
        // 判断播放权限 是否可以选中
        if (!canDownLoad(data, false)) {
          // A blocked item is not selected; its story is fetched and offered for purchase, and the
          // item is remembered for onPayResult.
          StoryItemBean story = ConverBeanMgr.converCBeanToStoryItemBean(data);
          mLastSongBean = data;
          requestStoryAndBuy(story);
          return;
        }
        // 可以播放 -> 选中
        mBinding.chooseItem(position, false, () -> {
          mAdapter.notifyDataSetChanged();
          showFreeSpace();
        }, true, isSelectAll -> {
          if (isSelectAll) {
            setViewSelectAll();
          } else {
            setViewCancelSelectAll();
          }
        });
      }
    });
  }

  private void requestStoryAndBuy(StoryItemBean item) {
    // The top activity gets request state 0 before the call, and both the success and error paths
    // set state 1 so the request indicator is always cleared.
    Activity curActivity = ActivityMgr.getInst().getTopActivity();
    if (curActivity instanceof HaierActivity) {
      ((HaierActivity)curActivity).handleRequestState(0);
    }
    Api.use(StoryApiService.class)
        .getStory(item.getStoryId())
        .compose(ApiTransformers.composeBaseDTO(true))
        .subscribe(Observers.make(getActivity(), story -> {
          BuyDialog.Params params = new BuyDialog.Params();
          params.type = 0;
          params.title = "《" + story.getName() + "》";
          params.desc = "购买后才能继续下载哦~";
          // With showPrice "9.9" and price "6.6" the dialog shows "原价：9.9元" and "优惠价:6.6元"; with
          // no showPrice it shows only "6.6元购买".
          if (!TextUtils.isEmpty(story.getShowPrice())) {
            params.oldPrice = "原价：" + story.getShowPrice() + "元";
            params.actionText = "优惠价:" + story.getPrice() + "元";
          } else {
            params.actionText = story.getPrice() + "元购买";
          }
          showBuyDialog(story, item, params);
          Activity topActivity = ActivityMgr.getInst().getTopActivity();
          if (topActivity instanceof HaierActivity) {
            ((HaierActivity)topActivity).handleRequestState(1);
          }
        }, error -> {
          Activity topActivity = ActivityMgr.getInst().getTopActivity();
          if (topActivity instanceof HaierActivity) {
            ((HaierActivity)topActivity).handleRequestState(1);
          }
        }));
  }

  private void showBuyDialog(StoryBean story, StoryItemBean item, BuyDialog.Params params) {
    // Any dialog still showing is dismissed first so only one buy dialog is open at a time.
    if (mBuyDialog != null && mBuyDialog.isShowing()) {
      mBuyDialog.dismiss();
    }
    mBuyDialog = new BuyDialog(getActivity());
    mBuyDialog.show(params, (i) -> {
      // The union id and price come from the fetched story, and the subset id comes from the
      // tapped item; the outcome arrives later in onPayResult.
      PayOptions options = new PayOptions(2, story.getId(), story.getPrice(), true);
      options.eventId = "pay_click_story_download";
      options.storyUnionId = story.getId();
      options.storySubsetId = item.getId();
      mPayMvpView.startPay(options);
      i.dismiss();
    });
  }

  @Override
  public void finish() {
    super.finish();
    ActivityAnimX.bottomTranslateFinish(getActivity());
  }

  @OnClick({R.id.downstory_all_btn, R.id.downstory_start_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.downstory_all_btn:
        //判断是否有可下载的故事
        if (mBinding.getCommFreeStoryList().size() == 0) {
          HToast.show("没有可下载的故事");
          return;
        }
        if (mFlagSelectAll) {
          mBinding.unChooseAll(this::setViewCancelSelectAll, () -> {
            mAdapter.notifyDataSetChanged();
            showFreeSpace();
          });
        } else {
          mBinding.chooseAll(this::setViewSelectAll, () -> {
            mAdapter.notifyDataSetChanged();
            showFreeSpace();
          });
        }
        break;
      case R.id.downstory_start_btn:
        // Starting with nothing chosen only shows a toast.
        if (mBinding.getChooseCount() == 0) {
          HToast.show("请选择下载内容");
          return;
        }

        // Converted before the network checks so the confirm callback below can use the same list.
        List<StoryItemBean> downloadStoryList = ConverBeanMgr.converDBeanToStoryItemBean(mBinding.getChooseDownStoryList());
        // 有网的情况下
        if (NetX.isNetworkAvailable()) {
          // 判断网络是否为移动网络
          if (!NetX.isWifiConnected()) {
            //提示消耗流量，确认后允许移动网络下载
            MsgDialog.create(getContext())
                     .setContent("下载 " + mBinding.getChooseCount() + " 个故事，" +
                                     "需要消耗 " + mBinding.getChooseSize() + " M流量，是否下载?")
                     .setCancel("取消")
                     .setConfirm("确认", dialog -> {
                       Values.sEnableGprsDownload = true;
                       downloadList(downloadStoryList);
                     })
                     .show();
          } else {
            downloadList(downloadStoryList);
          }
        } else {
          HToast.show("网络未连接，请检查网络重试");
        }
        break;
    }
  }


  private void downloadList(List<StoryItemBean> downloadStoryList) {
    // On success the screen closes once the stories are queued; on failure it shows only a debug
    // toast and stays open.
    mDownloadPrepareMvpView.downloadStories(downloadStoryList, null, isSuccess -> {
      if (isSuccess) {
        HToast.show("已加入下载队列");
        finish();
      } else {
        HToast.debug("下载失败，请重试");
      }
    });
  }

  // 设置当前状态为取消全选
  private void setViewCancelSelectAll() {
    setSelectState("选择全部", R.drawable.icon_download_all_circle);
    mFlagSelectAll = false;
    mDownstoryStartBtn.setTextColor(ResourceX.getColor(R.color.text_gray));
  }

  // 设置当前状态为全选
  private void setViewSelectAll() {
    setSelectState("取消选择", R.drawable.icon_down_select_circle);
    mFlagSelectAll = true;
    mDownstoryStartBtn.setTextColor(ResourceX.getColor(R.color.colorPrimary));
  }

  private void setSelectState(String title, int iconId) {
    // setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum size
    // first; without this the icon would not appear.
    Drawable drawableLeft = ResourceX.getDrawable(getContext(), iconId);
    drawableLeft.setBounds(0, 0,
                           drawableLeft.getMinimumWidth(),
                           drawableLeft.getMinimumHeight());
    mDownstoryAllBtn.setCompoundDrawables(drawableLeft, null, null, null);
    mDownstoryAllBtn.setText(title);
  }

  //更新空间
  private void showFreeSpace() {
    // For example, three chosen stories of 12 M in total read "共选了 3 个故事，占用 12 M空间，可用空间 " followed
    // by the free SD space.
    mSysFreeSpcaeTv.setText("共选了 " + mBinding.getChooseCount()
                                + " 个故事，占用 " + mBinding.getChooseSize()
                                + " M空间，可用空间 " + FileX.getSDAvailableSize());
  }

  @Override
  public int getBindingCount() {
    // Returns 0 while the binding or its list is missing, so the presenter can call this safely.
    return mBinding == null || mBinding.getBindingList() == null
               ? 0 : mBinding.getBindingList().size();
  }

  @Override
  public void onPayResult(boolean success, int error) {
    if (mLastSongBean == null) {
      return;
    }
    if (success) {
      // Setting priceStrategy to "2" makes canDownLoad stop blocking the item, because only 1
      // blocks it.
      mLastSongBean.setCanPlay(true);
      mLastSongBean.setPriceStrategy(String.valueOf(2));
      int index = mBinding.getBindingList().indexOf(mLastSongBean);
      mAdapter.notifyItemChanged(index);
      // 购买后列表中同一故事的所有项目均免费，并更新本地数据库的价格策略
      HUtils.freeAllTheSongInListAfterBuy(mLastSongBean.getStoryId(), mBinding.getBindingList());
      mAdapter.notifyDataSetChanged();
      SongsListDbUtils.updateSongPriceStrategy(String.valueOf(2), mLastSongBean.getStoryId());
      HToast.show("支付成功");
    } else {
      HToast.show("支付失败" + error);
    }
  }
}
