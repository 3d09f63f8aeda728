package elsaria.haier.com.elsaria.modules.mine.settings;

import android.content.Intent;
import android.view.View;

import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.manager.UserMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.mine.about.AboutUsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J31: the non-WiFi switch is kept, about opens, and logging out signs the user out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void switchAboutAndLogout() {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101014");
        SettingsActivity page = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.personal_exit).getVisibility());

        boolean allowed = AppMgr.getAppInfo().isAllowPlayNoWifi();
        page.findViewById(R.id.personal_without_wifi_btn).performClick();
        assertEquals(!allowed, AppMgr.getAppInfo().isAllowPlayNoWifi());

        page.findViewById(R.id.personal_about_view).performClick();
        Intent about = shadowOf(page).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity aboutPage = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertTrue(((android.widget.TextView) aboutPage.findViewById(R.id.about_version_tv))
                .getText().toString().startsWith("版本"));

        page.findViewById(R.id.personal_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertFalse(UserMgr.getUser().isLogin());
        assertTrue(page.isFinishing());
    }
}
