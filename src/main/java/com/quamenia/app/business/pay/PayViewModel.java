/*
 * Drives the payment flow for one purchase described by the injected PayOptions. createOrder asks
 * the repository for an order matching orderType, copies the server's fee, id and balance into the
 * shared PayOptions and publishes COMMAND_CREATE_ORDER_SUCCESS. selectPayMethod2Pay then starts
 * the chosen channel with that order id, and channels reporting success end in checkPayResult,
 * which confirms the paid state with the server. The code-URL branch is the exception: it posts a
 * state-33 result instead. Failures and outcomes go to livePayResult and the order address to
 * liveAddress, so createOrder must succeed before the later calls.
 */
package com.quamenia.app.business.pay;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;

import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.exception.BizException;
import com.quamenia.app.business.app.mvvm.QuameniaViewModel;
import com.quamenia.app.business.model.pay.PayRepository;
import com.quamenia.app.business.model.pay.bean.AddressBean;
import com.quamenia.app.business.model.pay.bean.OrderDetailBean;
import com.quamenia.app.business.model.pay.bean.PayOptions;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvvm.LiveDataX;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.pay.OnPayStateListener;
import com.telvarix.pay.PayManager;
import com.telvarix.pay.PayObj;
import com.telvarix.pay.PayResult;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

/**
 * 订单支付 ViewModel
 */
public class PayViewModel extends QuameniaViewModel {

    /**
     * Published by createOrder after the server's fee, order id and balance have been copied into
     * mPayOptions, so listeners can read them through getPayOptions().
     */
    public final static String COMMAND_CREATE_ORDER_SUCCESS = "COMMAND_CREATE_ORDER_SUCCESS";

    /**
     * Published by checkPayResult when the server does not report the order as paid, or the lookup
     * fails, instead of posting a failure result.
     */
    public final static String COMMAND_REMIND_CHECK_RESULT = "COMMAND_REMIND_CHECK_RESULT";

    /**
     * Injected by PayViewModel_LOOKUP from the data provider. This is shared mutable state that
     * createOrder, selectPayMethod2Pay and checkPayResult all read and write.
     */
    @Lookup("KEY_ITEM_DATA")
    PayOptions mPayOptions;

    @Lookup("REPO")
    PayRepository mRepo;

    /**
     * Receives each outcome: state 19 for success, 20 for failure with an error code, 18 for
     * cancel, and 33 carrying the code URL from the native-code branch.
     */
    public LiveDataX<PayResult>    livePayResult = new LiveDataX<>();
    public LiveDataX<AddressBean>  liveAddress   = new LiveDataX<>();

    /**
     * Assigned only in createOrder's success branch; requestAddAddress reads its id, so an order
     * must exist first.
     */
    public OrderDetailBean orderDetail; // 当前的订单信息


    public PayViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void init() {
    }

    /**
     * Returns the same mutable object, so callers see the values createOrder and
     * selectPayMethod2Pay write into it.
     */
    public PayOptions getPayOptions(){
        return mPayOptions;
    }


    /**
     * Picks the repository call by orderType. Cases 0-2 send itemId as a string, 3 sends the
     * amount, and 4 and 5 send the itemIds list. Cases 0, 2 and 5 also log a tracking event before
     * the request. An orderType outside 0-5 leaves o1 null.
     */
    public void createOrder(){
        PayOptions payOptions = mPayOptions;
        String itemId = String.valueOf(payOptions.itemId);
        Observable<OrderDetailBean> o1 = null;
        switch (payOptions.orderType){
            case 0: // 动画
                o1 = mRepo.createCartoonOrder(itemId);
                TkDataMgr.onPayAnim(payOptions.eventId, payOptions.animUnionId, payOptions.animSubsetId);
                break;
            case 1: // 旅行
                o1 = mRepo.createTravelOrder(itemId);
                break;
            case 2: // 故事
                o1 = mRepo.createStoryOrder(itemId);
                TkDataMgr.onPayStory(payOptions.eventId, payOptions.storyUnionId, payOptions.storySubsetId);
                break;
            case 3: // 小贝充值
                o1 = mRepo.createXbOrder(payOptions.money);
                break;
            case 4:
                // 这里是购买合集, id 使用列表
                o1 = mRepo.createPkgOrder(payOptions.itemIds);
                break;
            case 5: // 专题
                o1 = mRepo.createSubjOrder(payOptions.itemIds);
                TkDataMgr.onPaySubjStory(payOptions.eventId, payOptions.subjId);
                break;
        }
        // Every field the switch needs has already been read. The local payOptions points at this
        // same object, so the success callback below writes the server's values back into it after
        // clear().
        mPayOptions.clear();
        // For an unknown orderType, failure is reported with error code 2 and the "unrecognized
        // purchase type" message, without any network call.
        if (o1 == null) {
            PayResult payResult = new PayResult(20);
            payResult.setErrCode(2);
            payResult.setMsg("无法识别的购买类型");
            livePayResult.setValue(payResult);
            return;
        }
        o1.subscribe(Observers.make(this, orderDetailBean -> {
            // A null bean or a zero fee is treated as a failed order (error code 6) rather than a
            // free one.
            if (null != orderDetailBean && orderDetailBean.getFee() != 0) {
                // 订单对象
                orderDetail = orderDetailBean;
                // 设置订单地址
                liveAddress.setValue(orderDetailBean.getAddress());
                TkDataMgr.createOrder(payOptions, orderDetailBean);
                // The server's fee overrides the client amount. isXbEnough compares the balance
                // against ten times that fee: a fee of 2.5 needs a balance of at least 25.
                payOptions.money = (float) orderDetail.getFee();// 以服务端为准
                payOptions.orderId = orderDetailBean.getId();
                payOptions.xbCount = orderDetail.getBalance();
                payOptions.isXbEnough = orderDetail.getBalance() >= payOptions.money * 10.0f;
                publish(COMMAND_CREATE_ORDER_SUCCESS);
            } else {
                PayResult payResult = new PayResult(20);
                payResult.setErrCode(6);
                livePayResult.setValue(payResult);
            }
        }, throwable -> {
            // A business error with result 500 and the "already purchased this story" message maps
            // to error code 5. Any other error, including other BizExceptions, maps to error code
            // 6.
            if (throwable instanceof BizException){
                BaseDTO baseDto = ((BizException) throwable).getBaseDto();
                if (baseDto.result_num == 500 && "已购买过此故事".equals(baseDto.result_msg)) {
                    PayResult payResult = new PayResult(20);
                    payResult.setErrCode(5);
                    livePayResult.setValue(payResult);
                    return;
                }
            }
            PayResult exception = new PayResult(20);
            exception.setErrCode(6);
            livePayResult.setValue(exception);
        }));
    }




