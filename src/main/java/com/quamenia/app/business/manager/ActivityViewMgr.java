/*
 * Asks the injector for an extra view while an activity's views are set up and, if one comes back,
 * pins it to the bottom of the window's content frame at full width and 49 dp high, then passes it
 * to a QuameniaActivity so that activity holds a reference.
 */
package com.quamenia.app.business.manager;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.app.QuameniaActivity;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.AppActivity;

public class ActivityViewMgr {

    public static void init(AppActivity activity) {
        View navView = BizComponent.getInjector().addViewOnViewInit(activity);
        // A null view means nothing is attached and no activity reference is set.
        if (navView == null) {
            return;
        }
        navView.setLayoutParams(new FrameLayout.LayoutParams(SizeX.WIDTH, SizeX.dp2px(49)));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SizeX.WIDTH, SizeX.dp2px(49));
        params.gravity = Gravity.BOTTOM | Gravity.END;

        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            content.addView(navView, params);
        }
        if (activity instanceof QuameniaActivity) {
            ((QuameniaActivity) activity).setAudioNavView(navView);
        }
    }

}
