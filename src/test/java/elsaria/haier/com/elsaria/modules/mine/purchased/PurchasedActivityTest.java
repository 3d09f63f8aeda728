package elsaria.haier.com.elsaria.modules.mine.purchased;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.mine.purchased.story.PurchasedStoryFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J19: an unpaid order unlocks nothing; the story is listed once its order is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasedActivityTest {

    private static PurchasedStoryFragment storyTab() {
        PurchasedActivity page = Robolectric.buildActivity(PurchasedActivity.class).setup().get();
        MineTestEnv.waitFor("the story tab", () -> MineTestEnv.fragment(page, PurchasedStoryFragment.class) != null);
        return MineTestEnv.fragment(page, PurchasedStoryFragment.class);
    }

    @Test
    public void onlyPaidStoriesAreListed() {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101008");
        String order = MineTestEnv.http("POST", "order/story", "storyId=103&plat=2")
                .getAsJsonObject("data").get("id").getAsString();

        PurchasedStoryFragment none = storyTab();
        View empty = none.getView().findViewById(R.id.empty_layout);
        MineTestEnv.waitFor("the empty list", () -> empty.getVisibility() == View.VISIBLE);
        assertTrue(none.mPresenter.getListDatas().isEmpty());

        MineTestEnv.sServer.markPaid(order);
        PurchasedStoryFragment tab = storyTab();
        MineTestEnv.waitFor("the bought story", () -> tab.mPresenter.getListDatas().size() == 1);
        assertEquals(103, (int) tab.mPresenter.getListDatas().get(0).getId());
    }
}
