/*
 * A Robolectric test that attaches the story fragment to a bare FragmentActivity, lets its first
 * load run, destroys the page, then lets the delayed reload's time pass. It passes if nothing
 * throws.
 */
package elsaria.haier.com.elsaria.ui.fragment.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import elsaria.haier.com.elsaria.modules.HomeTestEnv;

/**
 * The older story tab (picture books): its first load pulls the list down, and the reload runs a
 * second later.
 */
@RunWith(RobolectricTestRunner.class)
public class MainStoryFragmentTest {

    @Test
    public void leavingThePageBeforeTheReloadRunsDoesNotCrash() {
        HomeTestEnv.start();
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        page.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MainStoryFragment()).commitNow();
        // Runs the posted work of the first load, so the one-second reload is queued before the
        // page goes.
        shadowOf(Looper.getMainLooper()).idle();
        page.pause().stop().destroy();
        // Two seconds of looper time is past the one-second reload, so that reload runs against a
        // destroyed page.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }
}
