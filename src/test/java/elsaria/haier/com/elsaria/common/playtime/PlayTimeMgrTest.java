package elsaria.haier.com.elsaria.common.playtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.TestInjector;
import com.quamenia.app.business.common.beans.AppInfo;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.util.KvUtil;
import com.telvarix.component.basic.app.AppApplication;
import com.telvarix.component.basic.foundation.api.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

import elsaria.haier.com.elsaria.common.mgrs.UserMgr;
import elsaria.haier.com.elsaria.db.AppDB;
import elsaria.haier.com.elsaria.db.playtime.PlayTimeDBO;
import localserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class PlayTimeMgrTest {

    private static List<PlayTimeDBO> rows() {
        return AppDB.playTimeDao().findAll();
    }

    @Test
    public void countsPlayingTimeUploadsItAndSkipsPauses() throws Exception {
        Api.config().baseUrl(ApiServer.shared().baseUrl());
        BizComponent.init(RuntimeEnvironment.getApplication(), new TestInjector());
        // as the app's start does: a stored channel, then the app and user managers
        AppInfo appInfo = new AppInfo();
        appInfo.setChannel(AppMgr.DEF_CHANNEL);
        KvUtil.putObj(AppMgr.KEY_APP, appInfo);
        AppMgr.init(RuntimeEnvironment.getApplication());
        UserMgr.init();

        PlayTimeMgr mgr = new PlayTimeMgr(PlayTimeMgr.TYPE_STORY);
        mgr.setAttachId("7", "70");
        int listened = ApiServer.shared().count("listen:0");
        // start only sets the baseline; stop counts the time played since (wall clock) and, as
        // 2 s to 5 min is worth sending, uploads it in whole seconds; the answer clears the table
        mgr.start();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(2100);
        mgr.stop();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!rows().isEmpty() && System.nanoTime() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(rows().isEmpty());
        assertEquals(listened + 2, ApiServer.shared().count("listen:0"));

        // a new record: the time between stop and the next start is not counted, and nothing is
        // sent again within 20 s of the last upload
        mgr.start();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        mgr.stop();
        Thread.sleep(1200);
        mgr.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows().size());
        assertEquals("70", rows().get(0).getSubsetId());
        assertTrue(rows().get(0).getTotalTime() >= 200 && rows().get(0).getTotalTime() < 1000);
        mgr.stop();
    }
}
