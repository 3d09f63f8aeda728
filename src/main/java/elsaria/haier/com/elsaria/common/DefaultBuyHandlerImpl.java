/*
 * Carries out purchases that GlobalBuyMgr hands over: buy() stores the options and either shows a
 * BuyDialogNew reminder first or goes straight to payment. The payment step turns entityType into
 * PayOptions with the price, ids and goods name for that kind of item, registers a result callback
 * on GlobalBuyMgr and opens AppPayActivity over the top activity. A successful result runs an
 * optional follow-up action, shows a toast and passes the result on to the caller's callback once.
 * As a lifecycle observer it closes any open dialog on ON_DESTROY.
 */
package elsaria.haier.com.elsaria.common;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quamenia.app.business.manager.GlobalBuyMgr;
import com.quamenia.app.business.model.pay.bean.PayOptions;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.funcs.Action;
import com.allevia.common.mgrs.ActivityMgr;

import elsaria.haier.com.elsaria.common.dialog.BuyDialogNew;
import elsaria.haier.com.elsaria.modules.pay.AppPayActivity;
import elsaria.haier.com.elsaria.utils.HUtils;

public class DefaultBuyHandlerImpl implements LifecycleObserver, GlobalBuyMgr.BuyHandler {

    /**
     * The reminder dialog currently showing; actionPay and onDestroy dismiss and cancel it, then
     * drop it.
     */
    private BuyDialogNew          mBuyDialog;
    /**
     * The latest options passed to buy(); the payment step and the result callback read this field
     * when they run, so a second buy() before payment ends changes what the earlier callback sees.
     */
    private GlobalBuyMgr.BuyOpts  mBuyOpts;

