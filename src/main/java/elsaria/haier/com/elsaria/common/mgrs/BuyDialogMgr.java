/*
 * Singleton that, when a page binds through init, checks a stored flag and, if it is set, loads
 * the story of the song held by the music service, shows a buy dialog priced from that story and
 * starts payment from the dialog's action. The payment result comes back through onPayResult,
 * which marks the song as bought in memory and in the song database. init must bind a page before
 * a dialog can be built on it. release clears the page, dialog, song and pay view, and
 * release(activity) does so only for the page bound last.
 */
package elsaria.haier.com.elsaria.common.mgrs;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.allevia.common.able.Releasable;
import com.allevia.common.mgrs.ActivityMgr;
import com.allevia.common.x.RecycleX;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.IApiAnchor;
import com.telvarix.component.basic.foundation.api.observer.Observers;

import elsaria.haier.com.elsaria.api.CommApiService;
import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierActivity;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.dialog.BuyDialog;
import elsaria.haier.com.elsaria.modules.music.data.ConverBeanMgr;
import elsaria.haier.com.elsaria.modules.music.data.SongsListDbUtils;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;
import elsaria.haier.com.elsaria.modules.music.event.MusicActivityEvent;
import elsaria.haier.com.elsaria.modules.music.event.MusicServiceEvent;
import elsaria.haier.com.elsaria.modules.pay.PayContract;
import elsaria.haier.com.elsaria.modules.pay.PayMvpView;
import elsaria.haier.com.elsaria.modules.pay.beans.PayOptions;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.util.HToast;

public class BuyDialogMgr implements IApiAnchor, Releasable, PayContract.HostV {

  /**
   * Declared volatile so that the double-checked locking in getInst never hands out a partly built
   * instance.
   */
  private static volatile BuyDialogMgr sInst;
  /**
   * The page new buy dialogs are built on; each init replaces it.
   */
  private HaierActivity    mActivity;
  private BuyDialog        mBuyDialog;
  /**
   * The song being bought; onPayResult ignores results while this is null.
   */
  private CommSongItemBean mLastSongBean;
  /**
   * Created on the first buy click and reused until release.
   */
  private PayMvpView       mPayMvpView;

  private BuyDialogMgr() {
  }

  public static BuyDialogMgr getInst() {
    if (sInst == null) {
      synchronized (BuyDialogMgr.class) {
        if (sInst == null) {
          sInst = new BuyDialogMgr();
        }
      }
    }
    return sInst;
  }

  public void init(HaierActivity activity) {
    mActivity = activity;

    // This flag is reset to false every time a page binds.
    KvUtil.putBool("KEYS_MUSIC_PLAY_NEED_PAY_TIP", false);

    // 检测是否弹出 buy dialog
    // 当前是要弹出 buy dialog，将状态取消，并触发获取弹出 story 流程
    if (KvUtil.getBool("KEYS_MUSIC_SHOW_WINDOW", false)) {
      // The flag is cleared before the request, so a later init does not prompt again for the same
      // trigger.
      KvUtil.putBool("KEYS_MUSIC_SHOW_WINDOW", false);
      CommSongItemBean serviceSongInfo = SongsListDbUtils.getServiceSongInfo();
      if (null!=serviceSongInfo) {
        mLastSongBean = serviceSongInfo;
        StoryItemBean storyItemBean = ConverBeanMgr.converCBeanToStoryItemBean(mLastSongBean);
        requestStoryAndBuy(storyItemBean);
      }
      // The playback service is paused whether or not a song was found.
      MusicServiceEvent.postServicePauseEvent();
    }

  }


