/*
 * Robolectric tests of the circle screens, in which a dynamic proxy stands in for the xUtils
 * HttpManager, so every request a screen sends is caught with its callback and left unanswered.
 * Each case answers those callbacks itself, sometimes after the activity has been destroyed.
 * Because the proxy is installed globally through x.Ext, each case installs it with holdRequests
 * before building the activity, so the startup requests are caught too. Each case puts null back
 * in its finally block, so the proxy does not stay in place for later tests.
 */
package elsaria.haier.com.elsaria.ui.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.utils.SpUtils;

/**
 * The circle screens: the post's title as it is typed (symbols are taken out, spaces between
 * words stay), a post the server refuses keeps the page, a user's profile that comes after their
 * page is left changes nothing, and one circle's page with its header and paged posts.
 */
@RunWith(RobolectricTestRunner.class)
public class CirclePubActivityTest {

    @Test
    public void titleKeepsSpacesAndTypingGoesOnAfterARemovedSymbol() {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // text listeners are attached before any key is typed.
        CirclePubActivity activity = Robolectric.buildActivity(CirclePubActivity.class).setup().get();
        EditText title = (EditText) activity.findViewById(R.id.et_new_title);
        // one key at a time, at the cursor
        for (char c : "good# day".toCharArray()) {
            // Each character goes in at the current selection start, so if the screen strips a
            // character and moves the cursor, the next ones land wherever the cursor now is:
            // "good#" must shrink back to "good", and " day" must follow it to give "good day".
            title.getText().insert(title.getSelectionStart(), String.valueOf(c));
        }
        assertEquals("good day", title.getText().toString());
    }

