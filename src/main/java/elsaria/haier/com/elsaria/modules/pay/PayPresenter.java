/*
 * Runs the pay flow for PayMvpView: create an order, start payment by the chosen method, then
 * confirm with the server. createOrder picks a repository call by orderType, fills the shared
 * PayOptions from the returned order and hands it back for method selection. selectPayMethod2Pay
 * asks the server to start payment. Methods 1, 2 and 4 to 6 then make a client-side pay call whose
 * PayListenerImpl leads to checkPayResult, while method 3 goes straight to checkPayResult.
 * checkPayResult reads the order detail and reports success or asks the user to confirm again;
 * each failure ends in mView.onPayResult with a PayMvpView code.
 */
package elsaria.haier.com.elsaria.modules.pay;

import com.allevia.common.x.EmptyX;
import com.allevia.pay.PaySdk;
import com.allevia.pay.common.OnPayListener;
import com.allevia.pay.common.PayError;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.exception.BizException;
import elsaria.haier.com.elsaria.app.HaierPresenter;
import com.quamenia.app.business.constant.Values;
import elsaria.haier.com.elsaria.modules.pay.beans.OrderDetailBean;
import elsaria.haier.com.elsaria.modules.pay.beans.PayOptions;
import elsaria.haier.com.elsaria.sdks.combined.CombinedMgr;
import elsaria.haier.com.elsaria.sdks.tkdata.TkDataMgr;

