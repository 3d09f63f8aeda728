/*
 * Checks the comment-messages page, whose notice tab and my-comments tab are found as fragments
 * once the activity is set up. Each test first calls MineTestEnv.commentRepliedTo, which leaves a
 * comment by the first account and a reply to it by the second. The tabs are then read either
 * through their presenters' paged data or through the rows their RecyclerViews have laid out.
 * Threads that a tap opens are followed by taking the next started intent from the activity's
 * shadow and building the target activity with it.
 */
package elsaria.haier.com.elsaria.modules.mine.mymsg;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.model.comment.bean.CommentStatus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.model.Extra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.SocialTestEnv;
import elsaria.haier.com.elsaria.modules.comment.sub.CommentSubBoxActivity;
import elsaria.haier.com.elsaria.modules.comment.sub.CommentSubFragment;
import elsaria.haier.com.elsaria.modules.mine.mycomment.MyCommentFragment;
import elsaria.haier.com.elsaria.modules.mine.MsgCommentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J30: a reply to my comment arrives as a notice; it is read and deleted; my comment and reply are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgCommentActivityTest {

    @Test
    public void replyNoticeIsReadAndDeletedAndMyCommentListed() {
        MineTestEnv.start();
        int comment = MineTestEnv.commentRepliedTo("13900101012", "13900101013", 101, "好听", "同意");
        // This reply is posted by whichever account the helper left signed in. Both it and the
        // original comment later appear under my comments, so that account is the comment's
        // author.
        MineTestEnv.http("POST", "comment_v2/add", "type=5&playId=101&parentId=" + comment + "&content=谢谢");

        MsgCommentActivity page = Robolectric.buildActivity(MsgCommentActivity.class).setup().get();
        MineTestEnv.waitFor("the tabs", () -> MineTestEnv.fragment(page, MyMsgFragment.class) != null
                && MineTestEnv.fragment(page, MyCommentFragment.class) != null);
        MyMsgFragment notices = MineTestEnv.fragment(page, MyMsgFragment.class);
        // Exactly one notice must arrive in the presenter's paged data, even though the comment
        // now has two replies.
        MineTestEnv.waitFor("the notice", () -> notices.mPresenter.getPagedDatas().size() == 1);
        MyMsgItemBean reply = notices.mPresenter.getPagedDatas().get(0);
        // the notice shows the reply with my comment under it
        assertEquals(comment, reply.getComment().getList().get(0).getId());

        // readMsg and deleteMsg are called straight on the presenter rather than through the row's
        // controls. Each one is then awaited through the paged data, because the server answers
        // asynchronously.
        notices.mPresenter.readMsg(new Extra(0, 0), reply.getId());
        MineTestEnv.waitFor("read", () -> !notices.mPresenter.getPagedDatas().get(0).isNoRead());
        notices.mPresenter.deleteMsg(new Extra(0, 0), reply.getId());
        MineTestEnv.waitFor("deleted", () -> notices.mPresenter.getPagedDatas().isEmpty());
        // The server must agree: its first page of notices for this user is empty as well.
        assertEquals(0, MineTestEnv.http("GET", "notice/mylist?pageNo=1&pageSize=10", null)
                .getAsJsonObject("data").getAsJsonArray("list").size());

        MyCommentFragment mine = MineTestEnv.fragment(page, MyCommentFragment.class);
        LightAdapter<?> comments = (LightAdapter<?>) mine.getPagedAdapter();
        // Two rows are expected: the reply posted above comes first and the original comment
        // second.
        MineTestEnv.waitFor("my comments", () -> comments.getDatas().size() == 2);
        // my reply carries the comment it answers: its row shows it and a tap opens the thread
        assertEquals(comment, ((CommentBean) comments.getDatas().get(0)).getList().get(0).getId());
        assertEquals(comment, ((CommentBean) comments.getDatas().get(1)).getId());
    }

    @Test
    public void aSecondUsersReplyShowsInMyMessagesAndOpensItsThread() throws Exception {
        MineTestEnv.start();
        int comment = MineTestEnv.commentRepliedTo("13900101021", "13900101022", 102, "真好听", "我们也爱听");

        MsgCommentActivity page = Robolectric.buildActivity(MsgCommentActivity.class).setup().get();
        MineTestEnv.waitFor("the tabs", () -> MineTestEnv.fragment(page, MyMsgFragment.class) != null);
        MyMsgFragment notices = MineTestEnv.fragment(page, MyMsgFragment.class);
        // The laid-out rows are counted here, not the presenter's data, because the text asserted
        // next is read from a bound view.
        MineTestEnv.waitFor("the notice", () -> notices.mContentRv.getChildCount() == 1);
        // the notice shows the reply's own words, then my comment it answers
        String text = ((TextView) notices.mContentRv.getChildAt(0).findViewById(R.id.my_comment_tv)).getText().toString();
        // The row text is passed as the assertion message, so a failing run prints the whole of
        // it.
        assertTrue(text, text.startsWith("收到新回复 : 我们也爱听") && text.endsWith("真好听"));

        // my comment on the 评论 tab opens its thread
        RecyclerView mine = MineTestEnv.fragment(page, MyCommentFragment.class).getView().findViewById(R.id.content_rv);
        MineTestEnv.waitFor("my comment", () -> mine.getChildCount() == 1);
        MineTestEnv.click(mine.getChildAt(0));
        // The comment row's click starts the thread page with CommentParams under
        // KEY_COMMENT_PARAMS, and its commentId must be the comment's id rather than the reply's.
        assertEquals(comment, ((CommentParams) shadowOf(page).getNextStartedActivity().getParcelableExtra("KEY_COMMENT_PARAMS")).commentId);

        // tapping the notice opens that thread with the reply under it
        MineTestEnv.click(notices.mContentRv.getChildAt(0));
        // getNextStartedActivity removes the intent it returns from the shadow's queue. The
        // comment row's intent was taken above, so this one comes from the notice tap.
        Intent opened = shadowOf(page).getNextStartedActivity();
        CommentSubBoxActivity thread = Robolectric.buildActivity(CommentSubBoxActivity.class, opened).setup().get();
        CommentSubFragment replies = MineTestEnv.fragment(thread, CommentSubFragment.class);
        // getChild() == 1 holds once the loaded comment reports its single reply.
        MineTestEnv.waitFor("the thread", () -> replies.getPresenter().getComment() != null
                && replies.getPresenter().getComment().getChild() == 1);
        assertEquals(comment, replies.getPresenter().getComment().getId());
        // CommentStatus is reached by reflection through two private fields: mCommentListView,
        // then its mCommentStatus. The same object is polled before the refresh and after it.
        Object status = SocialTestEnv.field(SocialTestEnv.field(replies, "mCommentListView"), "mCommentStatus");
        MineTestEnv.waitFor("the replies", () -> ((CommentStatus) status).isCommentLoaded());
        // the comment's preview box shows its one reply once, after a pull to refresh too
        assertEquals(1, replies.getPresenter().getComment().getList().size());
        ((CommentStatus) status).setCommentLoaded(false);
        ((SmartRefreshLayout) replies.getView().findViewById(R.id.refresh_srl)).autoRefresh();
        // The loaded flag is cleared before autoRefresh, so this wait sees the refresh's own load
        // rather than the earlier one. The size check after it then shows the reply is not listed
        // twice.
        MineTestEnv.waitFor("the replies again", () -> ((CommentStatus) status).isCommentLoaded());
        assertEquals(1, replies.getPresenter().getComment().getList().size());
        assertEquals("我们也爱听", replies.getPresenter().getComment().getList().get(0).getContent());
    }

    @Test
    public void aNoticeWhoseReplyWasDeletedOpensNothingWhenTapped() {
        MineTestEnv.start();
        MineTestEnv.commentRepliedTo("13900106001", "13900106002", 103, "好故事", "谢谢分享");

        MsgCommentActivity page = Robolectric.buildActivity(MsgCommentActivity.class).setup().get();
        MineTestEnv.waitFor("the tabs", () -> MineTestEnv.fragment(page, MyMsgFragment.class) != null);
        MyMsgFragment notices = MineTestEnv.fragment(page, MyMsgFragment.class);
        MineTestEnv.waitFor("the notice", () -> notices.mContentRv.getChildCount() == 1);

        // the reply's writer deletes it: after a pull to refresh its notice carries no comment
        MineTestEnv.signIn("13900106002");
        // As the replying account, the first entry of its own comment list is taken as the reply
        // to delete.
        int reply = MineTestEnv.http("GET", "comment_v2/mylist?pageNo=1&pageSize=10", null)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();
        MineTestEnv.http("POST", "comment_v2/del", "id=" + reply);
        // The comment's author signs back in before the refresh, so the notice list fetched is
        // that author's.
        MineTestEnv.signIn("13900106001");
        notices.mRefreshSrl.autoRefresh();
        // The notice remains after the deletion, but its comment becomes null.
        MineTestEnv.waitFor("the notice without its reply", () -> notices.mPresenter.getPagedDatas().size() == 1
                && notices.mPresenter.getPagedDatas().get(0).getComment() == null);

        // tapping the row's theme area opens nothing
        MineTestEnv.click(notices.mContentRv.getChildAt(0).findViewById(R.id.theme_cl));
        // Null means the tap started no activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
