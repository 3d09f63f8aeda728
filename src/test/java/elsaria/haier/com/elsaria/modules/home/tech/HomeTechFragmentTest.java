package elsaria.haier.com.elsaria.modules.home.tech;

import android.support.v7.app.AppCompatActivity;

import com.quamenia.app.business.model.exper.bean.ExperUnionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.modules.HomeTestEnv;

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
        assertTrue(tab.mPresenter.getList().get(1).unpack() instanceof ExperUnionBean);
    }
}
