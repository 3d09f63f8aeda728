package elsaria.haier.com.elsaria.modules;

import android.app.Application;

import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.manager.UserMgr;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import elsaria.haier.com.elsaria.AppBizInjector;
import elsaria.haier.com.elsaria.modules.login.LoginRepository;
import localserver.ApiServer;

/**
 * What the comment, search, login and voice tests need of the app's start: HomeTestEnv's, plus
 * the app and user records (AppMgr, UserMgr), and a user signed in through the app's phone login.
 */
public final class SocialTestEnv {

    private SocialTestEnv() {
    }

    public static void start() {
        HomeTestEnv.start();
        Application app = RuntimeEnvironment.getApplication();
        AppMgr.init(app);
        UserMgr.init();
        // the app's own injector: the login check reads the user record the login below fills
        BizComponent.init(app, new AppBizInjector(BizComponent.getOpts()));
    }

    /**
     * Signs in with the code the local server issues for this mobile, as the phone login page
     * does (LoginRepository, then the user record).
     */
    public static void login(String mobile) throws Exception {
        LoginRepository repo = new LoginRepository();
        AtomicReference<String> codeId = new AtomicReference<>();
        repo.getLoginVerifyCode(mobile).subscribe(codeId::set);
        HomeTestEnv.waitFor("a verification code", () -> codeId.get() != null);
        String code = ApiServer.shared().issuedCode(codeId.get());
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        repo.loginByVerifyCode(mobile, codeId.get(), code).subscribe(bean -> {
            UserMgr.getUser().updateUseLoginResultBean(bean).flush();
            done.set(true);
        });
        HomeTestEnv.waitFor("the login", done::get);
    }

    /** A field of the page under test that the test cannot reach by name (private state). */
    public static Object field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException ignore) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
