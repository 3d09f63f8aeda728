package elsaria.haier.com.elsaria.modules.mine.recent.story;

import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.history.AudioHistoryDBO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.mine.recent.RecentActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecentActivityTest {

    @Test
    public void storiesPlayedLatelyAreListedOncePerAlbum() {
        MineTestEnv.start();
        for (int i = 1; i <= 3; i++) {
            AudioHistoryDBO dbo = new AudioHistoryDBO();
            dbo.setAudioId(100 + i);
            dbo.setCategoryId(i == 3 ? 2 : 1);
            dbo.setAlbumName(i == 3 ? "B" : "A");
            dbo.setTitle("第" + i + "集");
            dbo.setTimeStamp(1000L * i);
            AppDB.audioHistoryDao().save(dbo);
        }
        RecentActivity page = Robolectric.buildActivity(RecentActivity.class).setup().get();
        MineTestEnv.waitFor("the story tab", () -> MineTestEnv.fragment(page, RecentStoryFragment.class) != null);
        RecentStoryFragment tab = MineTestEnv.fragment(page, RecentStoryFragment.class);
        MineTestEnv.waitFor("the history", () -> tab.mPresenter.getListDatas().size() == 2);
        // the latest first
        assertEquals("B", tab.mPresenter.getListDatas().get(0).getAlbumName());
        // the database outlives the test in this process: leave it empty for the next ones
        AppDB.audioHistoryDao().deleteAll();
    }
}
