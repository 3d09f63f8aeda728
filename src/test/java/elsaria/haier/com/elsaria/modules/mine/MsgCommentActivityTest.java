package elsaria.haier.com.elsaria.modules.mine;

import com.telvarix.adapter.model.Extra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.mine.mycomment.MyCommentFragment;
import elsaria.haier.com.elsaria.modules.mine.mymsg.MyMsgFragment;
import elsaria.haier.com.elsaria.modules.mine.mymsg.MyMsgItemBean;

import static org.junit.Assert.assertEquals;

/**
 * J30: a reply to my comment arrives as a notice; it is read and deleted; my comment is listed.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgCommentActivityTest {

    @Test
    public void replyNoticeIsReadAndDeletedAndMyCommentListed() {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101012");
        int comment = MineTestEnv.http("POST", "comment_v2/add", "type=5&playId=101&parentId=0&content=好听")
                .getAsJsonObject("data").get("id").getAsInt();
        MineTestEnv.signIn("13900101013");
        MineTestEnv.http("POST", "comment_v2/add", "type=5&playId=101&parentId=" + comment + "&content=同意");
        MineTestEnv.signIn("13900101012");

        MsgCommentActivity page = Robolectric.buildActivity(MsgCommentActivity.class).setup().get();
        MineTestEnv.waitFor("the tabs", () -> MineTestEnv.fragment(page, MyMsgFragment.class) != null
                && MineTestEnv.fragment(page, MyCommentFragment.class) != null);
        MyMsgFragment notices = MineTestEnv.fragment(page, MyMsgFragment.class);
        // the reply, then the welcome
        MineTestEnv.waitFor("the notices", () -> notices.mPresenter.getPagedDatas().size() == 2);
        MyMsgItemBean reply = notices.mPresenter.getPagedDatas().get(0);
        assertEquals(comment, reply.getComment().getParentId());

        notices.mPresenter.readMsg(new Extra(0, 0), reply.getId());
        MineTestEnv.waitFor("read", () -> !notices.mPresenter.getPagedDatas().get(0).isNoRead());
        notices.mPresenter.deleteMsg(new Extra(0, 0), reply.getId());
        MineTestEnv.waitFor("deleted", () -> notices.mPresenter.getPagedDatas().size() == 1);
        assertEquals(1, MineTestEnv.http("GET", "notice/mylist?pageNo=1&pageSize=10", null)
                .getAsJsonObject("data").getAsJsonArray("list").size());

        MyCommentFragment mine = MineTestEnv.fragment(page, MyCommentFragment.class);
        MineTestEnv.waitFor("my comment", () -> mine.mPresenter.getPagedDatas().size() == 1);
        assertEquals(comment, mine.mPresenter.getPagedDatas().get(0).getId());
    }
}
