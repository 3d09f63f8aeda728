package com.telvarix.component.basic.route;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvarix.component.basic.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (AppApplication) sets up the router; a path then opens its @Route page with the
 * extras the caller chained.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class RouterTest {

    @Test
    public void openNavReachesRoutePage() {
        Router.openNav("/test/page/route")
              .withInt("id", 7)
              .navigation(RuntimeEnvironment.getApplication());
        // the app's route interceptors run on ARouter's own thread before the page starts
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ignored) {
                }
            }
        }
        assertNotNull(started);
        assertEquals(RoutePage.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("id", 0));

        // a fragment route gives the fragment with its arguments
        Object fragment = Router.fragmentNav("/test/fragment/route").withInt("type", 2).navigation();
        assertEquals(RouteFragment.class, fragment.getClass());
        assertEquals(2, ((RouteFragment) fragment).getArguments().getInt("type"));
    }

    @Route(path = "/test/fragment/route")
    public static class RouteFragment extends Fragment {
    }

    @Route(path = "/test/page/route")
    public static class RoutePage extends Activity {
    }
}
