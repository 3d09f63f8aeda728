/*
 * Checks the in-app web page and its JavaScript bridge, registered under the name "native". The
 * tests look the bridge up on the shadow WebView behind the X5 view and call its methods directly,
 * as page script would. The first test covers routing, app info, title changes and the back
 * behaviour that the BACK2FINISH event changes. The second checks that pay events carrying only
 * ids open the pay page for the right order. The third checks that once the page moves to another
 * site, the bridge returns no user info and ignores events.
 */
package elsaria.haier.com.elsaria.modules.webkit;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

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

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.HomeTestEnv;
import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.pay.AppPayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J32: the web page route opens WebActivity on its url, and the page's bridge "native" answers;
 * an animation or a subject bought from the page reaches its pay page.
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
        // The route is started with the application context, so the started intent is read from
        // the application's shadow.
        HomeTestEnv.waitFor("the web page", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class, next[0]).setup();
        WebActivity page = c.get();
        WebFragment fragment = (WebFragment) page.getSupportFragmentManager().findFragmentByTag("web");
        // the X5 view runs on the system WebView here
        ShadowWebView web = shadowOf((WebView) ((X5WebView) fragment.getIWebView()).getView());
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals("兑换", page.mTitleView.getCenterView().getText().toString());

        // The bridge object is read from the shadow's registered interfaces, so it is the same
        // instance page script would reach.
        WebActivity.MyJsBridgeImpl bridge = (WebActivity.MyJsBridgeImpl) web.getJavascriptInterface("native");
        // readAppInfo returns a JSON string, and its versionName must match the app configuration.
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
        // Another entry is pushed after the event so going back is still possible; finishing
        // therefore comes from the event, not from an empty history.
        web.pushEntryToHistory(url + "?code=3");
        // The condition is true at once, giving the event one pass of waitFor before back is
        // pressed.
        HomeTestEnv.waitFor("the event", () -> true);
        page.onBackPressed();
        assertTrue(page.isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void anAnimationAndASubjectBoughtFromThePageReachTheirPayPage() throws Exception {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101033");
        Application app = RuntimeEnvironment.getApplication();
        HRouter.startWebAct(app, Urls.apiBase() + "h5/exchange", "兑换");
        Intent[] next = new Intent[1];
        MineTestEnv.waitFor("the web page", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, next[0]).setup().get();
        WebFragment fragment = (WebFragment) page.getSupportFragmentManager().findFragmentByTag("web");
        WebActivity.MyJsBridgeImpl bridge = (WebActivity.MyJsBridgeImpl) shadowOf((WebView) ((X5WebView)
                fragment.getIWebView()).getView()).getJavascriptInterface("native");

        // a web page sends only ids
        assertEquals("科学小实验室", payPage(bridge,
                "{\"event\":\"ACTIVE_NATIVE_PAY\",\"entityType\":\"anim\",\"entityId\":203}"));
        assertEquals("小小科学家", payPage(bridge,
                "{\"event\":\"ACTIVE_NATIVE_PAY\",\"entityType\":\"subj\",\"entityId\":402,\"entityIds\":\"402\"}"));
    }

    @Test
    public void aPageFromAnotherSiteGetsNoUserRecordAndNoEvents() throws Exception {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101037");
        // The page is opened with a direct intent carrying url and title extras, skipping the
        // router.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", Urls.apiBase() + "h5/exchange").putExtra("title", "兑换");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebFragment fragment = (WebFragment) page.getSupportFragmentManager().findFragmentByTag("web");
        WebView view = (WebView) ((X5WebView) fragment.getIWebView()).getView();
        WebActivity.MyJsBridgeImpl bridge = (WebActivity.MyJsBridgeImpl) shadowOf(view).getJavascriptInterface("native");
        // On the app's own site the bridge returns user info containing the signed-in phone
        // number.
        assertTrue(bridge.readUserInfo("").contains("13900101037"));

        // the page moves to another site, which calls the same bridge
        shadowOf(view).getWebViewClient().onPageStarted(view, "http://other.example/h5/exchange", null);
        assertNull(bridge.readUserInfo(""));
        bridge.onJsEvent("{\"event\":\"SET_PAGE_STATUS\",\"title\":\"别的网站\"}");
        // Idling ensures any event handling posted to the main looper has run, so the unchanged
        // title shows the event was ignored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("兑换", page.mTitleView.getCenterView().getText().toString());
    }

    /** The name of the order the pay page opened by the event makes. */
    private static String payPage(WebActivity.MyJsBridgeImpl bridge, String event) {
        bridge.onJsEvent(event);
        Intent[] next = new Intent[1];
        MineTestEnv.waitFor("the pay page",
                () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(AppPayActivity.class.getName(), next[0].getComponent().getClassName());
        TextView name = Robolectric.buildActivity(AppPayActivity.class, next[0]).setup().get()
                .findViewById(R.id.order_name_content_tv);
        MineTestEnv.waitFor("the order", () -> name.getText().length() > 0);
        return name.getText().toString();
    }
}
