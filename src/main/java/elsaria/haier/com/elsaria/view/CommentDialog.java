/*
 * Builds its dialog by hand in onCreateDialog, docks it to the bottom at full width with the
 * keyboard up, and wires the send button to the listener given at construction. Hint and listener
 * live only in final fields set by the constructor.
 */
package elsaria.haier.com.elsaria.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import elsaria.haier.com.elsaria.R;

/**
 * The comment box at the bottom of a post (layout dialog_comment_input): an input with the given
 * hint and a send button. Sending hands the typed text to the listener and closes the box; with
 * nothing typed it does nothing.
 */
@SuppressLint("ValidFragment")
public class CommentDialog extends DialogFragment {

    public interface SendListener {
        void sendComment(String inputText);
    }

    private final String       mHint;
    private final SendListener mSendListener;

    /**
     * Gives no hint and no listener, so a send then only closes the box.
     */
    public CommentDialog() {
        this(null, null);
    }

    public CommentDialog(String hint, SendListener sendListener) {
        mHint = hint;
        mSendListener = sendListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout must hold comment_input_et and comment_send_tv, because both are looked up by
        // id below.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.dialog_comment_input);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Asks for the keyboard as the dialog opens, so typing can start at once.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        EditText input = dialog.findViewById(R.id.comment_input_et);
        input.setHint(mHint);
        View send = dialog.findViewById(R.id.comment_send_tv);
        send.setOnClickListener(v -> {
            // Trimmed, so input made only of spaces counts as empty and keeps the box open.
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (mSendListener != null) {
                mSendListener.sendComment(text);
            }
            // Runs only after the listener returns; without a listener the text is dropped.
            dismiss();
        });
        return dialog;
    }
}
