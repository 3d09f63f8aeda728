/*
 * Shows a title, an optional message and one or two buttons in a dialog with a transparent window
 * background, sized to four fifths of the screen width. newInstance stores every setting in static
 * fields, not in the arguments bundle. initView and the click handler read those fields later, so
 * each instance shows the text and calls the listeners from the most recent newInstance call.
 * ButterKnife binds the views in onCreateView and onDestroyView releases them, and both buttons
 * report to onViewClicked.
 */
package elsaria.haier.com.elsaria.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;

import elsaria.haier.com.elsaria.R;

/**
 * Description:     通用Alert弹窗<br>
 */
public class CommonAlertDialog extends DialogFragment {

    /**
     * Static, so every instance shares them; only newInstance assigns them.
     */
    private static String mTitle, mMsg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * When false, initView hides the cancel button and the divider line beside it with GONE, so
     * they take no space.
     */
    private static boolean mShowNegativeBtn;
    private static OnPositiveButtonClickListener mPositiveListener;
    private static OnNegativeButtonClickListener mNegativeListener;

    Unbinder unbinder;

    /**
     * The arguments bundle stays empty. A dialog the system recreates therefore shows whatever the
     * static fields hold at that moment in this process.
     */
    public static CommonAlertDialog newInstance(String title, String msg, boolean showNegativeBtn,
                                                OnPositiveButtonClickListener positiveListener, OnNegativeButtonClickListener negativeListener) {
        mTitle = title;
        mMsg = msg;
        mShowNegativeBtn = showNegativeBtn;
        mPositiveListener = positiveListener;
        mNegativeListener = negativeListener;

        Bundle args = new Bundle();
        CommonAlertDialog fragment = new CommonAlertDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With the window background cleared, only the inflated layout's own background is drawn
        // behind the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_common_alert_dialog, container,false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs in onResume, after the dialog's window exists. For example, a 1080-pixel-wide
        // screen gives 4 * 1080 / 5 = 864 pixels of width, and the height wraps the content.
        getDialog().getWindow().setLayout(4 * ScreenUtils.getScreenWidth() / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        tvTitle.setText(mTitle);
        // The message view is only ever switched to VISIBLE here. With a null or empty message it
        // keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(mMsg)) {
            tvMsg.setText(mMsg);
            tvMsg.setVisibility(View.VISIBLE);
        }
        tvCancel.setVisibility(mShowNegativeBtn ? View.VISIBLE : View.GONE);
        viewLine.setVisibility(mShowNegativeBtn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners. The binding throws if unbind runs a second
        // time.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A negative listener takes over dismissal: when one is set, the dialog stays open
            // unless that listener closes it; when none is set, cancel just dismisses.
            case R.id.tv_cancel:
                if (mNegativeListener != null) {
                    mNegativeListener.onClick();
                }else {
                    dismiss();
                }
                break;
            // Confirm always dismisses, after the positive listener, if there is one, has run.
            case R.id.tv_confirm:
                if (mPositiveListener != null) {
                    mPositiveListener.onClick();
                }
                dismiss();
                break;
        }
    }

    public interface OnPositiveButtonClickListener {
        void onClick();
    }

    public interface OnNegativeButtonClickListener {
        void onClick();
    }
}
