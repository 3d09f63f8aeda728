/*
 * One Robolectric test of album playback. AudioWorker.playUseAlbum is called with a plain host
 * activity set up, and the play page is built from the intent recorded on that host. The test then
 * follows the title and the LiveAudioState through the first story, a tap on next, and the history
 * row saved for album 101. The controllers are kept in fields so tearDown can destroy whatever the
 * test created. Each field is null-checked because a failure part way through leaves the later
 * ones unset.
 */
package elsaria.haier.com.elsaria.modules.story.play;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.quamenia.app.business.player.AudioService;
import com.quamenia.app.business.player.AudioWorker;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.LiveAudioState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.HomeTestEnv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoryPlayActivityTest {

    private ActivityController<? extends Activity> mHost;
    private ActivityController<StoryPlayActivity> mPage;
    private ServiceController<AudioService> mService;

    @Test
    public void albumOpensThePlayPageWhichPlaysMovesOnAndKeepsHistory() {
        HomeTestEnv.start();
        // every served clip plays for two minutes
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(120_000, 0));
        mService = Robolectric.buildService(AudioService.class).create();
        // The started play page is read from this host's shadow, so the host must exist before the
        // album is played.
        mHost = Robolectric.buildActivity(AppCompatActivity.class).setup();

        AudioWorker.playUseAlbum(101, -1, -1);
        Intent started = shadowOf(mHost.get()).getNextStartedActivity();
        assertEquals(StoryPlayActivity.class.getName(), started.getComponent().getClassName());
        mPage = Robolectric.buildActivity(StoryPlayActivity.class, started).setup();
        StoryPlayActivity page = mPage.get();
        TextView title = page.findViewById(R.id.title_tv);
        LiveAudioState state = HiAudioMgr.getAudioState();
        // The title text and the playing flag are awaited together, because the page shows the
        // title before playback has started.
        HomeTestEnv.waitFor("the first story playing", () -> "迷路的小熊".contentEquals(title.getText())
                && Boolean.TRUE.equals(state.isPlaying.getValue()));

        // Next should move on to audio 1012, the id the history check expects.
        page.findViewById(R.id.next_iv).performClick();
        HomeTestEnv.waitFor("the next story playing", () -> "会说话的大树".contentEquals(title.getText())
                && Boolean.TRUE.equals(state.isPlaying.getValue()));
        // History is looked up by album id. The row must point at audio 1012 with a position above
        // zero, which shows that progress on the second story was saved.
        HomeTestEnv.waitFor("the play in history", () -> {
            AudioHistoryDBO dbo = AppDB.audioHistoryDao().findOneUseCategoryId(101);
            return dbo != null && dbo.getAudioId() == 1012 && dbo.getCurrentPosition() > 0;
        });
    }

    @After
    public void tearDown() {
        if (mPage != null) {
            mPage.pause().stop().destroy();
        }
        if (mHost != null) {
            mHost.pause().stop().destroy();
        }
        // Player cleanup sits inside the service check, so it runs only in a test that created the
        // service.
        if (mService != null) {
            HiAudioMgr.getPlayer().pause();
            HiAudioMgr.getPlayer().release();
            mService.destroy();
        }
        // Runs even after a failure, so history written by this test is cleared.
        AppDB.audioHistoryDao().deleteAll();
    }
}