    @Test
    public void aPostTheServerRefusesKeepsThePage() {
        List<Callback.CommonCallback<String>> replies = new ArrayList<>();
        // Only the callbacks matter here, so the captured request parameters go into a list that
        // is thrown away.
        holdRequests(new ArrayList<>(), replies);
        try {
            // A token is stored before the publish click and removed in the finally block, so it
            // cannot reach other cases sharing the same SpUtils store.
            SpUtils.getInstance().put("TOKEN", "abc");
            CirclePubActivity activity = Robolectric.buildActivity(CirclePubActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_new_title)).setText("good day");
            ((EditText) activity.findViewById(R.id.rich_text)).setText("a walk in the park");
            activity.findViewById(R.id.title_bar_right_tv).performClick();
            // Exactly one held callback means opening the screen sent nothing and the right-hand
            // title-bar tap sent one request, so index 0 is the publish reply.
            assertEquals(1, replies.size());
            // The reply is well-formed JSON but carries the non-success state 400500; the page
            // must stay open rather than finish as if the post had gone through.
            replies.get(0).onSuccess("{\"state_code\":400500,\"state_msg\":\"token invalid\",\"result_num\":302,\"data\":[]}");
            assertFalse(activity.isFinishing());
        } finally {
            x.Ext.setHttpManager(null);
            SpUtils.getInstance().remove("TOKEN");
        }
    }

    @Test
    public void aProfileReplyAfterTheOwnerPageIsLeftDoesNotCrash() {
        List<Callback.CommonCallback<String>> replies = new ArrayList<>();
        holdRequests(new ArrayList<>(), replies);
        try {
            // The owner page gets its id as an int extra, unlike the detail page, which gets a
            // String.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleOwnerActivity.class).putExtra("id", 7);
            Robolectric.buildActivity(CircleOwnerActivity.class, intent).setup().pause().stop().destroy();
            // Opening the owner page sends exactly one request. It is answered only after
            // destroy(), and the case passes as long as onSuccess does not throw.
            assertEquals(1, replies.size());
            replies.get(0).onSuccess("{\"state_code\":400200,\"data\":[{\"userId\":7,\"nickname\":\"宝宝家长\",\"imgUrl\":\"\",\"followCount\":3,\"isFollow\":0}]}");
        } finally {
            x.Ext.setHttpManager(null);
        }
    }

    @Test
    public void aSecondPullUpWhileAPageIsLoadingAsksForNoPageAgain() {
        List<RequestParams> requests = new ArrayList<>();
        List<Callback.CommonCallback<String>> replies = new ArrayList<>();
        holdRequests(requests, replies);
        try {
            CircleDetailActivity activity = startCircle().get();
            // The proxy appends to requests and replies in step, so the index of the first
            // post/list request in requests is also the index of its callback in replies.
            // Answering it with one post completes page 1.
            replies.get(requests.indexOf(postList(requests).get(0))).onSuccess(
                    "{\"state_code\":400200,\"data\":[{\"id\":1,\"title\":\"first\"}]}");
            View list = activity.findViewById(R.id.circle_detail_refreshlayout);
            pullUp(list);
            // The second pull-up comes while the page-2 request is still unanswered, because
            // nothing answers it.
            pullUp(list);
            List<String> pages = new ArrayList<>();
            for (RequestParams params : postList(requests)) {
                pages.add(params.getStringParameter("pageNo"));
            }
            // The pageNo values of every post/list request, in sending order, must be just 1 and
            // 2. A third entry would mean the second pull-up asked for another page.
            assertEquals("[1, 2]", pages.toString());
        } finally {
            x.Ext.setHttpManager(null);
        }
    }

    @Test
    public void aCircleReplyAfterThePageIsLeftDoesNotCrash() {
        List<RequestParams> requests = new ArrayList<>();
        List<Callback.CommonCallback<String>> replies = new ArrayList<>();
        holdRequests(requests, replies);
        try {
            // The page is torn down first, and only then is each held group/detail request
            // answered, with a full circle header.
            startCircle().pause().stop().destroy();
            for (int i = 0; i < requests.size(); i++) {
                if (requests.get(i).getUri().endsWith("group/detail")) {
                    replies.get(i).onSuccess("{\"state_code\":400200,\"data\":[{\"id\":7,\"name\":\"小实验\","
                            + "\"intro\":\"动手\",\"coverUrl\":\"http://127.0.0.1/cover.png\",\"isFollow\":0}]}");
                }
            }
        } finally {
            x.Ext.setHttpManager(null);
        }
    }

    @Test
    public void leavingThePageDuringTheFirstLoadTakesItsWaitDialogAlong() {
        holdRequests(new ArrayList<>(), new ArrayList<>());
        try {
            // None of the held requests is answered, so the first load never finishes. After
            // destroy, the last AlertDialog Robolectric saw must no longer be showing.
            startCircle().pause().stop().destroy();
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            x.Ext.setHttpManager(null);
        }
    }

    /** The xUtils requests are kept, unanswered, until the case answers them. */
    @SuppressWarnings("unchecked")
    private static void holdRequests(List<RequestParams> requests, List<Callback.CommonCallback<String>> replies) {
        // Every call on the proxy, whatever the method, is treated as a request. Its first
        // argument is kept as RequestParams and its second as the String callback, and null is
        // returned in place of the usual handle, so nothing is ever sent.
        x.Ext.setHttpManager((HttpManager) Proxy.newProxyInstance(HttpManager.class.getClassLoader(),
                new Class<?>[]{HttpManager.class}, (proxy, method, args) -> {
                    requests.add((RequestParams) args[0]);
                    replies.add((Callback.CommonCallback<String>) args[1]);
                    return null;
                }));
    }

    private static ActivityController<CircleDetailActivity> startCircle() {
        // The detail page reads its circle id as the String "7", given without a target component
        // because buildActivity supplies the class.
        Intent intent = new Intent().putExtra("id", "7");
        return Robolectric.buildActivity(CircleDetailActivity.class, intent).setup();
    }

    /**
     * Keeps only the requests whose URI ends in post/list, in the order they were sent, so earlier
     * pages come first.
     */
    private static List<RequestParams> postList(List<RequestParams> requests) {
        List<RequestParams> pages = new ArrayList<>();
        for (RequestParams params : requests) {
            if (params.getUri().endsWith("post/list")) {
                pages.add(params);
            }
        }
        return pages;
    }

    /** A finger drags the list up far past its end and lets go. */
    private static void pullUp(View view) {
        // All four events share one timestamp. y runs 400, 200, 0, -200: the finger goes down at
        // 400, moves up twice, and lifts at -200, which is 600 px above where it started. Each
        // event is recycled once it has been dispatched.
        long t = SystemClock.uptimeMillis();
        float y = 400;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(t, t, action, 100, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            y -= 200;
        }
    }
}
