package elsaria.haier.com.elsaria.modules.ranking.story;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.modules.HomeTestEnv;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

    @Test
    public void eachRankingTabListsItsStories() {
        HomeTestEnv.start();
        RankingActivity page = Robolectric.buildActivity(RankingActivity.class).setup().get();
        HomeTestEnv.waitFor("the three rankings", () -> {
            int filled = 0;
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof RankingListFragment && ((RankingListFragment) f).mPresenter.getList().size() > 0) {
                    filled++;
                }
            }
            return filled == 3;
        });
        assertTrue(page.mContentVp.getAdapter().getCount() == 3);
    }
}
