/*
 * Receives a launch intent's data URI and passes it on, ending every path by finishing itself. If
 * the home page isn't alive, it stores the URI in Values.sLandingUri and opens the splash ad
 * screen. Otherwise it routes the URI straight through HUtils.
 */
package elsaria.haier.com.elsaria.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.quamenia.app.business.constant.Values;
import elsaria.haier.com.elsaria.modules.main.HaierMainActivity;
import elsaria.haier.com.elsaria.route.HRouter;
import elsaria.haier.com.elsaria.utils.HUtils;

public class LandingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            Uri      data   = intent.getData();
            if (!HaierMainActivity.sHomePageAlive) {
                if (null != data) {
                    Values.sLandingUri = data;
                }
                HRouter.startSplashAdAct(this);
                // Closes this activity before returning on this path.
                finish();
                // Returns early so the finish() at the end of the method isn't reached a second
                // time.
                return;
            } else {
                if (null != data) {
                    HUtils.route(this, data.toString());
                }
            }
        } catch (Exception e) {
            // Errors from reading the intent or routing are caught here, so a screen still opens
            // and the activity still finishes below.
            e.printStackTrace();
            //解析失败 主页还没显示 就显示SplashAdAct
            if (HaierMainActivity.sHomePageAlive) {
                HRouter.startMainAct(this);
            } else {
                HRouter.startSplashAdAct(this);
            }
        }
        finish();
    }

}
