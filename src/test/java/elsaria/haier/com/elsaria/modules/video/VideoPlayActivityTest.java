package elsaria.haier.com.elsaria.modules.video;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quamenia.app.business.route.HRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.video.data.VideoListDbUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    private final List<ActivityController<?>> mPages = new ArrayList<>();

    @Before
    public void setUp() {
        MineTestEnv.start();
        Application app = RuntimeEnvironment.getApplication();
        // the phone is on wifi (the player asks before playing over mobile data)
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
        // every served clip plays for two minutes
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(120_000, 0));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> page : mPages) {
            page.pause().stop().destroy();
        }
        Jzvd.releaseAllVideos();
    }

    /** The page a route start opened (the route passes the router's interceptor thread). */
    private VideoPlayActivity opened() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        MineTestEnv.waitFor("the video page", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        ActivityController<VideoPlayActivity> page = Robolectric.buildActivity(VideoPlayActivity.class, next[0]);
        mPages.add(page);
        return page.setup().get();
    }

    /** The screen hands the player's texture its surface (nothing is drawn under Robolectric). */
    static boolean shown() {
        if (JZMediaManager.textureView != null && JZMediaManager.savedSurfaceTexture == null) {
            JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 211);
        }
        return true;
    }

    private static String playing() {
        return JZMediaManager.getDataSource() == null ? null : String.valueOf(JZMediaManager.getCurrentUrl());
    }

    @Test
    public void videoPlaysSwitchesEpisodeAndIsRecorded() {
        MineTestEnv.signIn("13800000601");
        HRouter.startVideoPlayAct(RuntimeEnvironment.getApplication(), 201);
        VideoPlayActivity page = opened();
        MineTestEnv.waitFor("the first episode playing", () -> shown() && page.getNormalJzvd().currentState == Jzvd.CURRENT_STATE_PLAYING);
        assertEquals(4, page.mPresenter.getVideoItems().size());
        assertTrue(playing(), playing().endsWith("/media/video/2011_sd.mp4"));
        // while it plays its place is kept; the next episode sends it to the server's history
        MineTestEnv.waitFor("the first episode's place", () -> VideoListDbUtils.getVideoByItemId(2011) != null);
        assertTrue(VideoListDbUtils.getVideoByItemId(2011).getPlayTime() >= 3);
        page.mPresenter.onEpisodeItemClick(1, 1);
        MineTestEnv.waitFor("the second episode playing", () -> shown() && playing().endsWith("/media/video/2012_sd.mp4")
                && page.getNormalJzvd().currentState == Jzvd.CURRENT_STATE_PLAYING);
        MineTestEnv.waitFor("the server's history", () -> MineTestEnv.http("GET", "playVersionTwo/selectHistoryByUserId", null)
                .getAsJsonArray("data").toString().contains("\"playItemId\":2011"));
    }
}
