package elsaria.haier.com.elsaria.modules.subj.list;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.modules.HomeTestEnv;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubjListActivityTest {

    @Test
    public void subjectsListFromTheServer() {
        HomeTestEnv.start();
        SubjListActivity page = Robolectric.buildActivity(SubjListActivity.class).setup().get();
        HomeTestEnv.waitFor("the subjects", () -> page.mPresenter.getListDatas().size() > 0);
        assertTrue(page.mPresenter.getListDatas().get(0).getTitle() != null);
    }
}
