package elsaria.haier.com.elsaria.modules.webkit;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.route.HRouter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import elsaria.haier.com.elsaria.modules.HomeTestEnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J32: the web page route opens WebActivity on its url, and the page's bridge "native" answers.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static WebView sysView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = sysView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    @Test
    public void theRouteOpensThePageAndItsBridgeAnswers() throws Exception {
        HomeTestEnv.start();
        Application app = RuntimeEnvironment.getApplication();
        String url = Urls.apiBase() + "h5/exchange";
        HRouter.startWebAct(app, url, "兑换");
        Intent[] next = new Intent[1];
        HomeTestEnv.waitFor("the web page", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WebActivity.class.getName(), next[0].getComponent().getClassName());

        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class, next[0]).setup();
        WebActivity page = c.get();
        WebView web = sysView(page.findViewById(elsaria.haier.com.elsaria.R.id.container_fl));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("兑换", page.mTitleView.getCenterView().getText().toString());
        WebActivity.MyJsBridgeImpl bridge = (WebActivity.MyJsBridgeImpl) shadowOf(web).getJavascriptInterface("native");

        JSONObject info = new JSONObject(bridge.readAppInfo(""));
        assertEquals(com.allevia.common.Common.appConfig().VERSION_NAME, info.getString("versionName"));
        bridge.onJsEvent("{\"event\":\"SET_PAGE_STATUS\",\"title\":\"我的兑换\"}");
        HomeTestEnv.waitFor("the title", () -> "我的兑换".equals(page.mTitleView.getCenterView().getText().toString()));

        // back goes back in the page's history, until the page asks back to close it
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(url + "?code=2");
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        bridge.onJsEvent("{\"event\":\"BACK2FINISH\"}");
        HomeTestEnv.waitFor("the event", () -> true);
        shadowOf(web).pushEntryToHistory(url + "?code=3");
        page.onBackPressed();
        assertTrue(page.isFinishing());
        c.pause().stop().destroy();
    }
}