  /**
   * 获取 story 详情及支付状态
   */
  private void requestStoryAndBuy(StoryItemBean bean) {
    // The top page gets request state 0 before the call and 1 after it succeeds or fails, so both
    // outcomes end with state 1.
    Activity activity = ActivityMgr.getInst().getTopActivity();
    if(activity instanceof HaierActivity){
      ((HaierActivity)activity).handleRequestState(0);
    }

    Api.use(CommApiService.class)
       .getStory(bean.getStoryId().intValue())
       .compose(ApiTransformers.composeBaseDTO(true))
       .subscribe(Observers.make(this, story -> {
         BuyDialog.Params params = new BuyDialog.Params();
         params.type = 1;
         params.title = "《" + story.getName() + "》";
         params.desc = "试听结束，购买后才能继续收听哦";
         // For example, a show price of 12 and a price of 9 put 12 in oldPrice and 9 in the action
         // text; with an empty show price, only the price appears in the action text.
         if (!TextUtils.isEmpty(story.getShowPrice())) {
           params.oldPrice = "原价：" + story.getShowPrice() + "元";
           params.actionText = "优惠价:" + story.getPrice() + "元";
         } else {
           params.actionText = story.getPrice() + "元购买";
         }

         showBuyDialog(story, params);

         Activity activity1 =  ActivityMgr.getInst().getTopActivity();
         if(activity1 instanceof HaierActivity){
           ((HaierActivity)activity1).handleRequestState(1);
         }

       }, apiException -> {
         Activity activity1 =  ActivityMgr.getInst().getTopActivity();
         if(activity1 instanceof HaierActivity){
           ((HaierActivity)activity1).handleRequestState(1);
         }
       }));

  }


  /**
   * 购买弹窗
   */
  private void showBuyDialog(StoryBean bean, BuyDialog.Params params) {
    // A dialog that is still showing is dismissed first, so only one buy dialog is on screen.
    if (mBuyDialog != null && mBuyDialog.isShowing()) {
      mBuyDialog.dismiss();
    }
    // Built on mActivity, the page bound last, rather than on the top activity used for the
    // request state.
    mBuyDialog = new BuyDialog(mActivity);
    mBuyDialog.show(params, dialog -> {
      if (mPayMvpView == null) {
        mPayMvpView = new PayMvpView(this);
      }

      // The story id serves as both the pay item id and storyUnionId; storySubsetId is set only
      // when a song is held.
      PayOptions options = new PayOptions(2, bean.getId(), bean.getPrice(), true);
      options.eventId = "pay_click_storyplay_end";
      options.storyUnionId = bean.getId();
      if(mLastSongBean!=null){
        options.storySubsetId = mLastSongBean.getId();
      }

      mPayMvpView.startPay(options);
      // The dialog closes as soon as payment starts, before any result arrives.
      dialog.dismiss();
    });
  }

  // user owns sth, update mLastSongBean price strategy
  private void updateSongOnBuySucceed() {
    // With no song held there is nothing to update; otherwise the strategy is written to the bean
    // and to the database, keyed by story id.
    if (mLastSongBean == null) return;
    // 价格策略 2：已购买

    mLastSongBean.setPriceStrategy(String.valueOf(2));
    SongsListDbUtils.updateSongPriceStrategy(String.valueOf(2),mLastSongBean.getStoryId());
    // The activity resume event is posted only after both updates are done.
    MusicActivityEvent.postActvResumeEvent();
  }


  @Override
  public void onPayResult(boolean isSuc, int code) {
    if (mLastSongBean == null) return;
    if (isSuc) {
      updateSongOnBuySucceed();
      HToast.show("支付成功");
    } else if (code == 17) {  // 已购买
      updateSongOnBuySucceed();
    } else {
      HToast.show("支付失败" + code);
    }
  }


  /**
   * release for a page being destroyed: only when it is still the page bound last, so a page that
   * resumed and bound since keeps its binding.
   */
  public void release(HaierActivity activity) {
    if (mActivity == activity) {
      release();
    }
  }

  @Override
  public void release() {
    // The dialog is dismissed and then cancelled, and the reference is nulled, so the next buy
    // builds a new dialog.
    mActivity = null;
    if (mBuyDialog != null) {
      mBuyDialog.dismiss();
      mBuyDialog.cancel();
      mBuyDialog = null;
    }
    mLastSongBean = null;
    RecycleX.recycle(mPayMvpView);
    // Nulled so that the next buy click creates a new pay view.
    mPayMvpView = null;
  }

  @Override
  public Activity getActivity() {
    return null;
  }

  @Override
  public Context getContext() {
    return null;
  }

  @NonNull
  @Override
  public Bundle getData() {
    return null;
  }

  @NonNull
  @Override
  public Lifecycle getLifecycle() {
    return null;
  }

  @Override
  public int uniqueKey() {
    return 0;
  }

}
