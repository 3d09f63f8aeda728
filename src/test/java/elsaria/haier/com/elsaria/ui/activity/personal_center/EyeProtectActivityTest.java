/*
 * Robolectric tests of the use-time lock and the multiplication check that guards it. They start
 * the timer services, open the eye-protect screen, and answer the parent dialogs through answer().
 * That helper reads the two factors shown in a dialog and taps the product's digits. Common.init
 * runs before any SpUtils call because the settings live in the app's files. Work posted to the
 * main looper, such as fragment commits and started intents, appears only after idle(), and
 * idleFor(1 s) lets the delayed step after an answer run.
 */
package elsaria.haier.com.elsaria.ui.activity.personal_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.allevia.common.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.dialog.JumpToParentControlDialog;
import elsaria.haier.com.elsaria.dialog.ParentControlDialog;
import elsaria.haier.com.elsaria.service.ForbiddenUseTimerService;
import elsaria.haier.com.elsaria.service.MyTimerService;
import elsaria.haier.com.elsaria.ui.activity.MainActivity;
import elsaria.haier.com.elsaria.utils.SpUtils;

/**
 * The parental use-time limit: when the time is over MyTimerService opens the eye-protect screen,
 * which the child can't leave; only the parent's answer to the multiplication closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class EyeProtectActivityTest {

    /**
     * Index i holds the button for digit i, so DIGITS[c - '0'] turns a digit character into its
     * button. The order must stay 0 to 9.
     */
    private static final int[] DIGITS = {R.id.tv_zero, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four,
            R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine};

    @Test
    public void timeUpLocksTheAppUntilTheParentAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        // what the application's start does first (SpUtils keeps its settings in the app's files)
        Common.init(app);
        // Used time is stored as 0 before the service starts. With that value, the case expects
        // the service to open the eye-protect screen at once.
        SpUtils.getInstance().put("USING_TIME_IN_SERVICE", 0);
        Robolectric.buildService(MyTimerService.class).create().startCommand(0, 1);
        // Runs what the service posted, so its start intent is recorded on the application's
        // shadow before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EyeProtectActivity.class.getName(), started.getComponent().getClassName());

        // The captured intent is reused, so the screen opens with exactly the extras the service
        // put on it.
        EyeProtectActivity activity = Robolectric.buildActivity(EyeProtectActivity.class, started).setup().get();
        // Only the key-down of back is sent; the screen must still be open afterwards.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.eye_protect_unlock).performClick();
        // The unlock tap commits the dialog fragment through the looper, so it can be found by tag
        // only after idle().
        shadowOf(Looper.getMainLooper()).idle();
        ParentControlDialog parent = (ParentControlDialog) activity.getSupportFragmentManager().findFragmentByTag("ParentControlDialog");
        Dialog dialog = parent.getDialog();

        // No product is "00": two wrong digits clear the answer and keep the screen.
        dialog.findViewById(R.id.tv_zero).performClick();
        dialog.findViewById(R.id.tv_zero).performClick();
        // The clearing of a wrong answer may be posted with a delay; a second of idle time lets it
        // run before the answer field is read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("", ((TextView) dialog.findViewById(R.id.tv_answer)).getText().toString());
        assertFalse(activity.isFinishing());

        answer(dialog);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        // Read with the default false, so this passes only if the dialog itself stored true on the
        // right answer.
        assertTrue((Boolean) SpUtils.getInstance().get("IS_PARENT_CLOSE", false));
    }

    @Test
    public void aForbiddenWindowWithinOneHourLeavesTheOtherHoursFree() {
        Application app = RuntimeEnvironment.getApplication();
        Common.init(app);
        // the whole hour twelve hours from now is forbidden, on weekdays and weekends
        String hour = String.format(Locale.US, "%02d", (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 12) % 24);
        for (String days : new String[]{"WEEKDAY", "WEEKEND"}) {
            SpUtils.getInstance().put(days + "_USE_START", hour + ":00");
            SpUtils.getInstance().put(days + "_USE_END", hour + ":59");
        }
        // The service is created, started and destroyed, then the looper runs its posted work. No
        // activity may have been started.
        Robolectric.buildService(ForbiddenUseTimerService.class).create().startCommand(0, 1).destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backDuringTheWaitAfterTheRightAnswerOpensNothing() {
        Common.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity first starts its permission request. That intent is drained here, so the
        // final null check sees only what the dialog opens.
        shadowOf(main).getNextStartedActivity(); // its permission request
        main.findViewById(R.id.personage_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("JumpCheckDialog")).getDialog();
        answer(dialog);
        // Back is pressed right after the correct digits and before the delayed step. The second
        // of idle time then lets that step run, and it must start nothing.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aDialogRestoredInANewProcessOpensItsPage() throws Exception {
        Common.init(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> old = Robolectric.buildActivity(MainActivity.class).setup();
        old.get().findViewById(R.id.personage_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle state = new Bundle();
        // The saved bundle carries the open JumpCheckDialog's fragment state into the new
        // MainActivity.
        old.saveInstanceState(state).pause().stop().destroy();
        // the process ends: nothing the dialog's class kept in memory is left
        for (Field f : JumpToParentControlDialog.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).getNextStartedActivity(); // its permission request
        answer(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("JumpCheckDialog")).getDialog());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The dialog restored from the bundle must still open the personal center once answered
        // correctly.
        assertEquals(PersonalCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterARotationTheAnswerClosesTheScreenShown() {
        Common.init(RuntimeEnvironment.getApplication());
        ActivityController<EyeProtectActivity> controller = Robolectric.buildActivity(EyeProtectActivity.class).setup();
        controller.get().findViewById(R.id.eye_protect_unlock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() replaces the activity as a rotation does. The restored dialog is looked up on
        // the new instance, and that instance is the one that must finish.
        EyeProtectActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        answer(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ParentControlDialog")).getDialog());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    private static void answer(Dialog dialog) {
        // Reads both factors from the dialog and taps the product digit by digit: factors 6 and 7
        // give "42", which taps four, then two.
        int r1 = Integer.parseInt(((TextView) dialog.findViewById(R.id.tv_r1)).getText().toString());
        int r2 = Integer.parseInt(((TextView) dialog.findViewById(R.id.tv_r2)).getText().toString());
        for (char c : String.valueOf(r1 * r2).toCharArray()) {
            dialog.findViewById(DIGITS[c - '0']).performClick();
        }
    }
}
