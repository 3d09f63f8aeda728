/*
 * Answers the business modules' requests to the app: the stored options, a login check, a mini
 * player bar for each page, and three events (scan, open url, clear history). Each event acts on
 * the top activity when there is one, and on the application context otherwise.
 */
package elsaria.haier.com.elsaria;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.allevia.common.Common;
import com.allevia.common.mgrs.ActivityMgr;
import com.allevia.common.pool.ExecutorsPool;
import com.quamenia.app.business.IBizInjector;
import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.util.CommUtil;
import com.telvarix.component.basic.app.AppActivity;

import org.json.JSONObject;

import elsaria.haier.com.elsaria.modules.tools.QrCodeScanActivity;
import elsaria.haier.com.elsaria.player.view.AudioNavView;
import elsaria.haier.com.elsaria.utils.HUtils;

/**
 * 业务组件从应用取得的：配置、登录状态、页面底部的播放条、事件与路由
 */
public class AppBizInjector implements IBizInjector {

    private final Opts mOpts;

    public AppBizInjector(Opts opts) {
        mOpts = opts;
    }

    @Override
    public boolean checkUserState() {
        return HUtils.checkUserState(topContext(), false);
    }

    @Override
    public Opts getOpts() {
        return mOpts;
    }

    /**
     * 页面底部的迷你播放条
     */
    @Override
    public View addViewOnViewInit(AppActivity activity) {
        AudioNavView audioNavView = new AudioNavView(activity);
        audioNavView.attachActivity(activity);
        return audioNavView;
    }

    @Override
    public void onEvent(String event, JSONObject jsonObject) {
        // Events other than the three below are ignored.
        switch (event) {
            case SCAN_QR_CODE:
                QrCodeScanActivity.start(topContext());
                break;
            case ON_OPEN_URL:
                if (jsonObject != null) {
                    // optString gives an empty string when the url key is absent.
                    CommUtil.route(topContext(), jsonObject.optString(KEY_URL));
                }
                break;
            case ON_ASSISTANT_CLEAR:
                // 清空播放记录
                HiAudioMgr.getPlayer().pause();
                // The pause happens at once on the calling thread, while the three table wipes run
                // in the background, so the caller does not wait on the database.
                ExecutorsPool.bg(() -> {
                    AppDB.audioHistoryDao().deleteAll();
                    AppDB.videoHistoryDao().deleteAll();
                    AppDB.experHistoryDao().deleteAll();
                });
                break;
        }
    }

    /**
     * 应用没有自己的链接：一律由 CommUtil.route 处理
     */
    @Override
    public boolean route(Context context, String url) {
        return false;
    }

    private static Context topContext() {
        Activity activity = ActivityMgr.getInst().getTopActivity();
        // Falls back to the application context when no activity is on top.
        return activity != null ? activity : Common.app();
    }
}
