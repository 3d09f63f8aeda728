/*
 * Starts Umeng push when the application is created: it initialises the SDK with the key, secret
 * and app channel, registers the device, lets an optional extra push channel register too, and
 * installs handlers for notification taps and in-app messages. Taps pass their custom text to
 * CommUtil.route, while in-app messages are turned into a banner item and go through
 * HUtils.dispatchBannerItemClick. A lifecycle callback then reports each activity creation to the
 * push agent, so init has to run before the first activity is created for that activity to be
 * reported.
 */
package elsaria.haier.com.elsaria.sdks.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.quamenia.app.business.assistant.HAssistFragment;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.util.CommUtil;
import com.allevia.common.Common;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UInAppMessage;
import com.umeng.message.entity.UMessage;
import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.message.inapp.UInAppHandler;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.sdks.combined.CombinedMgr;
import elsaria.haier.com.elsaria.sdks.combined.CombinedOpts;
import elsaria.haier.com.elsaria.utils.HUtils;

public class UmengMgr {

    public static void init(Application application) {
        // 注册推送服务。
        String key = application.getString(R.string.umeng_key);
        String secret = application.getString(R.string.umeng_secret);
        UMConfigure.init(application, key, AppMgr.getAppInfo().getChannel(), UMConfigure.DEVICE_TYPE_PHONE, secret);
        PushAgent mPushAgent = PushAgent.getInstance(application);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override public void onSuccess(String s) {
                // The device token is kept, in the assistant screen's static field, only when the
                // app config is a dev build; registration failures are ignored.
                if (Common.appConfig().isDev()) { HAssistFragment.DEVICE_TOKEN = s; }
            }
            @Override public void onFailure(String s, String s1) { }
        });
        // 其他推送通道的注册
        CombinedOpts.PushHandler pushHandler = CombinedMgr.getCombinedOpts().getPushHandler();
        // The extra channel is optional; with no handler configured only Umeng is registered.
        if (pushHandler != null) { pushHandler.registerPush(application); }

        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override public void dealWithCustomAction(Context context, UMessage msg) {
                CommUtil.route(context, msg.custom);
            }
        });
        InAppMessageManager.getInstance(application).setInAppHandler(new UInAppHandler() {
            @Override public void handleInAppMessage(Activity activity, UInAppMessage msg, int actionType) {
                String action_url = msg.action_url;
                BannerBean adItem = new BannerBean();
                // adType "0" sends the item down the plain-link branch of dispatchBannerItemClick,
                // which records the event and routes only when action_url is non-empty.
                adItem.fromWhere = 1;
                adItem.url = action_url;
                adItem.adType = "0";
                adItem.adPositionId = "-1";
                HUtils.dispatchBannerItemClick(activity, adItem);
            }
        });
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle bundle) {
                // Runs for each activity created after this callback is registered, not for one
                // that already exists.
                PushAgent.getInstance(activity).onAppStart();
            }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }
}
