/*
 * Runs a payment flow in a transparent full-screen dialog fragment driven by an injected
 * presenter. pay() builds the fragment with the options and a result listener and shows it on a
 * FragmentActivity. init() asks the presenter to create an order. The presenter then calls back
 * through the IPayView methods: to pick a payment method, to confirm with the user whether payment
 * finished, and to report a final PayResult. onPayState reports that result to the listener and
 * closes the fragment, and onDestroy releases PayManager.
 */
package elsaria.haier.com.elsaria.modules.pay;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.WindowManager;

import com.quamenia.app.business.app.QuameniaDialogFragment;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.model.pay.bean.PayOptions;
import com.quamenia.app.business.pay.PayContract;
import com.quamenia.app.business.pay.PayPresenterV2;
import elsaria.haier.com.elsaria.modules.pay.dialog.PaySuccessDialog;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.mgrs.ActivityMgr;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.app.data.DialogAttr;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.pay.PayManager;
import com.telvarix.pay.PayResult;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.pay.dialog.PayMethodDialog;

@Layout(R.layout.transparent_layout)
public class AppPayDialogFragment extends QuameniaDialogFragment implements PayContract.IPayView {

  /**
   * Filled by AppPayDialogFragment_LOOKUP, which writes this field directly, so it must stay
   * reachable from the package and be injected before init runs.
   */
  @Lookup(clazz = PayPresenterV2.class, value = "MVP_P")
  PayContract.IPayPresenter mPayPresenter;

  /**
   * Set once a method is picked, so dismissing the method dialog for that reason does not also
   * close this fragment.
   */
  private boolean mSelectPayMethod;
  private PayMethodDialog   mPayMethodDialog;

  /**
   * Held only on this instance and not in the arguments bundle, unlike the options.
   */
  private Consumer<PayResult> mPayResultListener;

  public static void pay(PayOptions payOptions, Consumer<PayResult> payResultListener) {
    pay(null, payOptions, payResultListener);
  }

  public static void pay(Activity activity,
                         PayOptions payOptions,
                         Consumer<PayResult> payResultListener) {
    // With no activity given, the current top activity is used.
    if (activity == null) {
      activity = ActivityMgr.getInst().getTopActivity();
    }
    Bundle bundle = new Bundle();
    bundle.putParcelable("KEY_ITEM_DATA", payOptions);
    AppPayDialogFragment fragment = new AppPayDialogFragment();
    fragment.setArguments(bundle);
    fragment.mPayResultListener = payResultListener;
    // If the activity is null or not a FragmentActivity, nothing is shown and the listener is
    // never called.
    if (activity instanceof FragmentActivity) {
      fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "pay_dialog");
    }
  }

  @Override
  public void init() {
    mPayPresenter.createOrder();
  }

  @Override
  public void onSelectPayMethod(PayOptions payOptions) {
    // A negative amount skips method selection and reports failure at once: a PayResult built with
    // 20 and error code 2, so onPayState takes its last branch. An amount of 0 still goes on.
    if (payOptions.money < 0) {
      PayResult payResult = new PayResult(20);
      payResult.setErrCode(2);
      payResult.setMsg("支付金额小于");
      onPayState(payResult);
      return;
    }
    mPayMethodDialog = new PayMethodDialog(getContext());
    mPayMethodDialog.setPayOptions(payOptions);
    mPayMethodDialog.setClosePayAction(this::dismiss);
    // Closing the method dialog without choosing, for example with back, closes the whole
    // fragment.
    mPayMethodDialog.setOnDismissListener(dialog -> {
      if (!mSelectPayMethod) {
        dismiss();
      }
    });
    mPayMethodDialog.setPayMethodConsumer(payMethod -> {
      // The flag must be set before the dismiss below, because that dismiss fires the listener
      // above synchronously.
      mSelectPayMethod = true;
      // Writes the chosen type into the shared options object, which is then passed to the
      // presenter.
      payOptions.payType = payMethod.type;
      mPayMethodDialog.dismiss();
      mPayPresenter.selectPayMethod2Pay(payOptions);
    });
    mPayMethodDialog.show();
  }

  @Override
  public void onShouldCheckPayResult(PayOptions payOptions) {
    // The dialog cannot be cancelled, so the user must confirm or use close. Confirm asks the
    // presenter to verify, while cancel and close both report error code 1 with the same message.
    MsgDialog dialog = MsgDialog.create(getContext())
                                .setContent("是否完成支付？")
                                .setConfirm("已完成支付", v -> {
                                  mPayPresenter.checkPayResult(payOptions);
                                })
                                .setCancel("未完成支付", v -> {
                                  PayResult payResult = new PayResult(20);
                                  payResult.setErrCode(1);
                                  payResult.setMsg("支付未完成");
                                  onPayState(payResult);
                                })
                                .setClose(v -> {
                                  PayResult payResult = new PayResult(20);
                                  payResult.setErrCode(1);
                                  payResult.setMsg("支付未完成");
                                  onPayState(payResult);
                                });
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  @Override
  public void onPayState(PayResult payResult) {
    // The method dialog may still be open when a result arrives, for example from the
    // negative-amount path.
    if (mPayMethodDialog != null && mPayMethodDialog.isShowing()) {
      mPayMethodDialog.dismiss();
    }
    // State 19 shows the success dialog. After 1000 ms the listener is called and that dialog is
    // dismissed, and its dismiss listener then closes this fragment.
    if (payResult.getState() == 19) {
      PaySuccessDialog dialog = new PaySuccessDialog(getContext());
      dialog.setOnDismissListener(di -> dismiss());
      dialog.show();
      X.post(this, () -> {
        if (mPayResultListener != null) {
          mPayResultListener.accept(payResult);
        }
        dialog.dismiss();
      }, 1000);
    } else if (payResult.getState() == 18) {
      HToast.show("您已取消支付～");
      if (mPayResultListener != null) {
        mPayResultListener.accept(payResult);
      }
      // Any exception from dismiss is ignored, so it cannot escape after the listener has already
      // been told.
      try {
        dismiss();
      } catch (Exception e) {
      }
    } else {
      // Every other state, including the locally built results, shows the error code and message,
      // then notifies the listener and closes.
      HToast.show("支付失败[" + payResult.getErrCode() + "|" + payResult.getMsg() + "]");
      if (mPayResultListener != null) {
        mPayResultListener.accept(payResult);
      }
      try {
        dismiss();
      } catch (Exception e) {
      }
    }
  }

  @Override
  protected DialogAttr getAttr() {
    DialogAttr attr = new DialogAttr();
    attr.width = WindowManager.LayoutParams.MATCH_PARENT;
    attr.height = WindowManager.LayoutParams.MATCH_PARENT;
    attr.cancelable = true;
    attr.canceledOnTouchOutside = false;
    attr.dim = 0F;
    attr.gravity = Gravity.CENTER;
    return attr;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Released on every destroy, whatever the outcome of the payment.
    PayManager.release();
  }
}
