/*
 * Shows the order_pay_success_dialog layout as a content-sized, centered dialog under
 * dialog_theme. It does no view setup of its own.
 */
package elsaria.haier.com.elsaria.modules.pay.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;

import com.telvarix.component.basic.app.AppDialog2;

import elsaria.haier.com.elsaria.R;

/**
 * 支付成功
 */
public class PaySuccessDialog extends AppDialog2 {

    public PaySuccessDialog(@NonNull Context context) {
        super(context, R.style.dialog_theme);
    }

    @Override
    protected void setWindowParams() {
        setDialogAttributes(WRAP, WRAP, Gravity.CENTER);
        setCancelable(true);
        // The back key can dismiss it, but a tap outside the dialog cannot.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_pay_success_dialog;
    }

    @Override
    protected void initViewOnCreate() {
    }
}
