/*
 * Robolectric tests of the album cover page StoryCoverIndexActivity, driven through the router, an
 * id extra in the intent, and a real AudioService. setUp gives every media source a 120000 ms
 * duration and creates the service. The playing helper reads the shared LiveAudioState to tell
 * which audio is playing. Pages opened by the tests are recorded in mPages. tearDown destroys them
 * newest first, then pauses and releases the player, destroys the service and clears the audio
 * history, so no playback or history carries over into the next test.
 */
package elsaria.haier.com.elsaria.modules.story;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.player.AudioService;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.LiveAudioState;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.util.KvUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.dialog.BuyDialog;
import elsaria.haier.com.elsaria.modules.HomeTestEnv;
import elsaria.haier.com.elsaria.modules.music.data.SongsListDbUtils;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;
import elsaria.haier.com.elsaria.modules.story.cover.content.StoryCoverFragment;
import elsaria.haier.com.elsaria.modules.story.cover.content.StoryCoverSingleFragment;
import elsaria.haier.com.elsaria.modules.story.cover.content.child.CoverStoryListFragment;
import elsaria.haier.com.elsaria.modules.story.play.StoryPlayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoryCoverIndexActivityTest {

    /**
     * Controllers of the pages the tests opened, in opening order. The second page of the
     * buy-dialog test is left out because that test destroys it itself.
     */
    private final List<ActivityController<?>> mPages = new ArrayList<>();
    private ServiceController<AudioService> mService;
    private LiveAudioState mState;

    @Before
    public void setUp() {
        HomeTestEnv.start();
        // Every data source gets a 120000 ms duration and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(120_000, 0));
        mService = Robolectric.buildService(AudioService.class).create();
        // The audio state is fetched once here and then read by playing() for the rest of the
        // test.
        mState = HiAudioMgr.getAudioState();
    }

    @Test
    public void coverRouteListsTheAlbumsItemsAndATapPlaysOne() {
        // A bare AppCompatActivity is the host that the router starts the cover page from.
        AppCompatActivity host = open(AppCompatActivity.class, null);
        // the router's interceptors run on their own thread
        HRouter.startStoryCoverAct(host, 101, null);
        // Routing finishes off the main thread. The test waits with peek, which leaves the intent
        // queued, and then takes it with getNextStartedActivity.
        HomeTestEnv.waitFor("the cover page", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(StoryCoverIndexActivity.class.getName(), started.getComponent().getClassName());
        // The page is built from the router's intent unchanged, so the extras under test are
        // exactly the ones the router set.
        StoryCoverIndexActivity page = open(StoryCoverIndexActivity.class, started);

        // Album 101 should get the single-list cover. Its adapter stays null until the album's
        // data arrives, so the test waits for both.
        HomeTestEnv.waitFor("the album's items", () -> cover(page) instanceof StoryCoverSingleFragment
                && ((StoryCoverSingleFragment) cover(page)).getContentAdapter() != null);
        assertEquals("小熊的森林冒险", ((TextView) page.findViewById(R.id.bar_cover_title_tv)).getText().toString());
        RecyclerView list = page.findViewById(R.id.story_container);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("共6集，已更新6集", ((TextView) page.findViewById(R.id.count_tv)).getText().toString());
        // Position 2 is the third item; its audio id 1013 is what the play check waits for.
        tap(list, 2, "河边的新朋友");
        HomeTestEnv.waitFor("the tapped item playing", () -> playing(1013));
        // Playing an item also starts StoryPlayActivity from the cover page.
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(StoryPlayActivity.class.getName(), play.getComponent().getClassName());
    }

    @Test
    public void albumKindPicksTheCoverAndPaidItemsStayLocked() {
        // an album with experiments gets the tabbed cover; only its free items play
        StoryCoverIndexActivity tabbed = open(StoryCoverIndexActivity.class, new Intent().putExtra("id", 103));
        HomeTestEnv.waitFor("the tabbed list", () -> cover(tabbed) instanceof StoryCoverFragment
                && tabbed.findViewById(R.id.rv_story_list) != null
                && ((RecyclerView) tabbed.findViewById(R.id.rv_story_list)).getAdapter() != null);
        RecyclerView list = tabbed.findViewById(R.id.rv_story_list);
        tap(list, 2, "蝙蝠怎么看路");
        HomeTestEnv.waitFor("the toast", () -> "购买后才能收听哦~".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping the paid item must not load album 103's audio. The check passes when nothing is
        // loaded or when another album's audio is.
        assertTrue(mState.audioSrc.getValue() == null || mState.audioSrc.getValue().albumId != 103);
        tap(list, 0, "长颈鹿的脖子为什么长");
        HomeTestEnv.waitFor("the free item playing", () -> playing(1031));

        // a classics album (descTag "1") gets the intro tab beside the story tab
        StoryCoverIndexActivity classics = open(StoryCoverIndexActivity.class, new Intent().putExtra("id", 105));
        HomeTestEnv.waitFor("the intro tab", () -> cover(classics) instanceof StoryCoverFragment
                && ((TabLayout) classics.findViewById(R.id.toolbar_tab)).getTabCount() == 2);

        // a single story plays at once and its cover page closes
        StoryCoverIndexActivity single = open(StoryCoverIndexActivity.class, new Intent().putExtra("id", 107));
        // Album 107 holds a single story, so the page must finish by itself while audio 1071
        // plays.
        HomeTestEnv.waitFor("the single story playing", () -> single.isFinishing() && playing(1071));
    }

    @Test
    public void aPageDestroyedAfterThePageBelowResumedLeavesThatPagesBuyDialog() {
        // The first page is set up and then paused by hand, so the second opens above it as if the
        // user had moved on.
        ActivityController<StoryCoverIndexActivity> first =
                Robolectric.buildActivity(StoryCoverIndexActivity.class, new Intent().putExtra("id", 101)).setup();
        mPages.add(first);
        first.pause();
        ActivityController<StoryCoverIndexActivity> second =
                Robolectric.buildActivity(StoryCoverIndexActivity.class, new Intent().putExtra("id", 103)).setup();
        // the trial of the story playing ends while the second page is open
        CommSongItemBean song = new CommSongItemBean();
        song.setId(1011);
        song.setStoryId(101);
        song.setPlaying(true);
        // The playing song row for album 101, together with the show-window flag, is the state the
        // first page must answer with a buy dialog when it resumes.
        SongsListDbUtils.insertServiceSongInfo(song);
        KvUtil.putBool("KEYS_MUSIC_SHOW_WINDOW", true);

        // the user leaves the second page: the first resumes and shows the buy dialog, then the second is destroyed
        second.pause();
        first.resume();
        HomeTestEnv.waitFor("the buy dialog", () -> ShadowDialog.getLatestDialog() instanceof BuyDialog);
        Dialog buy = ShadowDialog.getLatestDialog();
        // The order under test: the second page is destroyed only after the first page's dialog is
        // up, and that dialog must stay showing.
        second.stop().destroy();
        assertTrue(buy.isShowing());
        SongsListDbUtils.deleteServiceSongsList();
    }

    /**
     * Builds and sets up the activity and records its controller for tearDown. A null intent is
     * passed straight to Robolectric.
     */
    private <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        mPages.add(c);
        return c.get();
    }

    /**
     * Returns the fragment the page placed in container_cl; its class tells which kind of cover
     * the album got.
     */
    private static Fragment cover(StoryCoverIndexActivity page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.container_cl);
    }

    /**
     * Waits until the row is bound and asserts its title, so an ordering mistake fails here and
     * not at the later play check. Then it clicks the row.
     */
    private static void tap(RecyclerView list, int position, String title) {
        HomeTestEnv.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(title, ((TextView) row.findViewById(R.id.story_list_title_tv)).getText().toString());
        row.performClick();
    }

    /**
     * True only when the loaded audio has this id and the state reports playing; a loaded but
     * paused audio does not count.
     */
    private boolean playing(int audioId) {
        return mState.audioSrc.getValue() != null && mState.audioSrc.getValue().audioId == audioId
                && Boolean.TRUE.equals(mState.isPlaying.getValue());
    }

    @After
    public void tearDown() {
        // Going backwards destroys later pages before the pages beneath them.
        for (int i = mPages.size() - 1; i >= 0; i--) {
            mPages.get(i).pause().stop().destroy();
        }
        // The shared player is paused and released before the service is destroyed.
        HiAudioMgr.getPlayer().pause();
        HiAudioMgr.getPlayer().release();
        mService.destroy();
        AppDB.audioHistoryDao().deleteAll();
    }
}
