/*
 * Registered as the routing library's degrade service, whose onLost runs when a navigation target
 * cannot be found. On platform type 0 it shows a short toast. Otherwise it shows an
 * ErrorNoticeDialog on an Activity context.
 */
package com.quamenia.app.business.route.impl;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.dialog.ErrorNoticeDialog;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.mgrs.ActivityMgr;

@Route(path = "/app/service/degrade")
public class AppDegradeServiceImpl implements DegradeService {

    @Override
    public void onLost(Context context, Postcard postcard) {
        // platformType 0 gets only a toast and never reaches the dialog path.
        if (BizComponent.getOpts().platformType == 0) {
            HToast.show("无法找到页面");
            return;
        }
        try {
            // Dialogs need an Activity, so a non-Activity context, such as an application context,
            // is replaced by the top Activity when one exists.
            if ( ! (context instanceof Activity)) {
                Activity activity = ActivityMgr.getInst().getTopActivity();
                if (activity != null) {
                    context = activity;
                }
            }
            // A destroyed Activity cannot host a dialog, so the method returns without showing
            // anything.
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            new ErrorNoticeDialog(context).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context) {
    }
}
