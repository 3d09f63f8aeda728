/*
 * Fallback that runs when a route is not found and shows an ErrorNoticeDialog, preferring an
 * Activity context. Any exception thrown while doing so is only printed.
 */
package elsaria.haier.com.elsaria.route.impl;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.allevia.common.mgrs.ActivityMgr;

import elsaria.haier.com.elsaria.common.dialog.ErrorNoticeDialog;

@SuppressWarnings("unused")
@Route(path = "/app/service/degrade")
public class TestDegradeServiceImpl implements DegradeService {

    @Override
    public void onLost(Context context, Postcard postcard) {
        try {
            // Dialogs need an Activity window, so a non-Activity context is swapped for the top
            // Activity when one exists.
            if (!(context instanceof Activity)) {
                Activity topActivity = ActivityMgr.getInst().getTopActivity();
                if (topActivity != null) {
                    context = topActivity;
                }
            }
            // A destroyed Activity cannot host a dialog, so nothing is shown.
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            ErrorNoticeDialog dialog = new ErrorNoticeDialog(context);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context) {

    }
}
