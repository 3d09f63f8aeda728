package elsaria.haier.com.elsaria.modules;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.allevia.common.Common;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.IBizInjector;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.login.beans.LoginResultBean;
import com.telvarix.component.basic.app.AppActivity;
import com.telvarix.component.basic.foundation.JsonAdapterImpl;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.route.Router;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import elsaria.haier.com.elsaria.common.DefaultBuyHandlerImpl;
import localserver.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the mine part's tests need of the app's start: the local server, the API pointed at it,
 * the common library, routes, users and the business module with an injector that asks UserMgr
 * whether someone is signed in and buys through DefaultBuyHandlerImpl; and a user signed in by
 * phone code on the server.
 */
public final class MineTestEnv {

    public static ApiServer sServer;

    private MineTestEnv() {
    }

    public static void start() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            sServer = ApiServer.shared();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Common.init(app);
        Common.exports.jsonParser = new JsonAdapterImpl();
        Router.init(app);
        Api.config().baseUrl(Urls.apiBase());
        UserMgr.init();
        AppMgr.init(app);
        BizComponent.init(app, new IBizInjector() {
            private final Opts mOpts = new Opts();

            {
                mOpts.buyHandlerMapper = opts -> new DefaultBuyHandlerImpl();
            }

            @Override
            public boolean checkUserState() {
                return UserMgr.getUser().isLogin();
            }

            @Override
            public Opts getOpts() {
                return mOpts;
            }

            @Override
            public View addViewOnViewInit(AppActivity activity) {
                return null;
            }

            @Override
            public void onEvent(String event, JSONObject jsonObject) {
            }

            @Override
            public boolean route(Context context, String url) {
                return false;
            }
        });
    }

    /**
     * Signs a new user in with the code the server issued for mobile, as the phone login does.
     */
    public static void signIn(String mobile) {
        String id = http("POST", "getLoginVerifyCode", "mobile=" + mobile)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("verify_code_id").getAsString();
        JsonObject ok = http("POST", "registnew", "mobile=" + mobile + "&verify_code_id=" + id
                + "&verify_code=" + sServer.issuedCode(id) + "&regist_source=1");
        LoginResultBean bean = new Gson().fromJson(ok.getAsJsonArray("data").get(0), LoginResultBean.class);
        UserMgr.getUser().updateUseLoginResultBean(bean).flush();
    }

    /**
     * A call to the server as the signed-in user (form fields in form, or null), its answer.
     */
    public static JsonObject http(String method, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Urls.apiBase() + path).openConnection();
            c.setRequestMethod(method);
            String token = UserMgr.getUser() == null ? "" : UserMgr.getUser().getToken();
            c.setRequestProperty("Authorization", token);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    b.write(buf, 0, n);
                }
            }
            return new JsonParser().parse(b.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(path, e);
        }
    }

    /**
     * The fragment of that class a page shows (in its pager too), or null.
     */
    public static <T> T fragment(android.support.v4.app.FragmentActivity page, Class<T> type) {
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Runs the main looper (its clock too) until the condition holds, as answers of the local
     * server come back on other threads; fails after ten seconds.
     */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }
}
