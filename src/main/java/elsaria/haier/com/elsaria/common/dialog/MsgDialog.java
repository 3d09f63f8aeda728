/*
 * Builds a message dialog through chained setters on the instance returned by create. Each button
 * label and its callback are stored in fields, and initViewOnCreate later applies them to the
 * views. A button appears only when its label is non-empty, and the close icon appears only after
 * setClose. Every click dismisses the dialog first, then passes it to the matching callback if one
 * was set. Setter calls made after initViewOnCreate has run do not update the views.
 */
package elsaria.haier.com.elsaria.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ViewX;
import com.telvarix.component.basic.app.AppDialog2;

import elsaria.haier.com.elsaria.R;

public class MsgDialog extends AppDialog2 {

    @BindView(R.id.cancel_tv)
    TextView  mCancelTv;
    @BindView(R.id.confirm_tv)
    TextView  mConfirmTv;
    @BindView(R.id.content_tv)
    TextView  mContentTv;
    @BindView(R.id.close_iv)
    View      mCloseIv;

    public static final String  CONFIRM       = "确认";
    public static final String  CANCEL        = "取消";

    /**
     * The consumers may be null. A click whose consumer is null only dismisses the dialog.
     */
    private             Consumer<MsgDialog> mConfirmConsumer; // 确认回调
    private             Consumer<MsgDialog> mCancelConsumer;  // 取消回调
    private             Consumer<MsgDialog> mCloseConsumer;   // 关闭回调

    /**
     * Empty defaults hide both buttons, so a dialog with neither label set has no buttons.
     */
    private             String       mConfirmText = "";      // 按钮1
    private             String       mCancelText  = "";      // 按钮2
    private             String       mContent     = "";      // 内容
    /**
     * Stays false unless setClose is called, which keeps the close icon hidden.
     */
    private             boolean      mShowClose   = false;   // 是否显示关闭按钮

    /**
     * The constructor is private, so callers must go through this factory.
     */
    public static MsgDialog create(Context context) {
        return new MsgDialog(context);
    }

    private MsgDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViewOnCreate() {
        // Both buttons are hidden first so that each shows only when its label is set. For
        // example, setConfirm("OK") alone leaves just mConfirmTv visible, showing OK.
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
        // mContent defaults to "", so without setContent the content view is blank.
        mCloseIv.setVisibility(mShowClose ? View.VISIBLE : View.GONE);
        mContentTv.setText(mContent);
    }

    @OnClick({
            R.id.cancel_tv,
            R.id.confirm_tv,
            R.id.close_iv
    })
    public void clickView(View v) {
        switch (v.getId()) {
            // dismiss runs before the callback, so the consumer receives a dialog that is already
            // dismissed.
            case R.id.cancel_tv:
                dismiss();
                if (mCancelConsumer != null) {
                    mCancelConsumer.accept(this);
                }
                break;
            case R.id.confirm_tv:
                dismiss();
                if (mConfirmConsumer != null) {
                    mConfirmConsumer.accept(this);
                }
                break;
            case R.id.close_iv:
                dismiss();
                if (mCloseConsumer != null) {
                    mCloseConsumer.accept(this);
                }
                break;
        }
    }

    @Override
    protected void setWindowParams() {
        // Back press and outside touches also cancel the dialog, but they do not pass through
        // clickView, so no consumer runs.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setDialogAttributes(WRAP, WRAP, Gravity.CENTER);
    }

    /**
     * Sets the label and replaces any earlier confirm consumer, including with null.
     */
    public MsgDialog setConfirm(String text, Consumer<MsgDialog> confirmListener) {
        this.mConfirmText = text;
        this.mConfirmConsumer = confirmListener;
        return this;
    }

    public MsgDialog setCancel(String text, Consumer<MsgDialog> cancelListener) {
        this.mCancelText = text;
        this.mCancelConsumer = cancelListener;
        return this;
    }

    /**
     * Changes only the label and keeps any consumer set earlier.
     */
    public MsgDialog setConfirm(String text) {
        this.mConfirmText = text;
        return this;
    }

    public MsgDialog setCancel(String text) {
        this.mCancelText = text;
        return this;
    }

    /**
     * A null listener still shows the close icon; clicking it then only dismisses the dialog.
     */
    public MsgDialog setClose(Consumer<MsgDialog> listener) {
        this.mShowClose = true;
        this.mCloseConsumer = listener;
        return this;
    }

    public MsgDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_msg_layout;
    }

}
