package elsaria.haier.com.elsaria.modules.story;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.player.AudioService;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.LiveAudioState;
import com.quamenia.app.business.route.HRouter;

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
import elsaria.haier.com.elsaria.modules.story.cover.content.StoryCoverSingleFragment;
import elsaria.haier.com.elsaria.modules.story.play.StoryPlayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoryCoverIndexActivityTest {

    private ActivityController<? extends Activity> mHost;
    private ActivityController<StoryCoverIndexActivity> mPage;
    private ServiceController<AudioService> mService;

    @Test
    public void coverRouteListsTheAlbumsItemsAndATapPlaysOne() {
        HomeTestEnv.start();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(120_000, 0));
        mService = Robolectric.buildService(AudioService.class).create();
        mHost = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Activity host = mHost.get();

        // the router's interceptors run on their own thread
        HRouter.startStoryCoverAct(host, 101, null);
        HomeTestEnv.waitFor("the cover page", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(StoryCoverIndexActivity.class.getName(), started.getComponent().getClassName());
        mPage = Robolectric.buildActivity(StoryCoverIndexActivity.class, started).setup();

        HomeTestEnv.waitFor("the album's items", () -> {
            Fragment f = mPage.get().getSupportFragmentManager().findFragmentById(R.id.container_cl);
            return f instanceof StoryCoverSingleFragment
                    && ((StoryCoverSingleFragment) f).getContentAdapter() != null;
        });
        StoryCoverSingleFragment cover = (StoryCoverSingleFragment) mPage.get().getSupportFragmentManager()
                .findFragmentById(R.id.container_cl);
        assertEquals("小熊的森林冒险", ((TextView) cover.getView().findViewById(R.id.bar_cover_title_tv)).getText().toString());
        RecyclerView list = cover.getView().findViewById(R.id.story_container);
        assertEquals(6, list.getAdapter().getItemCount());
        HomeTestEnv.waitFor("the rows laid out", () -> list.findViewHolderForAdapterPosition(2) != null);
        TextView row = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.story_list_title_tv);
        assertEquals("河边的新朋友", row.getText().toString());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        LiveAudioState state = HiAudioMgr.getAudioState();
        HomeTestEnv.waitFor("the tapped item playing", () -> state.audioSrc.getValue() != null
                && state.audioSrc.getValue().audioId == 1013 && Boolean.TRUE.equals(state.isPlaying.getValue()));
        Intent play = shadowOf(mPage.get()).getNextStartedActivity();
        assertTrue(play != null && StoryPlayActivity.class.getName().equals(play.getComponent().getClassName()));
    }

    @After
    public void tearDown() {
        if (mPage != null) {
            mPage.pause().stop().destroy();
        }
        if (mHost != null) {
            mHost.pause().stop().destroy();
        }
        if (mService != null) {
            HiAudioMgr.getPlayer().pause();
            HiAudioMgr.getPlayer().release();
            mService.destroy();
        }
        AppDB.audioHistoryDao().deleteAll();
    }
}
