/*
 * Closes at once after handing on the Uri it was launched with. The shared static flag
 * Values.sMainAlive picks the path. When it is false, the Uri is stored in Values.sLandingUri and
 * the splash screen starts. When it is true, the Uri is routed straight away. Any exception falls
 * back to the main or splash screen, and every path finishes the activity.
 */
package com.quamenia.app.business.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.util.CommUtil;

public class LandingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Intent intent = getIntent();
            Uri data = intent.getData();
            // This reads static state shared across the app, so its value decides the path for
            // each launch.
            if (!Values.sMainAlive) {
                if (data != null) {
                    // A null Uri leaves any earlier stored sLandingUri in place rather than
                    // clearing it.
                    Values.sLandingUri = data;
                }
                // the landing uri is handled after the splash screen; this activity closes
                HRouter.startSplashAdAct(this);
                finish();
                return;
            } else {
                if (data != null) {
                    // Without data nothing is routed, and the activity just closes below.
                    CommUtil.route(this, data.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (Values.sMainAlive) {
                HRouter.startMainAct(this);
            } else {
                HRouter.startSplashAdAct(this);
            }
        }

        finish();
    }
}
