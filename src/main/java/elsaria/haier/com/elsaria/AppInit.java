/*
 * Reads the stored debug-assistant settings, then applies the default channel options and starts
 * the app's services in a fixed order: networking, the business component, app and user info,
 * crash and statistics reporting, download, audio, web kernel and the debug assistant. Most steps
 * are switched on or off by flags in InitOpts. Social login, speech recognition and p2p are not
 * started here; they are queued as InitManager tasks and run later, when CombinedInit activates
 * the LOGIN or MAIN moment. init must therefore finish before either page calls CombinedInit.
 */
package elsaria.haier.com.elsaria;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.Nullable;

import com.allevia.common.Common;
import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.IBizInjector;
import com.quamenia.app.business.api.LoginCheckInterceptor;
import com.quamenia.app.business.api.observer.BizObserver;
import com.quamenia.app.business.assistant.HAssistFragment;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.download.service.DownloadMgr;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.global.GlobalApiFetcher;
import com.quamenia.app.business.player.AudioOpts;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.sdk.bugly.BuglyX;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.sdk.tt.TitanMgr;
import com.quamenia.app.business.util.KvUtil;
import com.telvarix.assistant.Assistant;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.util.InitManager;
import com.telvarix.social.core.SocialSdk;
import com.telvarix.webkit.WebKit;
import com.tencent.bugly.beta.Beta;

import elsaria.haier.com.elsaria.common.DefaultBuyHandlerImpl;
import elsaria.haier.com.elsaria.common.OkHttpRequestAdapter;
import elsaria.haier.com.elsaria.constant.Keys;
import elsaria.haier.com.elsaria.modules.asr.AsrMgr;
import elsaria.haier.com.elsaria.modules.assistant.AssistConfig;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.sdks.combined.CombinedMgr;
import elsaria.haier.com.elsaria.sdks.combined.CombinedOpts;
import elsaria.haier.com.elsaria.sdks.combined.InitOpts;
import elsaria.haier.com.elsaria.sdks.umeng.UmengMgr;

/**
 * 应用启动：网络、业务组件、用户与应用信息、下载、音频、各 sdk，按 InitOpts 的开关初始化
 */
public class AppInit {

    /**
     * 调试助手的配置（环境、调试开关），助手页改动后整体存入 KEY_CONFIG，启动时读回
     */
    public static AssistConfig sAssistConfig = new AssistConfig();

