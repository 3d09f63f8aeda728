/*
 * Static helpers that fire global requests and write the results into app-wide state rather than
 * returning them. getAliConfig first resets the image settings in AppInfo, then requests them and
 * stores either the response or the reset values again on error. getGlobalConfig copies recognised
 * switches from the config list into the shared ConfigInfo. clickBannerAd reports a banner click
 * through AdRepository. Every subscription uses IApiAnchor.EMPTY and discards the outcome, so
 * callers get no completion signal.
 */
package com.quamenia.app.business.model.global;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.common.beans.AppInfo;
import com.quamenia.app.business.common.beans.ConfigBean;
import com.quamenia.app.business.common.beans.ConfigInfo;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.split.ad.AdRepository;
import com.quamenia.app.business.util.SafeType;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.IApiAnchor;
import com.telvarix.component.basic.foundation.api.observer.Observers;

public class GlobalApiFetcher extends QuameniaRepository{

    public static void getAliConfig(){
        // The off state is flushed before the request, so readers see the feature disabled until a
        // response arrives rather than stale values.
        AppInfo appInfo = AppMgr.getAppInfo();
        appInfo.setAliImgEnable(false);
        appInfo.setAliMaxFileId(-1);
        appInfo.setAliPath("");
        appInfo.flush();
        Api.use(GlobalApiService.class).getAliConfig().compose(ApiTransformers.composeBaseDTO(true)).subscribe(
                Observers.make(IApiAnchor.EMPTY, aliConfig -> {
                    AppInfo appInfo1 = AppMgr.getAppInfo();
                    appInfo1.setAliImgEnable(SafeType.bool(aliConfig.aliOpen));
                    // a startId of 0 is stored as -1
                    appInfo1.setAliMaxFileId(aliConfig.startId == 0 ? -1 : aliConfig.startId);
                    appInfo1.setAliPath(aliConfig.path);
                    appInfo1.flush();
                }, e -> {
                    AppInfo appInfo1 = AppMgr.getAppInfo();
                    appInfo1.setAliImgEnable(false);
                    appInfo1.setAliPath("");
                    appInfo1.setAliMaxFileId(-1);
                    appInfo1.flush();
                })
        );
    }

    public static void getGlobalConfig(){
        Api.use(GlobalApiService.class).getConfigList().compose(ApiTransformers.composeBaseDTO(true)).subscribe(
            Observers.make(IApiAnchor.EMPTY, v -> {
                if (v == null) {
                    return;
                }
                ConfigInfo configInfo = AppMgr.getInst().getConfigInfo();
                for (ConfigBean bean : v) {
                    // Only the option text "titan" is recognised and every other entry is skipped;
                    // if the list holds "titan" twice, the later entry overwrites the earlier one.
                    switch (bean.getOptionText()) {
                        case "titan":
                            configInfo.titan = SafeType.bool(bean.getOptionValue());
                            break;
                        default:
                            break;
                    }
                }
            }, (e) -> {
            })
        );
    }

    /**
     * Fire-and-forget: both the success and the error callbacks are empty.
     */
    public static void clickBannerAd(String diffId){
        new AdRepository()
                .clickBannerAd(diffId)
                .subscribe(
                        Observers.make(IApiAnchor.EMPTY, v -> {
                        }, (e) -> {
                        })
                );
    }

}
