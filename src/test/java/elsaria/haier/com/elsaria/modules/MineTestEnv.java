package elsaria.haier.com.elsaria.modules;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.IBizInjector;
import com.quamenia.app.business.common.beans.AppInfo;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.login.beans.LoginResultBean;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.AudioOpts;
import com.quamenia.app.business.util.KvUtil;
import com.telvarix.component.basic.app.AppActivity;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import elsaria.haier.com.elsaria.common.DefaultBuyHandlerImpl;
import localserver.ApiServer;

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
        HomeTestEnv.start();
        Application app = RuntimeEnvironment.getApplication();
        try {
            sServer = ApiServer.shared();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        UserMgr.init();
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
        // no channel is written into builds here (the channel reader answers null): the default one
        AppInfo info = new AppInfo();
        info.setChannel(AppMgr.DEF_CHANNEL);
        KvUtil.putObj(AppMgr.KEY_APP, info);
        AppMgr.init(app);
        HiAudioMgr.init(app, new AudioOpts());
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
     * Taps a view the way a user would: bound clicks take one tap a main-loop pass, so the pass
     * runs first.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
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

    /** See HomeTestEnv.waitFor. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        HomeTestEnv.waitFor(what, condition);
    }
}
