package elsaria.haier.com.elsaria.modules.home.video;

import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import elsaria.haier.com.elsaria.modules.HomeTestEnv;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;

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
            banner |= row.type == 2;
            // the server's custom "vertical" module comes as portrait rows
            vertical |= row.type == 27 && row.videoItem != null;
        }
        assertTrue(banner && vertical);
    }
}
