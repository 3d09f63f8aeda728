/*
 * Checks the experiment tab of the home page: it loads packs from the local server, and its filter
 * dialog narrows them to one category and clears back to all. The `packs` helper queries the
 * presenter's list for pack beans by item type. `tapInFilter` opens the filter dialog from the
 * tab's icon, waits for a view with the wanted text, and clicks it, after which the tests wait for
 * the toast and the new pack count.
 */
package elsaria.haier.com.elsaria.modules.home.tech;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.model.exper.bean.ExperUnionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.HomeTestEnv;
import elsaria.haier.com.elsaria.modules.home.tech.filter.TechFilterDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTechFragmentTest {

    @Test
    public void experimentTabListsThePacksFromTheServer() {
        HomeTestEnv.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeTechFragment tab = HomeTechFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // the banner row, then one row a pack
        HomeTestEnv.waitFor("the experiment packs", () -> tab.mPresenter.getList().size() > 1);
        // Index 0 is the banner row, so index 1 is the first pack.
        assertTrue(tab.mPresenter.getList().get(1).unpack() instanceof ExperUnionBean);
    }

    @Test
    public void filterKeepsACategorysPacksAndClearingBringsAllBack() {
        HomeTestEnv.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeTechFragment tab = HomeTechFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The full count is taken only after loading, and it is used later as the target once the
        // filter is cleared.
        HomeTestEnv.waitFor("the experiment packs", () -> packs(tab).size() > 1);
        int all = packs(tab).size();

        tapInFilter(tab, "化学");
        // The toast and the list change separately, so both are waited for together.
        HomeTestEnv.waitFor("the chemistry packs", () -> "共找到1套实验".equals(ShadowToast.getTextOfLatestToast())
                && packs(tab).size() == 1);
        // The only pack left in that category is the one the local server has under id 302.
        assertEquals(302, packs(tab).get(0).getId());
        tapInFilter(tab, "清除筛选");
        HomeTestEnv.waitFor("all packs again", () -> packs(tab).size() == all);
    }

    private static List<ExperUnionBean> packs(HomeTechFragment tab) {
        // Only rows of type `ItemTypes.EXPER_HOME` that hold an `ExperUnionBean` are counted, so
        // the banner row is left out.
        return tab.mPresenter.getList().query().find(ExperUnionBean.class, ItemTypes.EXPER_HOME);
    }

    private static void tapInFilter(HomeTechFragment tab, String text) {
        // Clicking the filter icon shows the dialog, which is then found by the tag equal to its
        // class name.
        tab.mFilterIv.performClick();
        // The list is shared with the lambda and read after the wait. `findViewsWithText` appends
        // on each poll, so duplicates may build up, but only the first entry is used.
        ArrayList<View> found = new ArrayList<>();
        HomeTestEnv.waitFor(text + " in the filter", () -> {
            TechFilterDialogFragment filter = (TechFilterDialogFragment) tab.getChildFragmentManager()
                    .findFragmentByTag(TechFilterDialogFragment.class.getName());
            // The dialog fragment and its view appear asynchronously after the click, so either
            // can still be null during the first polls.
            if (filter != null && filter.getView() != null) {
                filter.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
            return !found.isEmpty();
        });
        found.get(0).performClick();
    }
}
