package elsaria.haier.com.elsaria.modules.mine.feedback;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.MineTestEnv;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackIsSentAndThePageCloses() {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101003");
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        // nothing typed: nothing sent
        page.findViewById(R.id.submit_tv).performClick();
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.feedback_content_et)).setText("希望多一些实验");
        page.findViewById(R.id.submit_tv).performClick();
        MineTestEnv.waitFor("the page to close after the server took it", page::isFinishing);
    }
}
