/*
 * Checks the story tab on the home page against the local server: the modules it builds, and the
 * adapter footer when load more is turned back on. Each test hosts the fragment in a bare
 * activity, commits it synchronously and polls the presenter's row list until the server's modules
 * arrive. The `types` helper reduces the rows to their type numbers, which the assertions then
 * search.
 */
package elsaria.haier.com.elsaria.modules.home.audio;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.HomeTestEnv;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeAudioFragmentTest {

    @Test
    public void storyTabFillsItsModulesFromTheServer() {
        HomeTestEnv.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeAudioFragment tab = HomeAudioFragment.newInstance();
        // `commitNow` attaches the fragment before the next line, so its presenter exists and
        // loading has begun when the list is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // The same list object is polled later, so this wait works only while the presenter fills
        // the list it returned here.
        List<HomeItem> rows = tab.mPresenter.getListDatas();
        // The presence of types 8 and 18 serves as the sign that the server's modules have been
        // added.
        HomeTestEnv.waitFor("the story tab's modules", () -> types(rows).contains(8) && types(rows).contains(18));

        List<String> titles = new ArrayList<>();
        for (HomeItem row : rows) {
            // Only type-1 rows are module headers, and they carry their title in `cutOffItem`.
            if (row.type == 1) {
                titles.add(row.cutOffItem.title);
            }
        }
        // module headers in the server's order, banners and buttons above them
        assertTrue(titles.toString(), titles.indexOf("精选专题") >= 0 && titles.indexOf("精选专题") < titles.indexOf("热门故事"));
        assertTrue(types(rows).contains(2) && types(rows).contains(3));
        // The adapter may add rows that are not in the presenter's list, such as the footer, so
        // its count is compared with at least, not equal.
        assertTrue(tab.getContentAdapter().getItemCount() >= rows.size());
    }

    @Test
    public void theNoMoreFooterTakenAwayOnRefreshIsToldToTheList() {
        HomeTestEnv.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeAudioFragment tab = HomeAudioFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        HomeTestEnv.waitFor("the story tab's modules", () -> types(tab.mPresenter.getListDatas()).contains(18));

        // Marking that there is no more data adds the footer row that the next step expects to
        // lose.
        tab.setNoMoreData(true);
        int count = tab.getContentAdapter().getItemCount();
        // A one-element array lets the anonymous observer set a flag that the test can read
        // afterwards.
        boolean[] told = {false};
        tab.getContentAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        // a refresh turns load more on again, which takes the footer away
        tab.setLoadMoreEnable(true);
        // Exactly one row, the footer, is removed. For example, 20 rows with the footer become 19.
        assertEquals(count - 1, tab.getContentAdapter().getItemCount());
        // The adapter must notify its observers, or a RecyclerView would keep drawing the stale
        // footer.
        assertTrue(told[0]);
    }

    /**
     * Keeps each row's type in list order, duplicates included, so `contains` and `indexOf` behave
     * as on the rows themselves.
     */
    static List<Integer> types(List<HomeItem> rows) {
        List<Integer> l = new ArrayList<>();
        for (HomeItem row : rows) {
            l.add(row.type);
        }
        return l;
    }
}
