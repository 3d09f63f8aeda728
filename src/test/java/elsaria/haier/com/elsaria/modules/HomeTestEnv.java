package elsaria.haier.com.elsaria.modules;

import android.app.Application;
import android.os.Looper;

import com.allevia.common.Common;
import com.allevia.common.mgrs.ActivityMgr;
import com.quamenia.app.business.constant.Urls;
import com.telvarix.component.basic.foundation.JsonAdapterImpl;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.route.Router;

import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import localserver.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the home tabs' tests need besides the app's own start (the application class runs AppInit:
 * the business module with the app's injector, user and app records): the local server, the API
 * pointed at it, the common library and routes.
 */
public final class HomeTestEnv {

    private HomeTestEnv() {
    }

    public static void start() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            ApiServer.shared();
        } catch (IOException e) {
            throw new AssertionError("local server", e);
        }
        Common.init(app);
        // a new process has no pages: one that an earlier test of the JVM left open would stay
        // the top page, where the loading dialog of the player's start opens
        ActivityMgr.getInst().removeAll();
        Common.exports.jsonParser = new JsonAdapterImpl();
        Router.init(app);
        Api.config().baseUrl(Urls.apiBase());
        // ButterKnife's clicks pass one at a time until the main loop runs the task that opens
        // its gate again: a test of the same JVM that ended right after a click leaves it closed
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