    /**
     * Stores payType on the shared options, where checkPayResult later reports it to tracking,
     * then starts the channel with the order id from createOrder. A failure to start a channel
     * posts error code 7, and a payType not listed below does nothing and posts no result.
     */
    public void selectPayMethod2Pay(Activity activity, int payType) {
        PayOptions payData = mPayOptions;
        payData.payType = payType;

        String orderId = payData.orderId;

        switch (payData.payType) {
            // This channel has no client SDK step: a successful server call goes straight to
            // checkPayResult.
            case 3: // 小贝支付
                mRepo.startXbPay(orderId)
                         .subscribe(Observers.make(this,
                                 o -> checkPayResult(),
                                 throwable -> {
                                     PayResult payResult = new PayResult(20);
                                     payResult.setErrCode(7);
                                     livePayResult.setValue(payResult);
                                 }));
                break;
            case 6: // vivo
                // Cases 6, 4 and 5 share one shape: prepare on the server, then hand off to the
                // app-wide payHandler from BizComponent options. When no handler is configured,
                // error code 8 is posted. The handler gets a PayListenerImpl, so its result comes
                // back through onState.
                mRepo.startVivoPay(orderId)
                         .subscribe(Observers.make(this,
                                 response -> {
                                     PayHandler payHandler = BizComponent.getOpts().payHandler;
                                     if (payHandler != null) {
                                         payHandler.pay(activity, payData, new PayListenerImpl(this));
                                     } else {
                                         PayResult payResult = new PayResult(20);
                                         payResult.setErrCode(8);
                                         livePayResult.setValue(payResult);
                                     }
                                 },
                                 throwable -> {
                                     PayResult payResult = new PayResult(20);
                                     payResult.setErrCode(7);
                                     livePayResult.setValue(payResult);
                                 }));
                break;
            case 4: // 华为
                mRepo.startHuaweiPay(orderId)
                         .subscribe(Observers.make(this,
                                 response -> {
                                     PayHandler payHandler = BizComponent.getOpts().payHandler;
                                     if (payHandler != null) {
                                         payHandler.pay(activity, payData, new PayListenerImpl(this));
                                     } else {
                                         PayResult payResult = new PayResult(20);
                                         payResult.setErrCode(8);
                                         livePayResult.setValue(payResult);
                                     }
                                 },
                                 throwable -> {
                                     PayResult payResult = new PayResult(20);
                                     payResult.setErrCode(7);
                                     livePayResult.setValue(payResult);
                                 }));
                break;
            case 5: // oppo
                mRepo.startOppoPay(orderId)
                        .subscribe(Observers.make(this,
                                response -> {
                                    PayHandler payHandler = BizComponent.getOpts().payHandler;
                                    if (payHandler != null) {
                                        payHandler.pay(activity, payData, new PayListenerImpl(this));
                                    } else {
                                        PayResult payResult = new PayResult(20);
                                        payResult.setErrCode(8);
                                        livePayResult.setValue(payResult);
                                    }
                                },
                                throwable -> {
                                    PayResult payResult = new PayResult(20);
                                    payResult.setErrCode(7);
                                    livePayResult.setValue(payResult);
                                }));
                break;
            case 19: // 微信
                mRepo.startWxPay(orderId)
                         .subscribe(Observers.make(this,
                                 response -> {
                                     // Each field the PayManager request needs is copied from the
                                     // server's response map under its own key.
                                     PayObj payObj = new PayObj();
                                     payObj.setAppId(response.get("appid"));
                                     payObj.setPackageName(response.get("package"));
                                     payObj.setPartnerId(response.get("partnerid"));
                                     payObj.setPrepayId(response.get("prepayid"));
                                     payObj.setNonceStr(response.get("noncestr"));
                                     payObj.setTimeStamp(response.get("timestamp"));
                                     payObj.setSign(response.get("sign"));
                                     PayManager.pay(activity, 19, payObj, new PayListenerImpl(this));
                                 },
                                 throwable -> {
                                     PayResult payResult = new PayResult(20);
                                     payResult.setErrCode(7);
                                     livePayResult.setValue(payResult);
                                 }));
                break;
            case 20: // 微信扫码
                mRepo.startWxNativePay(orderId)
                        .subscribe(Observers.make(this,
                                response -> {
                                    // Only a non-empty code_url counts as success: it is stored on
                                    // payData, and the whole options object becomes the tag of a
                                    // state-33 result. Otherwise error code 7 is posted.
                                    if (null!=response && !EmptyX.isEmpty(response.code_url)){
                                        PayResult payResult = new PayResult(33);
                                        payData.codeUrl = response.code_url;
                                        payResult.setTag(payData);
                                        livePayResult.setValue(payResult);
                                    }else {
                                        PayResult payResult = new PayResult(20);
                                        payResult.setErrCode(7);
                                        livePayResult.setValue(payResult);
                                    }
                                },
                                throwable -> {
                                    PayResult payResult = new PayResult(20);
                                    payResult.setErrCode(7);
                                    livePayResult.setValue(payResult);
                                }));
                break;
            case 18: // 支付宝
                mRepo.startAliPay(orderId)
                         .subscribe(Observers.make(this,
                                 response -> {
                                     // The server response is passed unchanged as the order string
                                     // for PayManager type 18.
                                     PayObj payObj = new PayObj();
                                     payObj.setAliOrderStr(response);
                                     PayManager.pay(activity, 18, payObj, new PayListenerImpl(this));
                                 },
                                 throwable -> {
                                     PayResult payResult = new PayResult(20);
                                     payResult.setErrCode(7);
                                     livePayResult.setValue(payResult);
                                 }));
                break;
        }
    }





