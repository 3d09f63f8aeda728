/*
 * Exercises video playback, episode switching, courses, sharing and casting to a TV under
 * Robolectric. The casting helper is a single shared instance, so state carries between tests
 * unless it is reset. setUp puts the phone on wifi and gives every clip a two-minute length. Pages
 * opened through the router are caught by opened(), which builds them and records their
 * controllers in mPages. tearDown destroys those pages, releases the players and disconnects every
 * TV. It then clears the fake receivers so the next test starts with no cast state. shown() stands
 * in for the screen attaching a surface, which the player needs before it reports playing.
 */
package elsaria.haier.com.elsaria.modules.video;

import android.app.Application;
import android.content.Context;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hpplay.sdk.source.api.LelinkPlayer;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quamenia.app.business.route.HRouter;
import com.telvarix.social.core.model.ShareObj;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.SocialTestEnv;
import elsaria.haier.com.elsaria.modules.main.HaierMainActivity;
import elsaria.haier.com.elsaria.modules.video.course.VideoCourseActivity;
import elsaria.haier.com.elsaria.modules.video.fragment.lebo.LeboSearchFragment;
import elsaria.haier.com.elsaria.sdks.lebo.LeLinkHelper;
import elsaria.haier.com.elsaria.sdks.lebo.LeboMgr;
import elsaria.haier.com.elsaria.modules.video.data.VideoListDbUtils;
import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;
import elsaria.haier.com.elsaria.modules.video.player.MyVideoPlayer;
import elsaria.haier.com.elsaria.modules.video.popupwindow.VideoSharePw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    /**
     * Controllers opened during a test, destroyed in order by tearDown. A test that closes a page
     * itself must remove that page's controller first.
     */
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
        // Destroying pages before releasing the players and disconnecting TVs lets each page
        // unregister while the players and helper still exist.
        for (ActivityController<?> page : mPages) {
            page.pause().stop().destroy();
        }
        Jzvd.releaseAllVideos();
        // the app keeps one casting helper: leave no TV linked for the next test
        LeLinkHelper helper = LeboMgr.getLelinkHelper();
        for (LelinkServiceInfo tv : helper.getConnectInfos()) {
            helper.disConnect(tv);
        }
        // Idling the main looper lets the disconnect callbacks run before the play id is reset, so
        // they cannot overwrite it afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        helper.setPlayId(-1);
        // Receivers added by a test would otherwise be listed in the next test's TV search.
        LelinkPlayer.clearReceivers();
    }

    /** The page a route start opened (the route passes the router's interceptor thread). */
    private <A extends Activity> A opened(Class<A> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // Routes are started from the application context, so the started intent is read from the
        // application's shadow rather than from an activity.
        MineTestEnv.waitFor("the next page", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // The controller is recorded before setup, so tearDown destroys it even if setup or a
        // later step fails.
        ActivityController<A> page = Robolectric.buildActivity(type, next[0]);
        mPages.add(page);
        return page.setup().get();
    }

    /** The screen hands the player's texture its surface (nothing is drawn under Robolectric). */
    public static boolean shown() {
        // A surface is handed over only while a texture view exists without a saved surface, so
        // repeated polls do not replace it.
        if (JZMediaManager.textureView != null && JZMediaManager.savedSurfaceTexture == null) {
            JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 211);
        }
        // Returning true lets shown() be chained with && inside any waitFor condition, attaching
        // the surface on each poll.
        return true;
    }

    private static String playing() {
        // Returns null when no data source is set. The result is also passed as the assertion
        // message, so a failure shows the actual URL.
        return JZMediaManager.getDataSource() == null ? null : String.valueOf(JZMediaManager.getCurrentUrl());
    }

    @Test
    public void videoPlaysSwitchesEpisodeAndIsRecorded() {
        MineTestEnv.signIn("13800000601");
        HRouter.startVideoPlayAct(RuntimeEnvironment.getApplication(), 201);
        VideoPlayActivity page = opened(VideoPlayActivity.class);
        MineTestEnv.waitFor("the first episode playing", () -> shown() && page.getNormalJzvd().currentState == Jzvd.CURRENT_STATE_PLAYING);
        // Series 201 is expected to hold four episodes, the first being item 2011.
        assertEquals(4, page.mPresenter.getVideoItems().size());
        assertTrue(playing(), playing().endsWith("/media/video/2011_sd.mp4"));
        // while it plays its place is kept; the next episode sends it to the server's history
        MineTestEnv.waitFor("the first episode's place", () -> VideoListDbUtils.getVideoByItemId(2011) != null);
        // A play time of at least 3 checks that the stored place advanced while the episode
        // played.
        assertTrue(VideoListDbUtils.getVideoByItemId(2011).getPlayTime() >= 3);
        // Selects the second episode, item 2012, which makes the app send the first episode's
        // place to the server.
        page.mPresenter.onEpisodeItemClick(1, 1);
        MineTestEnv.waitFor("the second episode playing", () -> shown() && playing().endsWith("/media/video/2012_sd.mp4")
                && page.getNormalJzvd().currentState == Jzvd.CURRENT_STATE_PLAYING);
        // The server history is polled until it contains item 2011, the episode that was left.
        MineTestEnv.waitFor("the server's history", () -> MineTestEnv.http("GET", "playVersionTwo/selectHistoryByUserId", null)
                .getAsJsonArray("data").toString().contains("\"playItemId\":2011"));
    }

    @Test
    public void anEpisodeTappedInTheRowAgainPlaysOnceTheSheetChoseAnother() throws Exception {
        HRouter.startVideoPlayAct(RuntimeEnvironment.getApplication(), 201);
        VideoPlayActivity page = opened(VideoPlayActivity.class);
        MineTestEnv.waitFor("the first episode", () -> page.mPresenter.getCurVideoItem() != null
                && page.mPresenter.getCurVideoItem().getId() == 2011);
        RecyclerView row = (RecyclerView) SocialTestEnv.field(page, "mHorizontalJujiRv");
        MineTestEnv.waitFor("the episode row", () -> row.findViewHolderForAdapterPosition(1) != null);
        // Tapping the row at position 1 picks the second episode, item 2012.
        MineTestEnv.click(row.findViewHolderForAdapterPosition(1).itemView);
        MineTestEnv.waitFor("the second episode", () -> page.mPresenter.getCurVideoItem().getId() == 2012);
        // the episode sheet chooses the third, then the second is tapped in the row again
        page.mPresenter.onEpisodeItemClick(2, 1);
        MineTestEnv.waitFor("the third episode", () -> page.mPresenter.getCurVideoItem().getId() == 2013);
        // The same row position is tapped again after the sheet moved to 2013; it must switch back
        // to 2012, not be ignored as the row's current choice.
        MineTestEnv.click(row.findViewHolderForAdapterPosition(1).itemView);
        MineTestEnv.waitFor("the second episode again", () -> page.mPresenter.getCurVideoItem().getId() == 2012);
    }

    @Test
    public void castButtonSearchesTvsAndTheChosenOneGetsTheEpisode() throws Exception {
        // The permissions are granted before the panel opens, so the search runs without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoPlayActivity page = castPanel(RuntimeEnvironment.getApplication());
        LeboSearchFragment search = MineTestEnv.fragment(page, LeboSearchFragment.class);
        // no TV on the network
        TextView hint = search.getView().findViewById(R.id.connect_text);
        MineTestEnv.waitFor("the empty state", () -> hint.getVisibility() == View.VISIBLE
                && "当前设备下暂未检测到可投射的设备".equals(hint.getText().toString()));

        // A receiver added after the first empty search is found only by tapping the search-again
        // button.
        LelinkPlayer.addReceiver(new LelinkServiceInfo("客厅电视", "tv-1", "127.0.0.1"));
        MineTestEnv.click(search.getView().findViewById(R.id.tv_play_research_tv));
        RecyclerView list = search.getView().findViewById(R.id.content_rv);
        // Both the adapter count and the laid-out child count must be one before the child can be
        // clicked.
        MineTestEnv.waitFor("the TV listed", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        TextView tv = list.getChildAt(0).findViewById(R.id.textview);
        assertEquals("客厅电视", tv.getText().toString());
        tv.performClick();
        LeLinkHelper helper = LeboMgr.getLelinkHelper();
        MineTestEnv.waitFor("casting", () -> helper.isLink() && !helper.isPause());
        // The URL sent to the TV is read from the cast player's private data source through two
        // reflective reads.
        LelinkPlayerInfo cast = (LelinkPlayerInfo) SocialTestEnv.field(SocialTestEnv.field(helper, "mLelinkPlayer"), "mDataSource");
        // The cast URL must be the current episode's address for its selected definition.
        assertEquals(page.mPresenter.getCurVideoItem().getVdfVideoAddr(page.mPresenter.getCurVideoItem().getCurPlayVdf()), cast.getUrl());
        assertEquals("投屏中", page.getNormalJzvd().getTvTextHint().getText().toString());
    }

    @Test
    public void castSearchRunsOnceTheAskedPermissionsAreAllowed() {
        LelinkPlayer.addReceiver(new LelinkServiceInfo("客厅电视", "tv-1", "127.0.0.1"));
        VideoPlayActivity page = castPanel(RuntimeEnvironment.getApplication());
        // the user allows what the cast panel asked for
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        // No permission was granted in this test, so the panel must request them, with
        // READ_PHONE_STATE first.
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Two granted results are passed, matching a request of exactly two permissions.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        RecyclerView list = MineTestEnv.fragment(page, LeboSearchFragment.class).getView().findViewById(R.id.content_rv);
        // The receiver was added before the panel opened, so one TV is listed once the grant
        // reaches the page.
        MineTestEnv.waitFor("the TV listed", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void castPanelOnMobileDataAsksForWifiBeforeThePermissionsAreAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                        0, true, NetworkInfo.State.CONNECTED));
        VideoPlayActivity page = castPanel(app);
        TextView hint = MineTestEnv.fragment(page, LeboSearchFragment.class).getView().findViewById(R.id.connect_text);
        // On mobile data the hint is shown directly, even though no permissions have been granted.
        assertEquals("当前正在使用手机网络，暂不支持投电视", hint.getText().toString());
    }

    /** Opens series 204 and its cast panel; its page. */
    private VideoPlayActivity castPanel(Application app) {
        HRouter.startVideoPlayAct(app, 204);
        VideoPlayActivity page = opened(VideoPlayActivity.class);
        // The cast button exists only once the episodes are loaded, so the test waits for it
        // before clicking.
        MineTestEnv.waitFor("the episodes", () -> page.findViewById(R.id.lebo_play_tv) != null);
        MineTestEnv.click(page.findViewById(R.id.lebo_play_tv));
        // Idling runs the posted work that attaches the search fragment, so callers can look it
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Opens series 204 and casts it to the TV the search lists; its page. */
    private VideoPlayActivity castingPage(Application app) {
        VideoPlayActivity page = castPanel(app);
        RecyclerView list = MineTestEnv.fragment(page, LeboSearchFragment.class).getView().findViewById(R.id.content_rv);
        // Expects exactly one TV, so callers must add a single receiver before calling.
        MineTestEnv.waitFor("the TV listed", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.textview).performClick();
        MineTestEnv.waitFor("casting", LeboMgr.getLelinkHelper()::isLink);
        return page;
    }

    @Test
    public void mainPageReturnIconGoesWhenTheTvCastFromTheVideoPageDisconnects() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        LelinkPlayer.addReceiver(new LelinkServiceInfo("客厅电视", "tv-1", "127.0.0.1"));
        ActivityController<HaierMainActivity> main = Robolectric.buildActivity(HaierMainActivity.class,
                new Intent(app, HaierMainActivity.class)).setup();
        mPages.add(main);
        // The main page is paused to stand behind the video page while the cast starts.
        main.pause();
        castingPage(app);
        LeLinkHelper helper = LeboMgr.getLelinkHelper();

        // back on the main page, the TV goes off
        mPages.remove(mPages.size() - 1).pause().stop().destroy();
        main.resume();
        View back = main.get().findViewById(R.id.return_tv_play_iv);
        // While a cast started from the video page is linked, the resumed main page shows the
        // return-to-TV icon.
        assertEquals(View.VISIBLE, back.getVisibility());
        helper.disConnect(helper.getConnectInfos().get(0));
        // After the TV disconnects, the icon is expected to become INVISIBLE, not GONE.
        MineTestEnv.waitFor("the return icon gone", () -> back.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aTvGoingOffWhileADownloadedEpisodeIsOpenLeavesThePages() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LelinkPlayer.addReceiver(new LelinkServiceInfo("客厅电视", "tv-1", "127.0.0.1"));
        VideoPlayActivity page = castingPage(app);
        LeLinkHelper helper = LeboMgr.getLelinkHelper();

        // a downloaded episode opens on top; then the TV goes off
        HRouter.startVideoPlayAct(app, 204, 1, true);
        VideoPlayActivity local = opened(VideoPlayActivity.class);
        assertTrue(local.mLocalVideo);
        helper.disConnect(helper.getConnectInfos().get(0));
        MineTestEnv.waitFor("the TV gone", () -> !helper.isLink());
        // The first page, still under the downloaded one, must show the paused hint after the TV
        // goes away.
        assertEquals("暂停播放", page.getNormalJzvd().getTvTextHint().getText().toString());
    }

    @Test
    public void theEpisodePlaysOnThePhoneAgainWhenTheTvCastEnds() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LelinkPlayer.addReceiver(new LelinkServiceInfo("客厅电视", "tv-1", "127.0.0.1"));
        HRouter.startVideoPlayAct(app, 204);
        VideoPlayActivity page = opened(VideoPlayActivity.class);
        MyVideoPlayer player = page.getNormalJzvd();
        MineTestEnv.waitFor("the episode playing", () -> shown() && player.currentState == Jzvd.CURRENT_STATE_PLAYING);
        MineTestEnv.click(page.findViewById(R.id.lebo_play_tv));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = MineTestEnv.fragment(page, LeboSearchFragment.class).getView().findViewById(R.id.content_rv);
        MineTestEnv.waitFor("the TV listed", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.textview).performClick();
        // Starting a cast pauses the phone's player, and the test waits for both the link and the
        // pause.
        MineTestEnv.waitFor("paused for the TV", () -> LeboMgr.getLelinkHelper().isLink() && player.currentState == Jzvd.CURRENT_STATE_PAUSE);
        // the TV played the episode to its end
        VideoEvent.postStopPlayOnTv();
        // The stop event is handled on the main looper, so idling it lets the player resume before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Jzvd.CURRENT_STATE_PLAYING, player.currentState);
    }

    @Test
    public void courseShowsItsPartsAndPlaysThemFromTheFirst() {
        HRouter.startVideoCourseAct(RuntimeEnvironment.getApplication(), 202);
        VideoCourseActivity course = opened(VideoCourseActivity.class);
        TextView title = course.findViewById(R.id.head_title_tv);
        RecyclerView parts = course.findViewById(R.id.course_video_container);
        MineTestEnv.waitFor("the course", () -> parts.getAdapter() != null);
        assertEquals("数字王国", title.getText().toString());
        // Course 202 is expected to list five parts under its title.
        assertEquals(5, parts.getAdapter().getItemCount());

        MineTestEnv.click(course.findViewById(R.id.course_play_all_tv));
        VideoPlayActivity page = opened(VideoPlayActivity.class);
        MineTestEnv.waitFor("the first part playing", () -> shown() && page.getNormalJzvd().currentState == Jzvd.CURRENT_STATE_PLAYING);
        // Play all must start from the first part, item 2021.
        assertTrue(playing(), playing().endsWith("/media/video/2021_sd.mp4"));
    }

    @Test
    public void theSharePanelShowsWhenShownWithAShare() {
        HRouter.startVideoPlayAct(RuntimeEnvironment.getApplication(), 201);
        // The panel is built with null for the constructor's other two arguments, and only its
        // showing state is checked.
        VideoSharePw panel = new VideoSharePw(opened(VideoPlayActivity.class), null, null);
        panel.show(ShareObj.buildWebObj("动画", "更多精彩内容", "", "video/201"), () -> { });
        assertTrue(panel.isShowing());
    }
}
