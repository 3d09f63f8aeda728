package elsaria.haier.com.elsaria.modules;

import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.login.beans.LoginResultBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import localserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the mine part's tests need besides the app's own start (the business module with the app's
 * injector, user and app records, the player): HomeTestEnv, and a user signed in by phone code on
 * the server.
 */
public final class MineTestEnv {

    public static ApiServer sServer;

    private MineTestEnv() {
    }

    public static void start() {
        HomeTestEnv.start();
        try {
            sServer = ApiServer.shared();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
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
     * My comment on story playId, answered by other; signed in as me again. Returns its id.
     */
    public static int commentRepliedTo(String me, String other, int playId, String words, String reply) {
        signIn(me);
        int comment = http("POST", "comment_v2/add", "type=5&playId=" + playId + "&parentId=0&content=" + words)
                .getAsJsonObject("data").get("id").getAsInt();
        signIn(other);
        http("POST", "comment_v2/add", "type=5&playId=" + playId + "&parentId=" + comment + "&content=" + reply);
        signIn(me);
        return comment;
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
