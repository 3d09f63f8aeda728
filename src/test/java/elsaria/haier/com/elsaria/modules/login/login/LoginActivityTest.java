/*
 * Checks that a third-party login which ends without a user leaves the login page open and nobody
 * signed in. The social SDK is initialised with null settings. The test clicks the top login
 * button twice: first with the other app absent, expecting a failure toast; then after registering
 * that app's package in Robolectric's package manager, expecting the wait dialog to close
 * silently.
 */
package elsaria.haier.com.elsaria.modules.login.login;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.quamenia.app.business.manager.UserMgr;
import com.telvarix.social.core.SocialSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import elsaria.haier.com.elsaria.modules.HomeTestEnv;
import elsaria.haier.com.elsaria.modules.SocialTestEnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void aThirdPartyLoginThatEndsWithoutAUserLeavesThePageOpen() {
        SocialTestEnv.start();
        Application app = RuntimeEnvironment.getApplication();
        // The SDK is set up against the test application before the page is built, so the login
        // button has an SDK to call.
        SocialSdk.init(app, null, null);
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // without WeChat on the phone
        page.mTopLoginTv.performClick();
        HomeTestEnv.waitFor("the failure shown", () -> "应用未安装".equals(ShadowToast.getTextOfLatestToast()));

        // with WeChat, the user backs out of it
        PackageInfo wechat = new PackageInfo();
        // Registering this package name in the shadow package manager is what makes the SDK see
        // the app as installed.
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // Toasts are cleared so that the null check below proves that this second attempt showed
        // none.
        ShadowToast.reset();
        page.mTopLoginTv.performClick();
        // the wait shown while WeChat is open goes away; nothing is said, nobody is signed in
        HomeTestEnv.waitFor("the wait closed", () -> ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertFalse(UserMgr.getUser().isLogin());
        // The page is not finishing, so a login with no user does not close it.
        assertFalse(page.isFinishing());
    }
}
