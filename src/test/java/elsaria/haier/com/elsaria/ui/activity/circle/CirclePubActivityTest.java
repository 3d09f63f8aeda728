package elsaria.haier.com.elsaria.ui.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.x;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.utils.SpUtils;

/**
 * The post's title as it is typed: symbols are taken out, spaces between words stay. A post the
 * server refuses keeps the page open. A user's profile that comes after their page is left does
 * not crash.
 */
@RunWith(RobolectricTestRunner.class)
public class CirclePubActivityTest {

    @Test
    public void titleKeepsSpacesAndTypingGoesOnAfterARemovedSymbol() {
        CirclePubActivity activity = Robolectric.buildActivity(CirclePubActivity.class).setup().get();
        EditText title = (EditText) activity.findViewById(R.id.et_new_title);
        // one key at a time, at the cursor
        for (char c : "good# day".toCharArray()) {
            title.getText().insert(title.getSelectionStart(), String.valueOf(c));
        }
        assertEquals("good day", title.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPostTheServerRefusesKeepsThePage() {
        // the publish request is held, then answered with a refusal
        List<Callback.CommonCallback<String>> pending = new ArrayList<>();
        x.Ext.setHttpManager((HttpManager) Proxy.newProxyInstance(HttpManager.class.getClassLoader(),
                new Class<?>[]{HttpManager.class}, (proxy, method, args) -> {
                    pending.add((Callback.CommonCallback<String>) args[1]);
                    return null;
                }));
        try {
            SpUtils.getInstance().put("TOKEN", "abc");
            CirclePubActivity activity = Robolectric.buildActivity(CirclePubActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_new_title)).setText("good day");
            ((EditText) activity.findViewById(R.id.rich_text)).setText("a walk in the park");
            activity.findViewById(R.id.title_bar_right_tv).performClick();
            assertEquals(1, pending.size());
            pending.get(0).onSuccess("{\"state_code\":400500,\"state_msg\":\"token invalid\",\"result_num\":302,\"data\":[]}");
            assertFalse(activity.isFinishing());
        } finally {
            x.Ext.setHttpManager(null);
            SpUtils.getInstance().remove("TOKEN");
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aProfileReplyAfterTheOwnerPageIsLeftDoesNotCrash() {
        // the profile request is held until the page is gone, then answered
        List<Callback.CommonCallback<String>> pending = new ArrayList<>();
        x.Ext.setHttpManager((HttpManager) Proxy.newProxyInstance(HttpManager.class.getClassLoader(),
                new Class<?>[]{HttpManager.class}, (proxy, method, args) -> {
                    pending.add((Callback.CommonCallback<String>) args[1]);
                    return null;
                }));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleOwnerActivity.class).putExtra("id", 7);
            Robolectric.buildActivity(CircleOwnerActivity.class, intent).setup().pause().stop().destroy();
            assertEquals(1, pending.size());
            pending.get(0).onSuccess("{\"state_code\":400200,\"data\":[{\"userId\":7,\"nickname\":\"宝宝家长\",\"imgUrl\":\"\",\"followCount\":3,\"isFollow\":0}]}");
        } finally {
            x.Ext.setHttpManager(null);
        }
    }
}
