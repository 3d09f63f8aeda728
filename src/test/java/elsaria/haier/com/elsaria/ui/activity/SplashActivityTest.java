package elsaria.haier.com.elsaria.ui.activity;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import elsaria.haier.com.elsaria.modules.HomeTestEnv;

/**
 * The older splash: a second after it opens it asks for its ad, then goes on to the main page.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void leftInItsFirstSecondItOpensNoMainPage() throws InterruptedException {
        HomeTestEnv.start();
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // past the second, with time for an ad request's answer to come back
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
