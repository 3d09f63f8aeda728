package elsaria.haier.com.elsaria.modules.tech.works;

import android.content.Intent;

import com.quamenia.app.business.model.exper.bean.ExperWorkBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.modules.MineTestEnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J10: the works of an experiment, and a like that the server counts and takes back.
 */
@RunWith(RobolectricTestRunner.class)
public class TechExperWorksActivityTest {

    @Test
    public void worksOfAnExperimentAreListedAndLiked() {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101010");
        int experimentId = MineTestEnv.http("GET", "experimentPack/detail/2", null).getAsJsonObject("data")
                .getAsJsonArray("experimentList").get(0).getAsJsonObject().get("id").getAsInt();
        MineTestEnv.http("POST", "classpack/work/data/commit", "content=hi&experimentId=" + experimentId
                + "&workId=0&images=&imageSize=");

        TechExperWorksActivity page = Robolectric.buildActivity(TechExperWorksActivity.class,
                new Intent().putExtra("KEY_ITEM_ID", experimentId)).setup().get();
        MineTestEnv.waitFor("the works", () -> page.mPresenter.getPagedDatas().size() == 1);
        ExperWorkBean work = page.mPresenter.getPagedDatas().get(0).getWorksBean();
        assertEquals(0, work.getLikeCount());

        page.mLikePresenter.toggleLike(work, liked -> { });
        MineTestEnv.waitFor("the like", work::checkIsLike);
        assertEquals(1, work.getLikeCount());
        assertTrue(MineTestEnv.http("GET", "classpack/work/detail/" + work.getId(), null)
                .getAsJsonObject("data").get("likeCount").getAsInt() == 1);

        page.mLikePresenter.toggleLike(work, liked -> { });
        MineTestEnv.waitFor("the like taken back", () -> !work.checkIsLike());
        assertEquals(0, MineTestEnv.http("GET", "classpack/work/detail/" + work.getId(), null)
                .getAsJsonObject("data").get("likeCount").getAsInt());
    }
}
