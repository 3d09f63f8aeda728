package elsaria.haier.com.elsaria.modules.webkit;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.allevia.common.Common;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.route.HRouter;
import com.telvarix.webkit.WebFragment;
import com.telvarix.webkit.webview.x5.X5WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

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

    @Test
    public void theRouteOpensThePageAndItsBridgeAnswers() throws Exception {
        HomeTestEnv.start();
        Application app = RuntimeEnvironment.getApplication();
        String url = Urls.apiBase() + "h5/exchange";
        HRouter.startWebAct(app, url, "兑换");
        Intent[] next = new Intent[1];
        HomeTestEnv.waitFor("the web page", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class, next[0]).setup();
        WebActivity page = c.get();
        WebFragment fragment = (WebFragment) page.getSupportFragmentManager().findFragmentByTag("web");
        // the X5 view runs on the system WebView here
        ShadowWebView web = shadowOf((WebView) ((X5WebView) fragment.getIWebView()).getView());
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals("兑换", page.mTitleView.getCenterView().getText().toString());

        WebActivity.MyJsBridgeImpl bridge = (WebActivity.MyJsBridgeImpl) web.getJavascriptInterface("native");
        JSONObject info = new JSONObject(bridge.readAppInfo(""));
        assertEquals(Common.appConfig().VERSION_NAME, info.getString("versionName"));
        bridge.onJsEvent("{\"event\":\"SET_PAGE_STATUS\",\"title\":\"我的兑换\"}");
        HomeTestEnv.waitFor("the title", () -> "我的兑换".equals(page.mTitleView.getCenterView().getText().toString()));

        // back goes back in the page's history, until the page asks back to close it
        web.pushEntryToHistory(url);
        web.pushEntryToHistory(url + "?code=2");
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        bridge.onJsEvent("{\"event\":\"BACK2FINISH\"}");
        web.pushEntryToHistory(url + "?code=3");
        HomeTestEnv.waitFor("the event", () -> true);
        page.onBackPressed();
        assertTrue(page.isFinishing());
        c.pause().stop().destroy();
    }
}
