/*
 * MVP contract for the payment flow. P with HostV or V forms one presenter and view pairing, in
 * which the presenter takes PayOptions on every call. IPayPresenter with IPayView forms another,
 * in which the presenter holds the options itself and createOrder takes none; PayPresenterV2
 * implements that second pair.
 */
package com.quamenia.app.business.pay;

import com.quamenia.app.business.model.pay.bean.PayOptions;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.pay.PayResult;

public interface PayContract extends IMvpContract {

    interface P extends IMvpPresenter {
        void checkPayResult(PayOptions options);
        void createOrder(PayOptions options);
        void selectPayMethod2Pay(PayOptions options);
    }

    // 不带 UI 只负责与宿主的 activity 交互
    interface HostV extends IMvpView {
        void onPayResult(boolean needCancelOrder, int errCode);
    }

    // 带 UI 实现基本的支付弹窗功能
    interface V extends IMvpView {
        void onPayResult(boolean needCancelOrder, int errCode);
        void showReCheckPayResultDialog(PayOptions options);
        void showPayMethodDialog(PayOptions options);

        // 支付返回码, 比如取消, 失败等
        void onPayState(PayResult resp);
    }

    interface IPayPresenter extends IMvpPresenter {
        PayOptions getPayOptions();
        void selectPayMethod2Pay(PayOptions choice);
        void createOrder();
        void checkPayResult(PayOptions options);
    }

    /**
     * IPayView receives the filled options at each step: onSelectPayMethod after an order is
     * created, and onShouldCheckPayResult when payment is not yet confirmed.
     */
    interface IPayView extends IMvpView {
        void onSelectPayMethod(PayOptions options);
        void onShouldCheckPayResult(PayOptions options);

        // 支付返回码, 比如取消, 失败等
        void onPayState(PayResult resp);
    }
}
