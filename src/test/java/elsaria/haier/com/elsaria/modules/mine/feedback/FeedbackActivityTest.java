/*
 * Checks that the feedback page does not send empty text, sends typed text, closes once the server
 * accepts it, and shows a loading dialog until the server answers. Both tests sign in through
 * `MineTestEnv`, open the page, fill the content box and click submit. One test follows the page's
 * finishing state, and the other follows the latest dialog.
 */
package elsaria.haier.com.elsaria.modules.mine.feedback;

import android.app.Dialog;
import android.widget.EditText;

import com.quamenia.app.business.dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.MineTestEnv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackIsSentAndThePageCloses() {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101003");
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        // nothing typed: nothing sent
        MineTestEnv.click(page.findViewById(R.id.submit_tv));
        // An empty submission is rejected locally, so the page stays open.
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.feedback_content_et)).setText("希望多一些实验");
        MineTestEnv.click(page.findViewById(R.id.submit_tv));
        // The page finishes only after the server has accepted the feedback, so this is polled,
        // not asserted at once.
        MineTestEnv.waitFor("the page to close after the server took it", page::isFinishing);
    }

    /** Sending shows the wait dialog until the server answers. */
    @Test
    public void sendingShowsTheWaitDialogUntilTheServerAnswers() {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101003");
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.feedback_content_et)).setText("希望多一些实验");
        MineTestEnv.click(page.findViewById(R.id.submit_tv));
        // The latest dialog is read straight after the click, before any answer, so it must be the
        // loading dialog shown on send.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // The dialog reference is kept and polled until the server's answer dismisses it.
        MineTestEnv.waitFor("the dialog to close once the server answered", () -> !loading.isShowing());
    }
}
