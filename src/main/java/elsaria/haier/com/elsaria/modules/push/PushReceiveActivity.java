/*
 * Opens the screen a tapped push notification points to. The "body" extra is parsed with Gson into
 * PushBodyBean, and its custom value is the route target. Values.sMainAlive decides between
 * routing from the running app and starting the main activity with that target.
 */
package elsaria.haier.com.elsaria.modules.push;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.util.CommUtil;
import com.allevia.common.x.LogX;
import com.umeng.message.UmengNotifyClickActivity;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.push.bean.PushBodyBean;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;

/**
 * 用户在通知栏上点击此通知后, sdk 回调
 */
public class PushReceiveActivity extends UmengNotifyClickActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_receive_activity);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        try {
            String extra = intent.getStringExtra("body");
            Gson gson = new Gson();
            // Throws, and so falls through to the fallback below, if the extra is missing, is not
            // valid JSON or has no body object.
            String custom = gson.fromJson(extra, PushBodyBean.class).getBody().getCustom();
            LogX.e("推送消息体", extra);
            if (Values.sMainAlive) {
                CommUtil.route(this, custom);
            } else {
                AppPhoneRouter.startMainAct(this, custom);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (Values.sMainAlive) {
                HRouter.startMainAct(this);
            } else {
                HRouter.startSplashAdAct(this);
            }
        }
        // Runs on both paths, so this activity closes after every notification tap.
        finish();
    }
}
