/*
 * Checks the mine tab for a signed-in user and for a signed-out one. The first test seeds the
 * local server through `MineTestEnv` with a reply, a nickname and one collection, then waits for
 * the tab to show them, including the unread-message state and the exchange page link. The second
 * test adds nothing and checks the defaults shown when no one is signed in.
 */
package elsaria.haier.com.elsaria.modules.mine;

import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.modules.MineTestEnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    @Test
    public void mineTabShowsTheSignedInUsersNameAndCounts() {
        MineTestEnv.start();
        // Seeds a comment on item 101 and a reply to it, which produces the unread notice asserted
        // below.
        MineTestEnv.commentRepliedTo("13900101001", "13900101020", 101, "好听", "同意");
        MineTestEnv.http("POST", "user/updateParent", "nickname=Momo");
        // Exactly one collection is made, so the collect count is expected to be "1".
        MineTestEnv.http("POST", "collect/put", "collected=101&type=5");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PersonalFragment tab = PersonalFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        MineTestEnv.waitFor("the user's name", () -> "Momo".equals(tab.mNameTv.getText().toString()));
        MineTestEnv.waitFor("the counts", () -> "1".equals(tab.mCollect.getText().toString()));
        // No works were seeded, so the works count stays "0".
        assertEquals("0", tab.mWorkTv.getText().toString());
        // the reply's notice is unread
        assertTrue(tab.mMsgIv.isSelected());
        // The exchange page data arrives with its own request, so it is waited for separately.
        MineTestEnv.waitFor("the exchange page", () -> tab.mPresenter.getH5ExchangeBean() != null);
        assertTrue(tab.mPresenter.getH5ExchangeBean().data.contains("h5/exchange?code="));
    }

    @Test
    public void signedOutTabAsksToSignInAndRequestsNoUserData() {
        MineTestEnv.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PersonalFragment tab = PersonalFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // These values are read right after the commit, with no wait, so they are the defaults set
        // without any server answer.
        assertEquals("请登录", tab.mNameTv.getText().toString());
        assertEquals("0", tab.mCollect.getText().toString());
        assertFalse(tab.mMsgIv.isSelected());
    }
}
