/*
 * Drives the change-number page through a refused submission and then an accepted one against the
 * test server. Each time it checks the toast, whether the page stays open, and the number held
 * both by the local user and by the server's user info. The code id is read from the presenter's
 * private field by reflection and then exchanged with the server for the real code, so the
 * get-code click must come first.
 */
package elsaria.haier.com.elsaria.modules.mine.mobile;

import com.quamenia.app.business.manager.UserMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.SocialTestEnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A wrong code is refused with the server's message and the page stays; the issued code
 * changes the number on the server and on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeMobileActivityTest {

    @Test
    public void wrongCodeIsRefusedAndTheIssuedCodeChangesTheNumber() throws Exception {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101031");
        ChangeMobileActivity page = Robolectric.buildActivity(ChangeMobileActivity.class).setup().get();
        page.mMobileNumberEt.setText("13900101032");
        MineTestEnv.click(page.mTvGetVerifyCode);
        // The presenter fills mVerifyCodeId only after the get-code request answers, so the test
        // polls the field instead of reading it at once.
        MineTestEnv.waitFor("the code id", () -> SocialTestEnv.field(page.mPresenter, "mVerifyCodeId") != null);
        String code = MineTestEnv.sServer.issuedCode((String) SocialTestEnv.field(page.mPresenter, "mVerifyCodeId"));

        // Any other six digits will do: if the issued code happens to be 123456, then 654321 is
        // used, so this submission is always wrong.
        page.mEtVerifyCode.setText(code.equals("123456") ? "654321" : "123456");
        MineTestEnv.click(page.mChangeSubmitTv);
        MineTestEnv.waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        // After the refusal, both the cached user and the server must still hold the old number.
        assertEquals("13900101031", UserMgr.getUser().getMobile());
        assertEquals("13900101031", MineTestEnv.http("GET", "user/info", null).getAsJsonObject("data").get("mobile").getAsString());

        page.mEtVerifyCode.setText(code);
        MineTestEnv.click(page.mChangeSubmitTv);
        MineTestEnv.waitFor("the change", page::isFinishing);
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900101032", UserMgr.getUser().getMobile());
        assertEquals("13900101032", MineTestEnv.http("GET", "user/info", null).getAsJsonObject("data").get("mobile").getAsString());
    }
}
