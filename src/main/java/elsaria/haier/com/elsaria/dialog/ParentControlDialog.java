/*
 * Asks for the product of two random factors from 1 to 8 before the user can leave the current
 * screen. Digit keys build mAnswer, each setText on tvAnswer fires MyTextWatcher, and a match
 * schedules the preference writes and the finish for half a second later. Two digits that do not
 * match shake the keypad and reset the entry, and the close button only dismisses. initView,
 * called from onCreateDialog, creates the question and every view and listener that the click and
 * text handlers depend on.
 */
package elsaria.haier.com.elsaria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.Random;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.utils.SpUtils;

/**
 * Runs the same multiplication check as the jump dialog. A correct answer sets two preference
 * flags and finishes the activity it is shown in.
 */
public class ParentControlDialog extends DialogFragment implements View.OnClickListener {

    private Dialog dialog;
    /**
     * Factors drawn in initView. result holds their product in decimal, for example 3 and 9 give
     * "27".
     */
    private int r1, r2;
    private String result;
    private String fir;
    private String sec;
    private View ivClose;
    private View layout_number;
    /**
     * Entered digits, shared by onClick, which appends, and the watcher, which compares and
     * clears.
     */
    private StringBuffer mAnswer = new StringBuffer();
    private TextView tvAnswer;

    /**
     * The dialog finishes the activity it is shown in: the one passed here, or after a rotation
     * the one that took its place.
     */
    public static ParentControlDialog newInstance(Activity activity) {
        Bundle args = new Bundle();
        ParentControlDialog fragment = new ParentControlDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the builder attaches the view itself through
        // setView.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity(),R.style.dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_parent_control,null);

        initView(view);

        // Elevation needs API 21, so earlier versions show no shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            view.setElevation(30);
        }
        mBuilder.setView(view);
        dialog = mBuilder.create();
        return dialog;
    }

    private void initView(View view) {
        // Each creation of the dialog draws a new question. nextInt(8) + 1 gives 1 to 8, so the
        // expected answer is one or two digits long, from 1 to 64.
        Random random = new Random();
        r1 = random.nextInt(8) + 1;
        r2 = random.nextInt(8) + 1;
        result = (r1 * r2) + "";
        // For example 4 times 2 gives "8" and sets fir to "8", while 3 times 9 gives "27" and sets
        // sec to "7".
        switch (result.length()) {
            case 1:
                fir = result.substring(0, 1);
                break;
            case 2:
                sec = result.substring(1, 2);
                break;
        }

        // The keypad container that shakes after two wrong digits.
        layout_number = view.findViewById(R.id.dialog_fragment_linearlayout);

        ((TextView) view.findViewById(R.id.tv_r1)).setText(r1 + "");
        ((TextView) view.findViewById(R.id.tv_r2)).setText(r2 + "");

        ivClose = view.findViewById(R.id.iv_close_control_dialog);
        // The close button only dismisses. It neither writes the preference flags nor finishes the
        // activity.
        ivClose.setOnClickListener(this);
        tvAnswer = (TextView) view.findViewById(R.id.tv_answer);
        tvAnswer.addTextChangedListener(new MyTextWatcher());
        ((TextView) view.findViewById(R.id.tv_one)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_two)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_three)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_four)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_five)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_six)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_seven)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_eight)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_nine)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_zero)).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside taps cannot dismiss the quiz, though the back key still can.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_control_dialog:
                dialog.dismiss();
                break;
            case R.id.tv_one: {
                // setText runs the watcher before returning, so a two-digit entry may already be
                // cleared when the break is reached.
                mAnswer.append(1);
                Log.e("onNumberClick: ", mAnswer.toString());
                tvAnswer.setText(mAnswer.toString());
                break;
            }
            case R.id.tv_two: {
                mAnswer.append(2);
                Log.e("onNumberClick: ", mAnswer.toString());
                tvAnswer.setText(mAnswer.toString());
                break;
            }
            case R.id.tv_three: {
                mAnswer.append(3);
                Log.e("onNumberClick: ", mAnswer.toString());
                tvAnswer.setText(mAnswer.toString());
                break;
            }
            case R.id.tv_four: {
                mAnswer.append(4);
                Log.e("onNumberClick: ", mAnswer.toString());
                tvAnswer.setText(mAnswer.toString());
                break;
            }
            case R.id.tv_five: {
                mAnswer.append(5);
                Log.e("onNumberClick: ", mAnswer.toString());
                tvAnswer.setText(mAnswer.toString());
                break;
            }
            case R.id.tv_six: {
                mAnswer.append(6);
                Log.e("onNumberClick: ", mAnswer.toString());
                tvAnswer.setText(mAnswer.toString());
                break;
            }
            case R.id.tv_seven: {
                mAnswer.append(7);
                Log.e("onNumberClick: ", mAnswer.toString());
                tvAnswer.setText(mAnswer.toString());
                break;
            }
            case R.id.tv_eight: {
                mAnswer.append(8);
                Log.e("onNumberClick: ", mAnswer.toString());
                tvAnswer.setText(mAnswer.toString());
                break;
            }
            case R.id.tv_nine: {
                mAnswer.append(9);
                Log.e("onNumberClick: ", mAnswer.toString());
                tvAnswer.setText(mAnswer.toString());
                break;
            }
            case R.id.tv_zero: {
                mAnswer.append(0);
                Log.e("onNumberClick: ", mAnswer.toString());
                tvAnswer.setText(mAnswer.toString());
                break;
            }
        }
    }

    // On a correct answer marks the parent close and finishes the activity; shakes and clears after two wrong digits.
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text changes come in on the UI thread, so this Handler uses the main looper and the
            // delayed action runs on it.
            final Handler handler = new Handler();
            // With factors 3 and 9, typing 2 then 7 matches "27", while 7 then 2 gives "72", which
            // fails and is reset. A one-digit product such as 8 matches on a single tap of 8.
            if (mAnswer.toString().equals(result)) {
                // Stops the close button from dismissing the dialog while the success action is
                // pending.
                ivClose.setOnClickListener(null);
                // Captured while the fragment is still attached, so the delayed action has an
                // activity to finish even if the dialog is gone by then.
                final Activity activity = getActivity();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Back or a rotation during the wait has already taken the dialog away.
                        if (isAdded()) {
                            dismiss();
                        }
                        // Only dismiss depends on isAdded. Both flags are set to true, and the
                        // captured activity is finished, whether or not the dialog is still shown.
                        SpUtils.getInstance().put("IS_PARENT_CLOSE_FORBIDDEN", true);
                        SpUtils.getInstance().put("IS_PARENT_CLOSE", true);
                        activity.finish();
                    }
                }, 500);
            } else if (mAnswer.length() == 2) {
                // Moves the keypad between 10 pixels left and 10 pixels right. Repeat count 4 in
                // REVERSE mode gives five 50 ms passes, about 250 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(-10, 10, 0, 0);
                translateAnimation.setDuration(50);
                translateAnimation.setRepeatCount(4);
                translateAnimation.setRepeatMode(Animation.REVERSE);
                layout_number.startAnimation(translateAnimation);
                // Setting the empty text fires this watcher once more. An empty mAnswer matches
                // neither branch, so nothing further happens.
                mAnswer.delete(0, mAnswer.length());
                tvAnswer.setText(mAnswer);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