    /**
     * Dismisses and cancels the dialog before dropping it, so it does not outlive the owner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mBuyDialog != null) {
            mBuyDialog.dismiss();
            mBuyDialog.cancel();
            mBuyDialog = null;
        }
    }

    @Override
    public boolean checkBuyEnable() {
        return HUtils.checkUserState(ActivityMgr.getInst().getTopActivity(), false);
    }

    @Override
    public void buy(GlobalBuyMgr.BuyOpts opts) {
        mBuyOpts = opts;
        // withDialogRemind only decides whether the reminder comes first; payment follows the same
        // path either way.
        if (opts.withDialogRemind) {
            showBuyDialog(opts);
        } else {
            showPayDialogFragment();
        }
    }

    private void showPayDialogFragment() {

        // entityType must be one of these strings; any other value does nothing. A web page sends
        // only ids: GlobalBuyMgr fetches the story, and an animation or a subject without its bean
        // takes entityId.
        switch (mBuyOpts.entityType) {
            case "story":
                StoryBean   unionStory = mBuyOpts.unionStory;
                StoryItemBean subsetStory = mBuyOpts.subsetStory;
                // This case needs unionStory set: its id serves both as the PayOptions item id and
                // as storyUnionId, and a subset id is added only when a subset story is given.
                PayOptions options = new PayOptions(2, unionStory.getId(), unionStory.getPrice(), true);
                options.eventId = mBuyOpts.eventId;
                options.storyUnionId = unionStory.getId();
                options.goodsName = "故事购买";
                if (subsetStory != null) {
                    options.storySubsetId = subsetStory.getId();
                }
                // Runs only after a successful payment and reads mBuyOpts at that moment to
                // refresh the audio sheet of the bought story.
                Action action = () -> {
                    HiAudioMgr.getAudioRepo().refreshAudioSheet(mBuyOpts.unionStory.getId());
                };
                actionPay(options, action);
                break;
            case "anim":
                VideoBean unionVideo = mBuyOpts.unionVideo;
                VideoItemBean subsetVideo = mBuyOpts.subsetVideo;
                // A missing union or subset video falls back to price 0, entityId and subset id 0.
                float aPrice = unionVideo != null ? unionVideo.getCompilationsPrice() : 0;
                int animSubsetId = subsetVideo != null ? subsetVideo.getId() : 0;
                PayOptions animOptions = new PayOptions(0, mBuyOpts.entityId, aPrice, true);
                animOptions.goodsName = "视频合集购买";
                animOptions.eventId = mBuyOpts.eventId;
                // Example: with no unionVideo and entityId 42, the price is 0 and itemId is 42.
                animOptions.itemId = unionVideo != null ? unionVideo.getId() : mBuyOpts.entityId;
                animOptions.animSubsetId = animSubsetId;
                actionPay(animOptions, null);
                break;
            case "pkg":
                // Package purchases carry only the entity id list, without an eventId.
                PayOptions pkgOptions = new PayOptions(4, 0, 0, true);
                pkgOptions.itemIds = mBuyOpts.entityIds;
                pkgOptions.goodsName = "打包购买";
                actionPay(pkgOptions, null);
                break;
            case "subj":
                PayOptions subjOptions = new PayOptions(5, 0, 0, true);
                subjOptions.itemIds = mBuyOpts.entityIds;
                subjOptions.eventId = mBuyOpts.eventId;
                // The subject id comes from subjStory when present, otherwise from entityId.
                subjOptions.subjId = mBuyOpts.subjStory != null ? mBuyOpts.subjStory.getId() : mBuyOpts.entityId;
                subjOptions.goodsName = "专题购买";
                actionPay(subjOptions, null);
                break;
            case "charge":
                PayOptions chargeOptions = new PayOptions(3, 0, 0, true);
                chargeOptions.itemIds = mBuyOpts.entityIds;
                // Top-ups pass the requested amount and set supportXb to false.
                chargeOptions.money = mBuyOpts.money;
                chargeOptions.goodsName = "星币充值";
                chargeOptions.supportXb = false;
                actionPay(chargeOptions, null);
                break;
        }
    }

    private void actionPay(PayOptions options, Action action) {
        // Any reminder dialog is closed before the payment screen opens, so only the payment
        // screen is left.
        if (mBuyDialog != null) {
            mBuyDialog.dismiss();
            mBuyDialog.cancel();
            mBuyDialog = null;
        }
        // The callback is set afresh on each payment, so it always refers to the action passed in
        // this call.
        GlobalBuyMgr.getInst()
                    .setBuyCallback((result) -> {
                        // 19: payment succeeded
                        if (result.getState() == 19) {
                            if (action != null) {
                                action.run();
                            }
                            HToast.show("支付成功");
                            if (mBuyOpts.callback != null) {
                                mBuyOpts.callback.onPayResult(result);
                                // Clearing the caller's callback after one delivery means a later
                                // success for the same options does not report again.
                                mBuyOpts.callback = null;
                            }
                        } else {
                            // Any state other than success only shows a toast; the caller's
                            // callback is not told.
                            HToast.show("支付失败～");
                        }
                    });
        AppPayActivity.startActivity(ActivityMgr.getInst().getTopActivity(), options);
    }

    /**
     * Only "story" and "anim" fill the dialog arguments; any other type opens the dialog with an
     * empty bundle.
     */
    private void showBuyDialog(GlobalBuyMgr.BuyOpts opts) {
        StoryBean  unionStory = opts.unionStory;
        VideoBean  unionVideo = opts.unionVideo;
        Activity activity = ActivityMgr.getInst().getTopActivity();
        Bundle  args     = new Bundle();
        switch (opts.entityType) {
            case "story":
                args.putInt("KEY_TYPE", 0);
                args.putString("KEY_TITLE", "《" + unionStory.getName() + "》");
                args.putString("KEY_DESC", "试听结束，购买后才能继续收听哦");
                if (!TextUtils.isEmpty(unionStory.getShowPrice())) {
                    // Example: showPrice "19.9" and price 9.9 give "优惠价:9.9元" on the button and
                    // "原价：19.9元" as the old price; without showPrice the button reads "9.9元购买".
                    args.putString("KEY_ACTION_TEXT", "优惠价:" + unionStory.getPrice() + "元");
                    args.putString("KEY_OLD_PRICE", "原价：" + unionStory.getShowPrice() + "元");
                } else {
                    args.putString("KEY_ACTION_TEXT", unionStory.getPrice() + "元购买");
                }
                break;
            case "anim":
                args.putInt("KEY_TYPE", 1);
                // isDownload only changes the title; the description is the same text either way.
                if (opts.isDownload) {
                    args.putString("KEY_TITLE", "付费下载");
                    args.putString("KEY_DESC", "想观看剩余动画，需付费购买");
                } else {
                    args.putString("KEY_TITLE", "试看结束");
                    args.putString("KEY_DESC", "想观看剩余动画，需付费购买");
                }
                if (!TextUtils.isEmpty(unionVideo.getShowPrice())) {
                    args.putString("KEY_ACTION_TEXT", "优惠价:" + unionVideo.getCompilationsPrice() + "元");
                    args.putString("KEY_OLD_PRICE", "原价：" + unionVideo.getShowPrice() + "元");
                } else {
                    args.putString("KEY_ACTION_TEXT", unionVideo.getCompilationsPrice() + "元购买");
                }
                break;
        }
        mBuyDialog = new BuyDialogNew(activity, args);
        // The buy button hides the dialog and moves on to payment, where actionPay dismisses,
        // cancels and clears it.
        mBuyDialog.setBuyListener((bdn -> {
            mBuyDialog.dismiss();
            showPayDialogFragment();

        }));
        mBuyDialog.show();
    }
}
