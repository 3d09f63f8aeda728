/*
 * Checks the animation tab of the home page: its modules load from the local server, and a tag
 * pick made while the tab is hidden does not stop its modules from loading when it is shown. The
 * tab is hosted in a bare activity and committed synchronously. The tests then poll the
 * presenter's rows, or its private `guessdata` field read by name, until the expected state
 * appears.
 */
package elsaria.haier.com.elsaria.modules.home.video;

import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import elsaria.haier.com.elsaria.modules.HomeTestEnv;
import elsaria.haier.com.elsaria.modules.SocialTestEnv;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.modules.tag.event.TagChooseEvent;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeVideoFragmentTest {

    @Test
    public void animationTabFillsItsModulesFromTheServer() {
        HomeTestEnv.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeVideoFragment tab = HomeVideoFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        List<HomeItem> rows = tab.mPresenter.getListDatas();
        // The wait ends as soon as any row carries a video item. Type checks are left to the loop
        // below.
        HomeTestEnv.waitFor("the animation tab's videos", () -> {
            for (HomeItem row : rows) {
                if (row.videoItem != null) {
                    return true;
                }
            }
            return false;
        });
        boolean banner = false, vertical = false;
        for (HomeItem row : rows) {
            // `|=` keeps a flag true once any row has matched, so all rows are scanned before the
            // assertion.
            banner |= row.type == 2;
            // the server's custom "vertical" module comes as portrait rows
            vertical |= row.type == 27 && row.videoItem != null;
        }
        assertTrue(banner && vertical);
    }

    @Test
    public void tagsPickedBeforeTheTabIsOpenedLeaveItsModulesToLoad() throws Exception {
        HomeTestEnv.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeVideoFragment tab = HomeVideoFragment.newInstance();
        // made by the main page's pager beside the story tab, not shown yet
        tab.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        HomeTestEnv.waitFor("the first guess", () -> SocialTestEnv.field(tab.mPresenter, "guessdata") != null);
        // The reference is kept so that a later guess can be detected by identity.
        Object first = SocialTestEnv.field(tab.mPresenter, "guessdata");

        // 选择喜好 → 选好了, then the animation tab is opened
        TagChooseEvent.postChooseTagEvent();
        // Comparing with `!=` is by reference, so any newly assigned object counts, even one with
        // equal content.
        HomeTestEnv.waitFor("the new guess", () -> SocialTestEnv.field(tab.mPresenter, "guessdata") != first);
        // Showing the tab only after the tag event has been handled is the order this test covers.
        tab.setUserVisibleHint(true);
        // A type-2 banner row shows the modules still loaded after the earlier tag change.
        HomeTestEnv.waitFor("the tab's banner", () -> {
            for (HomeItem row : tab.mPresenter.getListDatas()) {
                if (row.type == 2) {
                    return true;
                }
            }
            return false;
        });
    }
}
