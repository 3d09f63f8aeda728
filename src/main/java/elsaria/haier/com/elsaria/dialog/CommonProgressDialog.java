/*
 * Shows a spinner with a line of text in a dialog without a title, and reports when the user
 * cancels it. newInstance writes the text and the cancel listener into static fields. initView and
 * the cancel callback read those fields later, so the most recent call supplies them for every
 * instance. Views are bound in onCreateView and released in onDestroyView.
 */
package elsaria.haier.com.elsaria.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import elsaria.haier.com.elsaria.R;

/**
 * Description:     ProgressDialog<br>
 */
public class CommonProgressDialog extends DialogFragment {

    private static OnCancelListener mOnCancelListener;

    @BindView(R.id.pb_dialog)
    ProgressBar pbDialog;
    @BindView(R.id.tv_content)
    TextView tvContent;
    Unbinder unbinder;

    private static String mContent;

    public static CommonProgressDialog newInstance(String content, OnCancelListener cancelListener) {
        mContent = content;
        mOnCancelListener = cancelListener;
        Bundle args = new Bundle();
        CommonProgressDialog fragment = new CommonProgressDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, which is why this comes
        // before the view is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_progress_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        tvContent.setText(mContent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Taps outside the dialog are ignored, but the back key still cancels it, and that cancel
        // reaches the listener below.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The static listener is read when the cancel happens, not when it is registered.
                // A later newInstance call therefore changes which listener this dialog notifies.
                if (mOnCancelListener != null) mOnCancelListener.onCancel();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
