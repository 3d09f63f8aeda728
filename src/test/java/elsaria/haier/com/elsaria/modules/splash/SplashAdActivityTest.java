/*
 * Robolectric tests of where the splash screen goes next. Each test seeds key-value storage and
 * builds SplashAdActivity. It then checks which activity was started, what was left in
 * Values.sSplashBannerData, and that the splash finishes. setUp clears that static before every
 * test, so a banner left by one test cannot satisfy another's assertions. The KEY_LOGIN_SHOWN1
 * flag decides whether the next screen is the main page or the login page.
 */
package elsaria.haier.com.elsaria.modules.splash;

import android.content.Intent;
import android.os.Looper;

import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.util.KvUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.HomeTestEnv;
import elsaria.haier.com.elsaria.modules.main.HaierMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    @Before
    public void setUp() {
        HomeTestEnv.start();
        Values.sSplashBannerData = null;
    }

    @Test
    public void tappingTheCachedAdOpensTheMainPageWithIt() {
        // With the login flag already set, the screen after the ad is expected to be the main
        // page, not login.
        KvUtil.putBool("KEY_LOGIN_SHOWN1", true);
        BannerBean ad = new BannerBean();
        ad.id = "861";
        ad.imgUrl = "http://127.0.0.1/img/ad.png";
        ad.url = "quamenia://app/story/page/cover?id=106";
        // The cached banner under KEY_SPLASH_AD is the one the splash must hand on; its id 861 is
        // compared with Values.sSplashBannerData after the tap.
        KvUtil.putObj("KEY_SPLASH_AD", ad);

        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        splash.findViewById(R.id.splash_ad_iv).performClick();
        // ButterKnife's click debouncing re-enables clicks on the next main-loop pass
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity removes the recorded intent, so it can be read only once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HaierMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("861", Values.sSplashBannerData.id);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutAnAdTheNextPageOpensAtOnceAndTheFirstStartGoesToLogin() {
        KvUtil.remove("KEY_SPLASH_AD");
        KvUtil.putBool("KEY_LOGIN_SHOWN1", true);
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        // Without a cached ad, setup alone is enough for the splash to finish, with no click, and
        // no banner is handed on.
        assertTrue(splash.isFinishing());
        assertNull(Values.sSplashBannerData);

        // first start: login never shown, nobody logged in
        KvUtil.putBool("KEY_LOGIN_SHOWN1", false);
        SplashAdActivity first = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        Intent next = shadowOf(first).getNextStartedActivity();
        // Either a URI whose data contains "login" or an explicit class whose name contains
        // LoginActivity counts as opening login.
        assertTrue(next.getComponent() == null
                ? String.valueOf(next.getData()).contains("login")
                : next.getComponent().getClassName().contains("LoginActivity"));
        assertSame(true, first.isFinishing());
    }
}
