/*
 * Builds a message dialog with up to two text buttons, an optional close icon and a content text.
 * Callers chain setters on the instance from create(); the setters only store values.
 * initViewOnCreate later reads those values to decide which views appear and what they say. Each
 * click dismisses the dialog first, then hands it to the matching Consumer if one was set.
 */
package com.quamenia.app.business.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.R;
import com.quamenia.app.business.R2;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ViewX;
import com.telvarix.component.basic.app.AppDialog2;

/**
 * 信息的dialog
 */
public class MsgDialog extends AppDialog2 {

    /**
     * These are ready-made labels for setConfirm and setCancel. The dialog itself applies no
     * default label, so a button stays hidden unless a label is passed.
     */
    public static final String CONFIRM = "确认";
    public static final String CANCEL  = "取消";

    public static MsgDialog create(Context context) {
        return new MsgDialog(context);
    }

    @BindView(R2.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R2.id.confirm_tv)
    TextView mConfirmTv;
    @BindView(R2.id.content_tv)
    TextView mContentTv;
    @BindView(R2.id.close_iv)
    View mCloseIv;

    /**
     * An empty label means the button stays hidden.
     */
    private String mConfirmText = "";
    private String mCancelText  = "";
    private String mContent     = "";
    /**
     * Only setClose turns this on, even when it is passed a null consumer.
     */
    private boolean mShowClose = false;

    /**
     * Any consumer may be null; a click then only dismisses the dialog.
     */
    private Consumer<MsgDialog> mConfirmConsumer;
    private Consumer<MsgDialog> mCancelConsumer;
    private Consumer<MsgDialog> mCloseConsumer;

    private MsgDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViewOnCreate() {
        // Both buttons start hidden, and each one is shown only for a non-empty label. For
        // example, setConfirm(CONFIRM) alone yields a single confirm button.
        ViewX.setVisibility(mCancelTv, View.GONE);
        ViewX.setVisibility(mConfirmTv, View.GONE);
        if (!EmptyX.isEmpty(mCancelText)) {
            ViewX.setVisibility(mCancelTv, View.VISIBLE);
            mCancelTv.setText(mCancelText);
        }
        if (!EmptyX.isEmpty(mConfirmText)) {
            ViewX.setVisibility(mConfirmTv, View.VISIBLE);
            mConfirmTv.setText(mConfirmText);
        }

        mCloseIv.setVisibility(mShowClose ? View.VISIBLE : View.GONE);

        mContentTv.setText(mContent);
    }

    @OnClick({R2.id.cancel_tv, R2.id.confirm_tv, R2.id.close_iv})
    public void clickView(View v) {
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            // dismiss runs before the consumer, so a consumer that opens another dialog finds this
            // one already closing.
            dismiss();
            if (mCancelConsumer != null) {
                mCancelConsumer.accept(this);
            }
        } else if (id == R.id.confirm_tv) {
            dismiss();
            if (mConfirmConsumer != null) {
                mConfirmConsumer.accept(this);
            }
        } else if (id == R.id.close_iv) {
            dismiss();
            if (mCloseConsumer != null) {
                mCloseConsumer.accept(this);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_msg_layout;
    }

    @Override
    protected void setWindowParams() {
        setCancelable(true);
        // Closing by back key or outside tap calls no consumer, since in this class only clickView
        // invokes them.
        setCanceledOnTouchOutside(true);

        setDialogAttributes(
                WRAP,
                WRAP,
                Gravity.CENTER);
    }

    // 确认按钮
    public MsgDialog setConfirm(String confirmText, Consumer<MsgDialog> confirmConsumer) {
        mConfirmText = confirmText;
        mConfirmConsumer = confirmConsumer;
        return this;
    }

    // 取消按钮
    public MsgDialog setCancel(String cancelText, Consumer<MsgDialog> cancelConsumer) {
        mCancelText = cancelText;
        mCancelConsumer = cancelConsumer;
        return this;
    }

    /**
     * The text-only variants keep any consumer set earlier. For example, setConfirm("OK",
     * c).setConfirm("Yes") still calls c on confirm.
     */
    public MsgDialog setConfirm(String text) {
        mConfirmText = text;
        return this;
    }

    public MsgDialog setCancel(String text) {
        mCancelText = text;
        return this;
    }

    /**
     * The close icon appears only after this call; without it, the dialog has no close icon at
     * all.
     */
    public MsgDialog setClose(Consumer<MsgDialog> closeConsumer) {
        mShowClose = true;
        mCloseConsumer = closeConsumer;
        return this;
    }

    /**
     * A null content is passed straight to setText.
     */
    public MsgDialog setContent(String content) {
        mContent = content;
        return this;
    }
}
