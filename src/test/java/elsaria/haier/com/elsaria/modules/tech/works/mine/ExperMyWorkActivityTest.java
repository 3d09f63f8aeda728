/*
 * Checks that a signed-in user's committed work is listed on the my-works page and that deleting
 * it empties both the page's list and the server's list. The work is committed through the test
 * server to the second experiment of pack 301. The page is opened only after that, so its first
 * load already contains the work.
 */
package elsaria.haier.com.elsaria.modules.tech.works.mine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.modules.MineTestEnv;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExperMyWorkActivityTest {

    @Test
    public void myWorksAreListedAndDeleted() {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101011");
        int experimentId = MineTestEnv.http("GET", "experimentPack/detail/301", null).getAsJsonObject("data")
                .getAsJsonArray("experimentList").get(1).getAsJsonObject().get("id").getAsInt();
        MineTestEnv.http("POST", "classpack/work/data/commit", "content=mine&experimentId=" + experimentId
                + "&workId=0&images=&imageSize=");

        ExperMyWorkActivity page = Robolectric.buildActivity(ExperMyWorkActivity.class).setup().get();
        MineTestEnv.waitFor("my works", () -> page.mPresenter.getPagedDatas().size() == 1);
        int workId = page.mPresenter.getPagedDatas().get(0).getWorksBean().getId();

        // Position 0 and the id read just above both refer to the single listed work.
        page.mPresenter.deleteWork(0, workId);
        MineTestEnv.waitFor("the work deleted", () -> page.mPresenter.getPagedDatas().isEmpty());
        // The server's first page of ten must also be empty, proving the delete reached the server
        // and not only the local list.
        assertEquals(0, MineTestEnv.http("GET", "classpack/work/mylist?pageNo=1&pageSize=10", null)
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }
}
