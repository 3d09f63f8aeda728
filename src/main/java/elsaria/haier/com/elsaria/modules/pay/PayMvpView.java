/*
 * Drives the payment UI for a host view, turning presenter callbacks into dialogs and toasts.
 * startPay asks PayPresenter to create an order, and the presenter then calls showPayMethodDialog.
 * The user's choice there triggers selectPayMethod2Pay, which later leads to onPayResult or
 * showReCheckPayResultDialog. One PayOptions object is passed along and changed at each step.
 * onPayResult is the only method here that tells the host the outcome: one second late on success,
 * at once on failure.
 */
package elsaria.haier.com.elsaria.modules.pay;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allevia.common.mgrs.ActivityMgr;
import com.telvarix.component.basic.mvx.mvp.app.MvpFunctionView;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import elsaria.haier.com.elsaria.common.dialog.MsgDialog;
import elsaria.haier.com.elsaria.modules.pay.beans.PayOptions;
import elsaria.haier.com.elsaria.modules.pay.dialog.PayMethodDialog;
import elsaria.haier.com.elsaria.modules.pay.dialog.PaySuccessDialog;
import com.quamenia.app.business.util.HToast;

@MvpV(layout = -1, p = PayPresenter.class)
public class PayMvpView extends MvpFunctionView<PayContract.HostV, PayContract.P> implements
                                                                                 PayContract.V {

    /**
     * Failure codes handed to onPayResult and on to the host. CODE_BUYED has no case of its own
     * there, so a 17 shows the generic failure toast with [17] appended.
     */
    public static final int CODE_BUYED              = 17; // 剧集已购买
    public static final int CODE_PARAMS             = 16; // 参数错误
    public static final int CODE_CREATE_ORDER_FAIL  = 15; // 创建订单失败
    public static final int CODE_START_PAY_FAIL     = 14; // 发起支付失败
    public static final int CODE_THIRD_ERROR        = 13; // 三方支付错误
    public static final int CODE_THIRD_CANCEL       = 12; // 三方取消支付
    public static final int CODE_CHECK_RESULT_ERROR = 11; // 结果核实失败
    public static final int CODE_SUCCESS       = 200; // 支付成功

    private PayMethodDialog  mPayMethodDialog;
    private PaySuccessDialog mPaySuccessDialog;
    /**
     * Bound to the main looper so the delayed success callback runs on the UI thread.
     */
    private Handler          mHandler = new Handler(Looper.getMainLooper());

    public PayMvpView(PayContract.HostV hostV) {
        super(hostV);
    }

    public void startPay(PayOptions options) {
        getPresenter().createOrder(options);
    }

    @Override
    public void onPayResult(boolean isSuccess, int errorCode) {
        // A dialog cannot be shown from a Service context, so when the context is a Service,
        // ActivityMgr's top activity is used instead. The same choice is made for the other two
        // dialogs below.
        Context showContext = getContext() instanceof Service ? ActivityMgr.getInst()
                .getTopActivity() : getContext();
        if (isSuccess) {
            mPaySuccessDialog = new PaySuccessDialog(showContext);
            mPaySuccessDialog.show();
            // The success dialog stays up for 1000 ms before the host receives true; the method
            // dialog is closed at once below.
            mHandler.postDelayed(() -> {
                mPaySuccessDialog.dismiss();
                mHostView.onPayResult(true, errorCode);
            }, 1000);
            if (mPayMethodDialog != null) {
                mPayMethodDialog.dismiss();
            }
        } else {
            switch (errorCode) {
                case CODE_THIRD_CANCEL:
                    HToast.show("您已取消支付");
                    break;
                case CODE_CHECK_RESULT_ERROR:
                    HToast.show("支付结果确认失败");
                    break;
                case CODE_THIRD_ERROR:
                    HToast.show("支付错误");
                    break;
                case CODE_START_PAY_FAIL:
                    HToast.show("支付发起失败");
                    break;
                case CODE_CREATE_ORDER_FAIL:
                    HToast.show("订单创建失败");
                    break;
                case CODE_PARAMS:
                    HToast.show("支付参数错误");
                    break;
                default:
                    HToast.show("支付失败[" + errorCode + "]");
                    break;
            }
            if (mPayMethodDialog != null) {
                mPayMethodDialog.dismiss();
            }
            // On failure the host is told at once, after the toast and after the method dialog
            // closes.
            mHostView.onPayResult(false, errorCode);
        }
    }

    @Override
    public void showPayMethodDialog(PayOptions options) {
        // A negative amount is rejected with CODE_PARAMS before any dialog appears; zero passes.
        if (options.money < 0) {
            onPayResult(false, CODE_PARAMS);
            return;
        }
        Context showContext = getContext() instanceof Service ? ActivityMgr.getInst()
                .getTopActivity() : getContext();
        mPayMethodDialog = new PayMethodDialog(showContext);
        mPayMethodDialog.setPayOptions(options);
        // The chosen method writes its type into the shared options before the presenter is
        // called, because the presenter switches on payType.
        mPayMethodDialog.setPayMethodConsumer(method -> {
            options.payType = method.type;
            getPresenter().selectPayMethod2Pay(options);
        });
        mPayMethodDialog.show();
    }

    @Override
    public void showReCheckPayResultDialog(PayOptions options) {
        MsgDialog dialog = MsgDialog.create(
                getContext() instanceof Service ? ActivityMgr.getInst().getTopActivity() : getContext())
                                    .setContent("是否完成支付？")
                                    .setConfirm("已完成支付", msgDialog -> getPresenter().checkPayResult(options))
                                    .setCancel("未完成支付", msgDialog -> onPayResult(false, CODE_CHECK_RESULT_ERROR))
                                    .setClose(msgDialog -> onPayResult(false, CODE_CHECK_RESULT_ERROR));
        // Back and outside touches cannot cancel the dialog, so the user must pick one of the
        // three actions. Confirming runs the check again, which brings this dialog back if the
        // order is still unpaid.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
