package elsaria.haier.com.elsaria.modules.collect;

import android.content.Intent;

import com.quamenia.app.business.util.SafeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.collect.exper.CollectExperFragment;
import elsaria.haier.com.elsaria.modules.tech.exper.TechExperActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J15: an experiment collected on its page is listed in the favourites, and uncollected again.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectIndexActivityTest {

    private static int favoCount() {
        return MineTestEnv.http("GET", "user/data", null).getAsJsonObject("data").get("favoCount").getAsInt();
    }

    @Test
    public void collectListAndUncollect() {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101004");
        TechExperActivity exper = Robolectric.buildActivity(TechExperActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        MineTestEnv.waitFor("the pack", () -> exper.getCollectPresenter() != null
                && exper.findViewById(R.id.title_store_iv) != null
                && exper.mPresenter.getCurrentExperBean() != null);
        int experId = SafeType.integer(exper.mPresenter.getCurrentExperBean().getId());

        exper.findViewById(R.id.title_store_iv).performClick();
        MineTestEnv.waitFor("collected", () -> exper.findViewById(R.id.title_store_iv).isSelected());
        assertEquals(1, favoCount());

        CollectIndexActivity index = Robolectric.buildActivity(CollectIndexActivity.class).setup().get();
        MineTestEnv.waitFor("the experiments tab", () -> MineTestEnv.fragment(index, CollectExperFragment.class) != null);
        CollectExperFragment tab = MineTestEnv.fragment(index, CollectExperFragment.class);
        MineTestEnv.waitFor("the collected experiment", () -> tab.mPresenter.getPagedDatas().size() == 1);
        assertEquals(experId, SafeType.integer(tab.mPresenter.getPagedDatas().get(0).getId()));

        exper.findViewById(R.id.title_store_iv).performClick();
        MineTestEnv.waitFor("uncollected", () -> !exper.findViewById(R.id.title_store_iv).isSelected());
        assertEquals(0, favoCount());
        assertTrue(MineTestEnv.http("GET", "classpack/favo/experiment?pageNo=1&pageSize=10", null)
                .getAsJsonObject("data").getAsJsonArray("list").size() == 0);
    }
}
