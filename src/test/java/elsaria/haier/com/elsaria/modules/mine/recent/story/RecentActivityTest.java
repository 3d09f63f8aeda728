/*
 * Seeds the local play histories directly and checks how the recent page's story and video tabs
 * group them. Audio rows are saved through AppDB's audio history dao and video rows through
 * VideoListDbUtils. A RecentActivity is then built, and each tab's presenter is polled until its
 * list reaches the grouped size. Both stores outlive a test in this process, so each test clears
 * its store at the end, and the video test clears it first as well.
 */
package elsaria.haier.com.elsaria.modules.mine.recent.story;

import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.history.AudioHistoryDBO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.SocialTestEnv;
import elsaria.haier.com.elsaria.modules.mine.recent.RecentActivity;
import elsaria.haier.com.elsaria.modules.mine.recent.RecentContract;
import elsaria.haier.com.elsaria.modules.mine.recent.video.RecentVideoFragment;
import elsaria.haier.com.elsaria.modules.video.data.VideoItemEntity;
import elsaria.haier.com.elsaria.modules.video.data.VideoListDbUtils;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecentActivityTest {

    @Test
    public void storiesPlayedLatelyAreListedOncePerAlbum() {
        MineTestEnv.start();
        // Three plays are saved: the first two in album A under category 1, the third in album B
        // under category 2. Their timestamps are 1000, 2000 and 3000, so B is the latest.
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
        // Three rows fold into two, one per album, so the wait holds only if A's two episodes are
        // merged.
        MineTestEnv.waitFor("the history", () -> tab.mPresenter.getListDatas().size() == 2);
        // the latest first
        assertEquals("B", tab.mPresenter.getListDatas().get(0).getAlbumName());
        // the database outlives the test in this process: leave it empty for the next ones
        AppDB.audioHistoryDao().deleteAll();
    }

    @Test
    public void videosWatchedLatelyShowEachSeriesAtItsLatestEpisode() throws Exception {
        MineTestEnv.start();
        VideoListDbUtils.deleteAllVideo();
        // series 1 episode 1, series 2 episode 1, then series 1 episode 2
        int[][] played = {{1, 11}, {2, 21}, {1, 12}};
        for (int i = 0; i < played.length; i++) {
            VideoItemEntity row = new VideoItemEntity();
            // The uptimes follow the play order (1000, 2000, 3000), so series 1's item 12 is the
            // newest row.
            row.setUptime(1000L * (i + 1));
            row.setPlayId(played[i][0]);
            row.setPlayItemId(played[i][1]);
            VideoListDbUtils.insertVideoItem(row);
        }
        RecentActivity page = Robolectric.buildActivity(RecentActivity.class).setup().get();
        MineTestEnv.waitFor("the video tab", () -> MineTestEnv.fragment(page, RecentVideoFragment.class) != null);
        RecentContract.RecentVideoP videos = (RecentContract.RecentVideoP) SocialTestEnv.field(
                MineTestEnv.fragment(page, RecentVideoFragment.class), "mPresenter");
        // Two rows are expected, one per series. The first must be item 12, which shows both that
        // series 1 is newest and that it appears at its later episode rather than item 11.
        MineTestEnv.waitFor("the history", () -> videos.getListDatas().size() == 2);
        assertEquals(12, videos.getListDatas().get(0).getPlayItemId());
        VideoListDbUtils.deleteAllVideo();
    }
}