    /**
     * Confirms payment with the server instead of trusting the client-side result. Without an
     * order id it posts error code 2 at once. Pay state "1" or "2" counts as paid and is tracked
     * with the stored payType; any other state, or a request error, publishes
     * COMMAND_REMIND_CHECK_RESULT rather than posting a failure.
     */
    public void checkPayResult() {
        PayOptions payData = mPayOptions;
        String orderId = payData.orderId;

        if (EmptyX.isEmpty(orderId)) {
            PayResult payResult = new PayResult(20);
            payResult.setErrCode(2);
            livePayResult.setValue(payResult);
            return;
        }
        mRepo.getOrderDetail(orderId).subscribe(Observers.make(this,
                orderDetailBean -> {
                    if ("1".equals(orderDetailBean.getPayState()) || "2".equals(orderDetailBean.getPayState())) {
                        PayResult payResult = new PayResult(19);
                        TkDataMgr.onOrderPaySucc(payData.payType);
                        livePayResult.setValue(payResult);
                    } else {
                        // 没有获取到支付结果,也有可能是订单丢失
                        publish(COMMAND_REMIND_CHECK_RESULT);
                    }
                },
                throwable -> {
                    publish(COMMAND_REMIND_CHECK_RESULT);
                }));
    }

    /**
     * Posts the address to the server under the current order's id and replaces liveAddress with
     * the server's reply. A failure only shows a toast and leaves liveAddress as it was.
     */
    public void requestAddAddress(final AddressBean addressBean){
        mRepo.postAddAddress(addressBean, orderDetail.getId()).subscribe(Observers.make(this,
                serverRsp -> {
                    liveAddress.setValue(serverRsp);
                },
                throwable -> {
                    HToast.show("地址添加失败，请重试~");
                }
        ));
    }


    /**
     * Holds the view model only weakly, so a payment SDK keeping this listener does not keep the
     * view model alive. Once the view model has been collected, results are dropped.
     */
    static class PayListenerImpl extends WeakReference<PayViewModel> implements OnPayStateListener{
        PayListenerImpl(PayViewModel vm){
            super(vm);
        }
        @Override
        public void onState(PayResult result) {
            PayViewModel vm = get();
            if (vm == null) {
                return;
            }
            // A success from the SDK posts nothing here; the final result comes from
            // checkPayResult's server check.
            if (result.getState() == 19) { // 成功
                vm.checkPayResult();
            } else if (result.getState() == 20) { // 失败
                // Error code 4 adds an "app not installed" toast before the failure is posted.
                // States other than 18, 19 and 20 are ignored.
                if (result.getErrCode() == 4) {
                    HToast.show("应用未安装～");
                }
                vm.livePayResult.setValue(result);
            } else if (result.getState() == 18) { // 取消
                vm.livePayResult.setValue(result);
            }
        }
    }


}
