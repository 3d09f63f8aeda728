/*
 * A Robolectric test checking that the back key on the exam screen shows the quit dialog instead
 * of closing the activity.
 */
package elsaria.haier.com.elsaria.ui.activity.quiz;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import elsaria.haier.com.elsaria.R;

/**
 * The knowledge challenge: the back key asks before leaving the exam, as the back arrow does.
 */
@RunWith(RobolectricTestRunner.class)
public class ExaminationActivityTest {

    @Test
    public void backKeyOpensTheQuitDialogAndStays() {
        ExaminationActivity activity = Robolectric.buildActivity(ExaminationActivity.class).setup().get();
        // Both the down and the up of the back key are sent, as a real key press would send them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        Dialog quit = ShadowDialog.getLatestDialog();
        // The latest dialog is identified as the quit dialog by its continue button, btn_go_on.
        assertTrue(quit.isShowing() && quit.findViewById(R.id.btn_go_on) != null);
        assertFalse(activity.isFinishing());
    }
}
