package elsaria.haier.com.elsaria;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quamenia.app.business.download.service.DownloadService;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.player.AudioService;
import com.telvarix.component.basic.foundation.api.Api;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.collect.CollectIndexActivity;
import elsaria.haier.com.elsaria.modules.home.audio.HomeAudioFragment;
import elsaria.haier.com.elsaria.modules.home.tech.HomeTechFragment;
import elsaria.haier.com.elsaria.modules.home.video.HomeVideoFragment;
import elsaria.haier.com.elsaria.modules.login.login.LoginActivity;
import elsaria.haier.com.elsaria.modules.main.HaierMainActivity;
import elsaria.haier.com.elsaria.modules.mine.PersonalFragment;
import elsaria.haier.com.elsaria.modules.splash.SplashAdActivity;
import localserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, as the README's start command runs it: the manifest's launcher through the
 * application class, the splash, the first-start login page (skipped), then the main page and its
 * tabs, on the local server. The start test prints what the main page shows and saves it as
 * target/start-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        // up before the application starts, so the app's API setting points at it
        ApiServer.shared();
    }

    private final List<ActivityController<? extends Activity>> mPages = new ArrayList<>();

    /**
     * The pages end as the process would end them (the main page's onDestroy clears its alive flag).
     */
    @After
    public void finishPages() {
        for (int i = mPages.size() - 1; i >= 0; i--) {
            mPages.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void launcherLandsOnTheMainPageWithTheStoryLists() throws Exception {
        HaierMainActivity main = start();
        // the server's first module (its subject albums)
        waitFor("the story tab's lists", () -> texts(page(main)).contains("精选专题"));

        String shown = String.join("\n", texts(main.getWindow().getDecorView()));
        System.out.println("---- the main page shows ----\n" + shown + "\n----");
        File png = screenshot(main, "start-main.png");
        System.out.println("screenshot: " + png.getAbsolutePath());

        assertTrue(current(main) instanceof HomeAudioFragment);
        // what the application's start set up: the API on the server of the setting, with the
        // build's channel (none written: the default one), the download and audio services
        assertEquals(ApiServer.shared().baseUrl(), Api.config().getBaseUrl());
        assertEquals(AppMgr.DEF_CHANNEL, Api.config().getHeaders().get("Channel"));
        List<String> services = new ArrayList<>();
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            services.add(s.getComponent().getClassName());
        }
        assertTrue(services.toString(), services.contains(DownloadService.class.getName())
                && services.contains(AudioService.class.getName()));
        // the default search word of the story tab (search/keys) in the head
        assertTrue(shown, shown.contains("精选专题") && shown.contains("恐龙"));
    }

    @Test
    public void launcherClosesOnceTheSplashIsOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity landing = build(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(SplashAdActivity.class.getName(), next(app).getComponent().getClassName());
        // not left blank under the splash and the main page, for Back to show
        assertTrue(landing.isFinishing());
    }

    @Test
    public void animationTabOpensFromTheTabBar() throws Exception {
        HaierMainActivity main = start();
        tapTab(main, "动画");
        assertTrue(current(main) instanceof HomeVideoFragment);
        waitFor("the animation tab's videos", () -> texts(page(main)).contains("交通工具总动员"));
    }

    @Test
    public void experimentTabOpensFromTheTabBar() throws Exception {
        HaierMainActivity main = start();
        tapTab(main, "小实验");
        assertTrue(current(main) instanceof HomeTechFragment);
        waitFor("the experiment packs", () -> texts(page(main)).contains("神奇的水"));
    }

    @Test
    public void mineTabOpensFromTheTabBar() throws Exception {
        HaierMainActivity main = start();
        tapTab(main, "我的");
        assertTrue(current(main) instanceof PersonalFragment);
        // nobody is logged in: the page invites to log in; the search head is hidden on this tab
        waitFor("the personal page", () -> texts(page(main)).contains("请登录"));
        assertEquals(View.GONE, main.findViewById(R.id.head_cl).getVisibility());
    }

    @Test
    public void storyTabOpensFromTheTabBar() throws Exception {
        HaierMainActivity main = start();
        tapTab(main, "小实验");
        tapTab(main, "故事");
        assertTrue(current(main) instanceof HomeAudioFragment);
        waitFor("the story tab's lists", () -> texts(page(main)).contains("精选专题"));
    }

    @Test
    public void favouritesOfTheMenuOpenTheLoginPageWhenSignedOut() throws Exception {
        HaierMainActivity main = start();
        // a login-only entry: the login page while nobody is signed in, then its own page
        assertEquals(LoginActivity.class.getName(), tapMenu(main, "我的收藏").getComponent().getClassName());
        MineTestEnv.sServer = ApiServer.shared();
        MineTestEnv.signIn("13900120001");
        assertEquals(CollectIndexActivity.class.getName(), tapMenu(main, "我的收藏").getComponent().getClassName());
    }

    /**
     * Opens the main page's menu, taps its entry of that name; the page started.
     */
    private static Intent tapMenu(HaierMainActivity main, String name) {
        Application app = RuntimeEnvironment.getApplication();
        waitFor("the menu", () -> {
            main.findViewById(R.id.home_option_view).performClick();
            PopupWindow menu = shadowOf(app).getLatestPopupWindow();
            return menu != null && menu.isShowing() && texts(menu.getContentView()).contains(name);
        });
        // pages asked for before the tap (the main page's permission request)
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        RecyclerView items = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.content_rv);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (texts(items.getChildAt(i)).contains(name)) {
                items.getChildAt(i).performClick();
                return next(app);
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /**
     * Launcher, splash ad, first-start login page (its "look around first" button), main page.
     */
    private HaierMainActivity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof HaierBroApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        build(launch);

        Activity splash = build(next(app));
        assertTrue(splash instanceof SplashAdActivity);

        Activity login = build(next(app));
        assertTrue(login instanceof LoginActivity);
        login.findViewById(R.id.hang_tv).performClick();

        Activity main = build(next(app));
        assertTrue(main instanceof HaierMainActivity);
        waitFor("the main page's tabs", () -> ((ViewGroup) main.findViewById(R.id.bottom_ll)).getChildCount() == 4);
        return (HaierMainActivity) main;
    }

    @SuppressWarnings("unchecked")
    private Activity build(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> page = Robolectric.buildActivity(type, intent);
        mPages.add(page);
        return page.setup().get();
    }

    /**
     * The next page started (route starts pass interceptors on the router's own thread).
     */
    private static Intent next(Application app) {
        Intent[] next = new Intent[1];
        waitFor("the next page", () -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    /**
     * Runs the main looper (its clock too) until the condition holds, as the server's answers
     * come back on other threads; fails after ten seconds.
     */
    private static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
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

    private static void tapTab(HaierMainActivity main, String name) {
        ViewGroup bar = main.findViewById(R.id.bottom_ll);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View item = bar.getChildAt(i);
            if (texts(item).contains(name)) {
                item.performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + name + " in " + texts(bar));
    }

    private static Fragment current(HaierMainActivity main) {
        // the tag FragmentPagerAdapter gives the page at a position
        ViewPager pager = main.findViewById(R.id.content_vp);
        return main.getSupportFragmentManager()
                   .findFragmentByTag("android:switcher:" + R.id.content_vp + ":" + pager.getCurrentItem());
    }

    private static View page(HaierMainActivity main) {
        Fragment f = current(main);
        return f == null ? new View(main) : f.getView();
    }

    /**
     * The texts a user sees in a view tree, in layout order.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // on the screen: shown and not scrolled or paged out of sight
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
