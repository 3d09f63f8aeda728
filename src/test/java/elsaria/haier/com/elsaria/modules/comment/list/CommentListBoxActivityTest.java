/*
 * Drives the comment pages end to end against the local test server: the list page, the replies
 * page and the voice input. Each test starts the social test environment, signs in, opens the list
 * page for one item and waits until its comments have loaded before acting. The `open` and
 * `listed` helpers open that page and find a comment in its presenter's paged rows by decoded
 * text. Private fields are read by name through `SocialTestEnv.field`, so renaming
 * `mCommentListView`, `mCommentStatus`, `mCommentInputMvpView`, `mVoiceInputView` or
 * `mMediaRecordMgr` breaks these tests.
 */
package elsaria.haier.com.elsaria.modules.comment.list;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quamenia.app.business.adapter.AdapterModel;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.model.comment.bean.CommentStatus;
import com.quamenia.app.business.util.EmojiUutil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.HomeTestEnv;
import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.SocialTestEnv;
import elsaria.haier.com.elsaria.modules.comment.media.MediaRecordMgr;
import elsaria.haier.com.elsaria.modules.comment.sub.CommentSubBoxActivity;
import elsaria.haier.com.elsaria.modules.comment.sub.CommentSubFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentListBoxActivityTest {

    /**
     * Builds level-1 comment params for the item with type "5", passes them under the extra key
     * "KEY_COMMENT_PARAMS", and runs a full activity lifecycle through `setup()`. Each call makes
     * a new activity instance, which is how the tests model a fresh visit.
     */
    private static CommentListBoxActivity open(int storyId) {
        CommentParams params = CommentParams.makeLevel1CommentParams(storyId, "5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListBoxActivity.class)
                .putExtra("KEY_COMMENT_PARAMS", params);
        return Robolectric.buildActivity(CommentListBoxActivity.class, intent).setup().get();
    }

    /** The comment whose text is this, in the page's list; null when absent. */
    private static Callable<CommentBean> listed(CommentListBoxActivity page, String text) {
        // The lookup runs only when the callable is called, so `waitFor` can poll it repeatedly
        // against the presenter's current rows. It returns the first match, and it skips rows
        // whose data is not a `CommentBean`, such as headers.
        return () -> {
            CommentListMvpView list = (CommentListMvpView) SocialTestEnv.field(page, "mCommentListView");
            List<AdapterModel> rows = list.getPresenter().getPagedDatas();
            for (AdapterModel row : rows) {
                Object data = row.getData();
                // Contents are stored in the non-lossy ASCII escaped form, so they are decoded
                // before being compared with the plain text the test typed.
                if (data instanceof CommentBean && text.equals(EmojiUutil.decodeFromNonLossyAscii(((CommentBean) data).getContent()))) {
                    return (CommentBean) data;
                }
            }
            return null;
        };
    }

    @Test
    public void aPostedCommentIsListedAgainOnANewVisit() throws Exception {
        SocialTestEnv.start();
        SocialTestEnv.login("13800004321");
        CommentListBoxActivity page = open(101);
        // Typing before the first load finishes could let the loaded page replace the list the new
        // comment is expected in.
        HomeTestEnv.waitFor("the comments loaded", () -> ((CommentStatus) SocialTestEnv.field(
                SocialTestEnv.field(page, "mCommentListView"), "mCommentStatus")).isCommentLoaded());

        ((EditText) page.findViewById(R.id.text_input_et)).setText("小熊真勇敢");
        // Clicking while the button is still disabled would do nothing, so the test waits until
        // the typed text has enabled it.
        HomeTestEnv.waitFor("send enabled", () -> page.findViewById(R.id.send_tv).isEnabled());
        page.findViewById(R.id.send_tv).performClick();
        HomeTestEnv.waitFor("the new comment on top", () -> listed(page, "小熊真勇敢").call() != null);
        // A successful send clears the input box.
        assertEquals("", ((EditText) page.findViewById(R.id.text_input_et)).getText().toString());

        // A second page for the same item rebuilds its list from what the server returns, not from
        // the first page's local rows.
        CommentListBoxActivity again = open(101);
        HomeTestEnv.waitFor("the comment from the server", () -> listed(again, "小熊真勇敢").call() != null);
        // A positive id is what the test accepts as the comment having come back from the server.
        assertTrue(listed(again, "小熊真勇敢").call().getId() > 0);
    }

    @Test
    public void aReplyJoinsItsCommentAndTheAuthorDeletesIt() throws Exception {
        SocialTestEnv.start();
        SocialTestEnv.login("13800005678");
        CommentListBoxActivity page = open(102);
        HomeTestEnv.waitFor("the comments loaded", () -> ((CommentStatus) SocialTestEnv.field(
                SocialTestEnv.field(page, "mCommentListView"), "mCommentStatus")).isCommentLoaded());
        ((EditText) page.findViewById(R.id.text_input_et)).setText("晚安月亮");
        page.findViewById(R.id.send_tv).performClick();
        HomeTestEnv.waitFor("the comment", () -> listed(page, "晚安月亮").call() != null);
        CommentBean comment = listed(page, "晚安月亮").call();

        // the replies page: its input answers the comment itself
        CommentParams params = CommentParams.makeLevel2CommentParams(comment.getId());
        // The level-2 params carry only the comment id, so the item id and type are set to match
        // the list page the comment was posted on.
        params.itemId = 102;
        params.itemType = "5";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentSubBoxActivity.class)
                .putExtra("KEY_COMMENT_PARAMS", params);
        CommentSubBoxActivity sub = Robolectric.buildActivity(CommentSubBoxActivity.class, intent).setup().get();
        // If several fragments match, the last `CommentSubFragment` in the manager wins. If none
        // is attached, this stays null and the wait below fails with an exception.
        CommentSubFragment replies = null;
        for (android.support.v4.app.Fragment f : sub.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentSubFragment) {
                replies = (CommentSubFragment) f;
            }
        }
        // A final copy is needed because `replies` is reassigned in the loop and lambdas can only
        // capture effectively final locals.
        CommentSubFragment subPage = replies;
        // Both conditions are needed: the presenter must hold the parent comment before the reply
        // can be attached to it, and the list must have loaded.
        HomeTestEnv.waitFor("the replies loaded", () -> subPage.getPresenter().getComment() != null
                && ((CommentStatus) SocialTestEnv.field(SocialTestEnv.field(subPage, "mCommentListView"),
                "mCommentStatus")).isCommentLoaded());
        ((EditText) subPage.getView().findViewById(R.id.text_input_et)).setText("也祝你晚安");
        subPage.getView().findViewById(R.id.send_tv).performClick();
        // The parent's child count going from 0 to 1 shows that the reply was joined to it.
        HomeTestEnv.waitFor("the reply", () -> subPage.getPresenter().getComment().getChild() == 1);
        assertEquals(comment.getId(), subPage.getPresenter().getComment().getList().get(0).getParentId());

        // the author deletes the comment from the list; the server no longer has it
        CommentListMvpView list = (CommentListMvpView) SocialTestEnv.field(page, "mCommentListView");
        // The delete is called on the presenter directly, without going through the page's menu,
        // and the row then leaves the list.
        list.getPresenter().deleteComment(comment);
        HomeTestEnv.waitFor("the comment gone", () -> listed(page, "晚安月亮").call() == null);
        CommentListBoxActivity again = open(102);
        HomeTestEnv.waitFor("the comments loaded", () -> ((CommentStatus) SocialTestEnv.field(
                SocialTestEnv.field(again, "mCommentListView"), "mCommentStatus")).isCommentLoaded());
        // `listed` returns null when no row matches, so this checks that a fresh visit no longer
        // receives the deleted comment from the server.
        assertEquals(null, listed(again, "晚安月亮").call());
    }

    @Test
    public void aTappedCommentOpensForRepliesWithItsOwnWords() throws Exception {
        SocialTestEnv.start();
        SocialTestEnv.login("13800001357");
        CommentListBoxActivity page = open(101);
        HomeTestEnv.waitFor("the comment", () -> listed(page, "孩子每天晚上都要听小熊的故事！").call() != null);
        // The params are built with the plain constructor and a comment id, not with
        // `makeLevel2CommentParams`, so this covers the path where the replies page gets its item
        // id, type and comment together.
        CommentParams params = new CommentParams(101, "5");
        params.commentId = listed(page, "孩子每天晚上都要听小熊的故事！").call().getId();
        CommentSubBoxActivity sub = Robolectric.buildActivity(CommentSubBoxActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), CommentSubBoxActivity.class).putExtra("KEY_COMMENT_PARAMS", params)).setup().get();
        // The replies fragment is looked up by class from the opened activity.
        CommentSubFragment subPage = MineTestEnv.fragment(sub, CommentSubFragment.class);
        // The header view exists only after the replies fragment has bound the parent comment.
        HomeTestEnv.waitFor("the comment on top", () -> subPage.getView().findViewById(R.id.content_text_tv) != null);
        // the comment itself heads the page (not "deleted", no "回复 :"), and the input is on
        assertEquals("孩子每天晚上都要听小熊的故事！", ((TextView) subPage.getView().findViewById(R.id.content_text_tv)).getText().toString());
        assertEquals(View.VISIBLE, subPage.getView().findViewById(R.id.comment_container).getVisibility());
    }

    @Test
    public void aHeldRecordingThatTheScreenTakesOverIsDropped() throws Exception {
        SocialTestEnv.start();
        SocialTestEnv.login("13800002468");
        // Without the granted permission, recording would never start, and the cancel path would
        // not be exercised.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CommentListBoxActivity page = open(101);
        HomeTestEnv.waitFor("the comments loaded", () -> ((CommentStatus) SocialTestEnv.field(
                SocialTestEnv.field(page, "mCommentListView"), "mCommentStatus")).isCommentLoaded());
        // The switch icon changes the input from text to the hold-to-talk view.
        page.findViewById(R.id.input_switch_iv).performClick();
        View hold = page.findViewById(R.id.voice_input_iv);
        // One down time is shared by both events so that they form a single gesture.
        long down = SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the main looper by one second while the finger is held lets the recording
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // a parent takes the gesture over: the finger is not lifted on the page
        hold.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The label returns to its idle prompt, the same text shown before the press.
        assertEquals("按住说话", ((TextView) page.findViewById(R.id.voice_msg_tv)).getText().toString());
        // The recorder is reached through three private fields: page, then input view, then voice
        // view, then manager.
        assertFalse(((MediaRecordMgr) SocialTestEnv.field(SocialTestEnv.field(
                SocialTestEnv.field(page, "mCommentInputMvpView"), "mVoiceInputView"), "mMediaRecordMgr")).isRecording());
    }
}
