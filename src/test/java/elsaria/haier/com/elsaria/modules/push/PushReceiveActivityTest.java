/*
 * Opens the push receiver activity with two intent bodies and follows where it sends the user. A
 * readable message whose body.custom holds a route starts the main activity carrying that route. A
 * body that is not a message leads to the splash page instead. Both receiver activities must be
 * finishing after the hand-off.
 */
package elsaria.haier.com.elsaria.modules.push;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quamenia.app.business.constant.Values;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import elsaria.haier.com.elsaria.modules.main.HaierMainActivity;
import elsaria.haier.com.elsaria.modules.splash.SplashAdActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushReceiveActivityTest {

    @Test
    public void aTappedPushOpensTheMainPageWithItsRouteOrTheSplashWhenItCantBeRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Values.sMainAlive is static and shared by all tests in the process, so it is set to
        // false explicitly and does not depend on what an earlier test left there.
        Values.sMainAlive = false;
        String body = "{\"body\":{\"title\":\"新故事\",\"custom\":\"quamenia://app/story/page/cover?id=101\"}}";
        PushReceiveActivity push = Robolectric.buildActivity(PushReceiveActivity.class,
                new Intent(app, PushReceiveActivity.class).putExtra("body", body)).setup().get();
        // Runs the main looper's queued tasks, so any work the receiver queued has finished before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The start is read from the application's shadow rather than the push activity's.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(HaierMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("quamenia://app/story/page/cover?id=101", main.getStringExtra("KEY_ITEM_URL"));
        assertTrue(push.isFinishing());

        // a body that is no message: the app starts as from the launcher
        PushReceiveActivity broken = Robolectric.buildActivity(PushReceiveActivity.class,
                new Intent(app, PushReceiveActivity.class).putExtra("body", "[]")).setup().get();
        Intent splash = null;
        // Polls up to 100 times: each round advances the main looper by 100 ms and then sleeps 10
        // ms. If no start arrives, splash stays null and the assertion below fails.
        for (int i = 0; i < 100 && splash == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            splash = shadowOf(app).getNextStartedActivity();
            // the route passes the router's interceptors on its own thread
            Thread.sleep(10);
        }
        assertEquals(SplashAdActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(broken.isFinishing());
    }
}