    public static void init(Application app) {
        // 调试助手的配置
        AssistConfig assistConfig = KvUtil.getObj(Keys.KEY_CONFIG, AssistConfig.class);
        // getObj returns null when nothing has been stored yet, and the default AssistConfig
        // created with the field is then kept.
        if (assistConfig != null) {
            sAssistConfig = assistConfig;
        }
        // The same KEY_CONFIG value is read a second time into the business module's AssistConfig
        // class, so both modules start from one stored object.
        com.quamenia.app.business.assistant.AssistConfig assistOpts =
                KvUtil.getObj(Keys.KEY_CONFIG, com.quamenia.app.business.assistant.AssistConfig.class);
        if (assistOpts != null) {
            com.quamenia.app.business.assistant.AssistConfig.sAssistOpts = assistOpts;
        }

        // 融合配置（本包：默认渠道）
        CombinedMgr.init(CombinedOpts.DEFAULT);
        // Read only after CombinedMgr.init, so these options and the InitOpts flags below come
        // from the DEFAULT channel.
        CombinedOpts combinedOpts = CombinedMgr.getCombinedOpts();
        InitOpts initOpts = combinedOpts.getInitOpts();

        // 网络
        Api.config()
           .baseUrl(Urls.apiBase())
           .addInterceptor(new LoginCheckInterceptor())
           .observerMaker(BizObserver::new);

        // 业务组件
        IBizInjector.Opts bizOpts = new IBizInjector.Opts();
        bizOpts.platformType = IBizInjector.APP;
        bizOpts.supportGif = initOpts.supportGif;
        bizOpts.buglyLayoutId = combinedOpts.getBuglyLayoutId();
        // The consumer ignores its argument and copies bizOpts.buglyLayoutId into Beta's upgrade
        // dialog layout when the business component invokes it.
        bizOpts.buglySettingConsumer = o -> Beta.upgradeDialogLayoutId = bizOpts.buglyLayoutId;
        CombinedOpts.PayHandler payHandler = combinedOpts.getPayHandler();
        // When the channel gives no pay handler, bizOpts.payHandler is left unset.
        if (payHandler != null) {
            bizOpts.payHandler = payHandler::pay;
        }
        // buyOpts is not read, so every buy request gets a new DefaultBuyHandlerImpl.
        bizOpts.buyHandlerMapper = buyOpts -> new DefaultBuyHandlerImpl();
        // Every bizOpts field is set before this call, because the injector is built from them
        // here.
        BizComponent.init(app, new AppBizInjector(bizOpts));

        // 应用信息（渠道、版本等请求头）与用户（token 请求头 Authorization）
        AppMgr.init(app);
        UserMgr.init();

        // 统计与崩溃
        BuglyX.buglyEnable = initOpts.bugly;
        // buglyEnable is assigned just before this call so that BuglyX.init sees the InitOpts
        // value; the dev flag is passed in as well.
        BuglyX.init(app, Common.appConfig().isDev());
        if (initOpts.tk) {
            TkDataMgr.init(app);
        }
        if (initOpts.umeng) {
            UmengMgr.init(app);
        }

        // 下载
        if (initOpts.download) {
            // All three download steps share the one download flag, so the service is started only
            // when the manager and the source pool were also set up.
            DownloadMgr.init();
            SourceDataPool.init();
            AppPhoneRouter.startDownloadService(app);
        }

        // 音频
        if (initOpts.audio) {
            // The channel's audio options are changed in place: their notification field is
            // overwritten with the InitOpts value before HiAudioMgr reads them.
            AudioOpts audioOpts = combinedOpts.getAudioOpts();
            audioOpts.notification = initOpts.audioNotification;
            HiAudioMgr.init(app, audioOpts);
        }

        // web 内核
        WebKit.init(app, initOpts.webkit);

        // 调试助手（开发包）
        if (initOpts.assistant && Common.appConfig().isDev()) {
            // Both the assistant flag and a dev build are required; the debug button then follows
            // entrySwValue from the settings restored at the top of init.
            Assistant.assist().init(app, HAssistFragment.class);
            Assistant.assist().opts().setShowDebugBtn(sAssistConfig.entrySwValue);
        }

        // 用到时才需要的：登录页或主页出现时由 CombinedInit 触发
        InitManager.init(app);
        // Tasks can only be added after InitManager.init above. The social task is registered for
        // LOGIN | MAIN, so activating either page moment can run it.
        if (initOpts.socialSdk) {
            // 登录与分享
            InitManager.addTask(new InitManager.InitTask(InitManager.TimeOn.LOGIN | InitManager.TimeOn.MAIN) {
                @Override
                public void init(Application application, @Nullable Activity activity) {
                    // combinedOpts is captured here, so the platform factory is read when the task
                    // runs, not at registration.
                    SocialSdk.init(application, new OkHttpRequestAdapter(), combinedOpts.getPlatformFactory());
                }
            });
        }
        // Speech recognition waits for the MAIN moment only and is not started by the login page.
        if (initOpts.kdxfAsr) {
            // 语音识别
            InitManager.addTask(new InitManager.InitTask(InitManager.TimeOn.MAIN) {
                @Override
                public void init(Application application, @Nullable Activity activity) {
                    AsrMgr.init(application);
                }
            });
        }
        // p2p
        InitManager.addTask(new InitManager.InitTask(true, InitManager.TimeOn.MAIN) {
            // This p2p task is added whatever the InitOpts flags say.
            @Override
            public void init(Application application, @Nullable Activity activity) {
                TitanMgr.init(application);
            }
        });
    }

    /**
     * 主页的二级任务：全局配置（param/switch 的 titan 开关、图片配置）
     */
    public static void initOnMain(Activity activity) {
        // The two global config requests are started one after the other; this method does not
        // wait for their results.
        GlobalApiFetcher.getGlobalConfig();
        GlobalApiFetcher.getAliConfig();
    }
}
