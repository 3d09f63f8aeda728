package elsaria.haier.com.elsaria.modules;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.allevia.common.Common;
import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.IBizInjector;
import com.quamenia.app.business.constant.Urls;
import com.telvarix.component.basic.app.AppActivity;
import com.telvarix.component.basic.foundation.JsonAdapterImpl;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.route.Router;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import localserver.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the home tabs' tests need of the app's start: the local server, the API pointed at it, the
 * common library, routes, and the business module with a plain injector (nobody logged in).
 */
public final class HomeTestEnv {

    private HomeTestEnv() {
    }

    public static void start() {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer.shared();
        Common.init(app);
        Common.exports.jsonParser = new JsonAdapterImpl();
        Router.init(app);
        Api.config().baseUrl(Urls.apiBase());
        BizComponent.init(app, new IBizInjector() {
            private final Opts mOpts = new Opts();

            @Override
            public boolean checkUserState() {
                return com.quamenia.app.business.manager.UserMgr.getUser().isLogin();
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
     * A field of a page kept package-private for its generated injector (its presenter), read from
     * a test of another package.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(target);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + target.getClass());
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