@MvpP(repo = PayRepository.class)
public class PayPresenter extends HaierPresenter<PayRepository, PayContract.V> implements
                                                                               PayContract.P {

    @Override
    public void init() {

    }

    @Override
    public void createOrder(PayOptions payOptions) {
        // itemId is converted for every order type, though the charge order sends money instead.
        String paramId = String.valueOf(payOptions.itemId);
        Observable<OrderDetailBean> observable = null;
        // An orderType outside 0 to 3 leaves observable null and ends as CODE_CREATE_ORDER_FAIL.
        switch (payOptions.orderType) {
            case 1: // 旅行
                observable = mRepo.createTravelOrder(paramId);
                break;
            case 0: // 动画剧
                observable = mRepo.createCartoonOrder(paramId);
                // The TkDataMgr calls run while the request is being prepared, before its outcome
                // is known.
                TkDataMgr.onPayAnim(payOptions.eventId, payOptions.animUnionId, payOptions.animSubsetId);
                break;
            case 2: // 故事剧
                observable = mRepo.createStoryOrder(paramId);
                TkDataMgr.onPayStory(payOptions.eventId, payOptions.storyUnionId, payOptions.storySubsetId);
                break;
            case 3: // 兴币充值
                observable = mRepo.createXbOrder(payOptions.money);
                break;
        }
        // Comes after every field the requests need has been read, so each request uses the values
        // from before clear. The order fields are filled again from the server response below.
        payOptions.clear();
        if(observable == null){
            mView.onPayResult(false, PayMvpView.CODE_CREATE_ORDER_FAIL);
            return;
        }
        observable.subscribe(Observers.make(mView, bean ->{
            // A missing body or fee counts as a failed order, because money and the balance check
            // depend on the fee.
            if(bean == null || bean.getFee() == null){
                mView.onPayResult(false, PayMvpView.CODE_CREATE_ORDER_FAIL);
            }else {
                payOptions.money = bean.getFee().floatValue();
                payOptions.orderId = bean.getId();
                payOptions.xbCount = bean.getBalance();
                // The balance is compared with ten times the fee: a fee of 6.0 needs a balance of
                // at least 60 for isXbEnough to be true.
                payOptions.isXbEnough = bean.getBalance() >= payOptions.money * 10;
                mView.showPayMethodDialog(payOptions);
            }
        }, e -> {
            int code = PayMvpView.CODE_CREATE_ORDER_FAIL;
            if(e instanceof BizException){
                BaseDTO baseDto = ((BizException) e).getBaseDto();
                // Only a business error with result_num 500 and exactly this message maps to
                // CODE_BUYED. Any other error, including one that is not a BizException, stays
                // CODE_CREATE_ORDER_FAIL.
                if(baseDto.result_num == 500 && "已购买过此故事".equals(baseDto.result_msg)){
                    code = PayMvpView.CODE_BUYED;
                }
            }
            mView.onPayResult(false, code);
        }));
    }

    @Override
    public void selectPayMethod2Pay(PayOptions payOptions) {
        String orderId = payOptions.orderId;
        // A payType outside 1 to 6 starts nothing and reports no result to the view.
        switch (payOptions.payType) {

            case 1: // 微信支付
                mRepo.startWxPay(orderId)
                     .subscribe(Observers.make(mView, params -> {
                         // The server's parameters go to the SDK. A success reported there only
                         // starts a server check; it never reports success directly.
                         PaySdk.payWx(mView.getActivity())
                               .params(params)
                               .listener(new PayListenerImpl(this, payOptions))
                               .pay();
                     }, e -> {
                         report(e);
                         mView.onPayResult(false, PayMvpView.CODE_START_PAY_FAIL);
                     }));
                break;
            case 2: // 阿里支付
                mRepo.startAliPay(orderId)
                     .subscribe(Observers.make(mView, params -> {
                         PaySdk.payAli(mView.getActivity())
                               .params("KEY_ALI_PARAMS", params)
                               .listener(new PayListenerImpl(this, payOptions))
                               .pay();
                     }, e -> {
                         report(e);
                         mView.onPayResult(false, PayMvpView.CODE_START_PAY_FAIL);
                     }));
                break;
            case 3: // 兴币支付
                mRepo.startXbPay(orderId)
                     .subscribe(Observers.make(mView, params -> {
                         // Balance payment has no client step, so a successful start goes straight
                         // to server confirmation.
                         checkPayResult(payOptions);
                     }, e -> {
                         mView.onPayResult(false, PayMvpView.CODE_START_PAY_FAIL);
                     }));
                break;
            case 4: // 华为支付
                mRepo.startHuaweiPay(orderId)
                     .subscribe(Observers.make(mView, params -> {
                         // The server response is not used here; the injected pay call receives
                         // the whole PayOptions instead.
                         CombinedMgr.getCombinedInject()
                                    .pay(mView.getActivity(), payOptions, new PayListenerImpl(this, payOptions));
                     }, e -> {
                         report(e);
                         mView.onPayResult(false, PayMvpView.CODE_START_PAY_FAIL);
                     }));
                break;
            case 5: // OPPO 支付
                mRepo.startOppoPay(orderId)
                     .subscribe(Observers.make(mView, params -> {
                         CombinedMgr.getCombinedInject()
                                    .pay(mView.getActivity(), payOptions, new PayListenerImpl(this, payOptions));
                     }, e -> {
                         report(e);
                         mView.onPayResult(false, PayMvpView.CODE_START_PAY_FAIL);
                     }));
                break;
            case 6: // VIVO 支付
                mRepo.startVivoPay(orderId)
                        .subscribe(Observers.make(mView, params -> {
                            CombinedMgr.getCombinedInject()
                                    .pay(mView.getActivity(), payOptions, new PayListenerImpl(this, payOptions));
                        }, e -> {
                            report(e);
                            mView.onPayResult(false, PayMvpView.CODE_START_PAY_FAIL);
                        }));
                break;
        }
    }

    @Override
    public void checkPayResult(PayOptions payOptions) {
        String orderId = payOptions.orderId;
        // With no order id there is nothing to query, so the check fails at once.
        if(EmptyX.isEmpty(orderId)){
            mView.onPayResult(false, PayMvpView.CODE_CHECK_RESULT_ERROR);
            return;
        }
        mRepo.getOrderDetail(orderId)
             .subscribe(Observers.make(mView, bean -> {
                 // An unpaid state opens the recheck dialog instead of failing, so the user can
                 // confirm and trigger another query.
                 if(Values.isFalse(bean.getPayState())){
                     mView.showReCheckPayResultDialog(payOptions);
                 } else {
                     mView.onPayResult(true, PayMvpView.CODE_SUCCESS);
                 }
             }, e -> {
                 // A query error also opens the recheck dialog rather than reporting a failure, so
                 // the user can try again.
                 report(e);
                 mView.showReCheckPayResultDialog(payOptions);
             }));
    }

    /**
     * Static and holding a WeakReference, so a pending SDK callback does not keep the presenter
     * alive. Once the presenter has been collected, each callback returns without reporting
     * anything. PayOptions is held strongly so that checkPayResult sees the same order id.
     */
    static class PayListenerImpl implements OnPayListener {
        private WeakReference<PayPresenter> mReference;
        private PayOptions mPayOptions;

        PayListenerImpl(PayPresenter presenter, PayOptions payOptions) {
            this.mReference = new WeakReference<>(presenter);
            this.mPayOptions = payOptions;
        }

        @Override
        public void onSuccess() {
            if (mReference == null || mReference.get() == null) {
                return;
            }
            mReference.get().checkPayResult(mPayOptions);
        }

        @Override
        public void onFailure(PayError payError) {
            if (mReference == null || mReference.get() == null) {
                return;
            }
            // The PayError detail is ignored; every SDK failure reports CODE_THIRD_ERROR.
            mReference.get().mView.onPayResult(false, PayMvpView.CODE_THIRD_ERROR);
        }

        @Override
        public void onCancel() {
            if (mReference == null || mReference.get() == null) {
                return;
            }
            mReference.get().mView.onPayResult(false, PayMvpView.CODE_THIRD_CANCEL);
        }
    }
}
