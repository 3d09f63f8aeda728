/*
 * Checks that the activities page, once the local server answers, has at least one activity in its
 * presenter's paged data, that the first one carries content and a link, and that its adapter
 * shows at least that many rows.
 */
package elsaria.haier.com.elsaria.modules.act;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.modules.HomeTestEnv;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActAllActivityTest {

    @Test
    public void activitiesListFromTheServerWithTheirState() {
        // The local server and the API base are set before the page is built, so the page's first
        // request already goes to the server.
        HomeTestEnv.start();
        ActAllActivity page = Robolectric.buildActivity(ActAllActivity.class).setup().get();
        HomeTestEnv.waitFor("the activities", () -> page.mPresenter.getPagedDatas().size() > 0);

        ActItemBean first = page.mPresenter.getPagedDatas().get(0);
        assertTrue(first.getContent() != null && first.getLinkUrl() != null);
        assertTrue(page.getPagedAdapter().getItemCount() >= page.mPresenter.getPagedDatas().size());
    }
}
