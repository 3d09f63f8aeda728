/*
 * A Robolectric test that hosts the personal-center fragment in a bare FragmentActivity, holds its
 * profile requests through a proxy HttpManager, destroys the page, and only then answers every
 * held request. The proxy is global through x.Ext and is reset to null in the finally block.
 */
package elsaria.haier.com.elsaria.ui.fragment.main;

import static org.junit.Assert.assertFalse;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.x;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The older personal-center tab: its profile reply can come back after the page is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPersonFragmentTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aProfileReplyAfterThePageIsLeftDoesNotCrash() {
        // the profile requests are held until the page is gone, then answered
        List<Callback.CommonCallback<String>> pending = new ArrayList<>();
        // Every call on the proxy is treated as a request: its second argument is kept as the
        // callback, and null is returned.
        x.Ext.setHttpManager((HttpManager) Proxy.newProxyInstance(HttpManager.class.getClassLoader(),
                new Class<?>[]{HttpManager.class}, (proxy, method, args) -> {
                    pending.add((Callback.CommonCallback<String>) args[1]);
                    return null;
                }));
        try {
            ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
            page.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MainPersonFragment()).commitNow();
            page.pause().stop().destroy();
            // At least one request must have been caught; otherwise the loop below would test
            // nothing.
            assertFalse(pending.isEmpty());
            // Every held reply gets the same successful profile, delivered to a fragment whose
            // page is already destroyed.
            for (Callback.CommonCallback<String> reply : pending) {
                reply.onSuccess("{\"state_code\":400200,\"data\":[{\"nickname\":\"宝宝家长\",\"imgUrl\":\"\"}]}");
            }
        } finally {
            x.Ext.setHttpManager(null);
        }
    }
}
