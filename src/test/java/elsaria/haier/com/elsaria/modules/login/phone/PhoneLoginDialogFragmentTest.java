package elsaria.haier.com.elsaria.modules.login.phone;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.quamenia.app.business.manager.UserMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.HomeTestEnv;
import elsaria.haier.com.elsaria.modules.SocialTestEnv;
import localserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginDialogFragmentTest {

    @Test
    public void wrongCodeIsRefusedAndTheIssuedCodeSignsIn() throws Exception {
        SocialTestEnv.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhoneLoginDialogFragment dialog = new PhoneLoginDialogFragment();
        AtomicBoolean signedIn = new AtomicBoolean();
        dialog.setLoginSuccessConsumer(v -> signedIn.set(true));
        dialog.show(host.getSupportFragmentManager(), "dialog");
        HomeTestEnv.waitFor("the dialog", () -> dialog.mMobileInputEt != null);

        // a code is refused before one is asked for
        dialog.mMobileInputEt.setText("13800001234");
        dialog.mCodeInputEt.setText("000000");
        dialog.getView().findViewById(R.id.login_submit_tv).performClick();
        assertEquals("请先获取验证码～", ShadowToast.getTextOfLatestToast());

        // ButterKnife's debounce takes the next click only once the main loop has run
        shadowOf(Looper.getMainLooper()).idle();
        dialog.mGetCodeTv.performClick();
        HomeTestEnv.waitFor("the code id", () -> SocialTestEnv.field(dialog.mPresenter, "mVerifyCodeId") != null);
        String code = ApiServer.shared().issuedCode((String) SocialTestEnv.field(dialog.mPresenter, "mVerifyCodeId"));

        dialog.mCodeInputEt.setText(code.equals("123456") ? "654321" : "123456");
        dialog.getView().findViewById(R.id.login_submit_tv).performClick();
        HomeTestEnv.waitFor("the refusal", () -> "登录失败请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserMgr.getUser().isLogin());

        dialog.mCodeInputEt.setText(code);
        dialog.getView().findViewById(R.id.login_submit_tv).performClick();
        HomeTestEnv.waitFor("the login", signedIn::get);
        assertTrue(UserMgr.getUser().isLogin());
        assertEquals("13800001234", UserMgr.getUser().getMobile());
    }
}
