/*
 * Opens the ranking page on the home test server and inspects its tabs through the fragment
 * manager. Each RankingListFragment is examined either through its presenter's list or through the
 * rows its RecyclerView has laid out.
 */
package elsaria.haier.com.elsaria.modules.ranking.story;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.HomeTestEnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

    @Test
    public void eachRankingTabListsItsStories() {
        HomeTestEnv.start();
        RankingActivity page = Robolectric.buildActivity(RankingActivity.class).setup().get();
        // Counts the ranking fragments whose presenter lists at least one story and waits for
        // exactly three, so every tab must have loaded rather than merely been created.
        HomeTestEnv.waitFor("the three rankings", () -> {
            int filled = 0;
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof RankingListFragment && ((RankingListFragment) f).mPresenter.getList().size() > 0) {
                    filled++;
                }
            }
            return filled == 3;
        });
        // The pager's adapter must also report exactly three tabs.
        assertTrue(page.mContentVp.getAdapter().getCount() == 3);
    }

    @Test
    public void aStoryToPayShowsItsPrice() {
        HomeTestEnv.start();
        RankingActivity page = Robolectric.buildActivity(RankingActivity.class).setup().get();
        // A one-element array lets the lambda hand the matching row out, because a local captured
        // by a lambda must be effectively final.
        View[] row = new View[1];
        HomeTestEnv.waitFor("a story to pay on screen", () -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof RankingListFragment) {
                    for (int i = 0; i < ((RankingListFragment) f).mContentRv.getChildCount(); i++) {
                        View r = ((RankingListFragment) f).mContentRv.getChildAt(i);
                        TextView tag = r.findViewById(R.id.pay_sign_tv);
                        // A row qualifies when its pay tag is visible and its whole text matches
                        // one of the two labels, since String.matches requires a full match.
                        if (tag != null && tag.getVisibility() == View.VISIBLE && tag.getText().toString().matches("付费|折扣")) {
                            row[0] = r;
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        // The price is read from the same row that matched, so the tag and the price belong to one
        // story.
        TextView price = row[0].findViewById(R.id.money_tv);
        assertEquals(View.VISIBLE, price.getVisibility());
        assertTrue(price.getText().toString().endsWith("元"));
    }
}
