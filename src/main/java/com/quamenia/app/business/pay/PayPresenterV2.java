/*
 * Runs a purchase for the injected PayOptions and reports every outcome to the injected view.
 * createOrder turns the options into a repository order request by orderType, then writes the fee,
 * order id and coin balance back into the same options and asks the view to pick a method.
 * selectPayMethod2Pay fetches method-specific data for that order id and starts payment through
 * PayManager, a host PayHandler, a QR code result or a direct coin charge. checkPayResult then
 * reads the order detail to confirm payment, and PayListenerImpl routes payment callbacks back
 * into it.
 */
package com.quamenia.app.business.pay;

import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.exception.BizException;
import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.model.pay.PayRepository;
import com.quamenia.app.business.model.pay.bean.OrderDetailBean;
import com.quamenia.app.business.model.pay.bean.PayOptions;
import com.quamenia.app.business.model.pay.bean.WxNativePayBean;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.pay.OnPayStateListener;
import com.telvarix.pay.PayManager;
import com.telvarix.pay.PayObj;
import com.telvarix.pay.PayResult;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class PayPresenterV2 extends QuameniaPresenter implements PayContract.IPayPresenter {

    @Lookup("KEY_ITEM_DATA")
    PayOptions             mPayOptions;
    @Lookup("MVP_V")
    PayContract.IPayView   mView;
    @Lookup("REPO")
    PayRepository          mRepo;

    /**
     * Nothing to prepare here; all state comes from the injected fields.
     */
    @Override
    public void init() {

    }

    @Override
    public PayOptions getPayOptions() {
        return mPayOptions;
    }

    // 创建订单
    @SuppressWarnings("all")
    @Override
    public void createOrder() {
        // The local refers to the same object as the field, so the callbacks below update the
        // presenter's own options.
        PayOptions mPayOptions = this.mPayOptions;
        String itemId = String.valueOf(mPayOptions.itemId);
        Observable observable = null;
        // The order type selects the repository call and its argument: itemId for types 0, 1 and
        // 2, itemIds for 4 and 5, and money for 3. Only types 0, 2 and 5 report a tracking event
        // before the request.
        switch (mPayOptions.orderType) {
            // 动漫
            case 0:
                observable = mRepo.createCartoonOrder(itemId);
                TkDataMgr.onPayAnim(mPayOptions.eventId, mPayOptions.animUnionId, mPayOptions.animSubsetId);
                break;
            // 旅行
            case 1:
                observable = mRepo.createTravelOrder(itemId);
                break;
            // 故事
            case 2:
                observable = mRepo.createStoryOrder(itemId);
                TkDataMgr.onPayStory(mPayOptions.eventId, mPayOptions.storyUnionId, mPayOptions.storySubsetId);
                break;
                // 专题
            case 5:
                observable = mRepo.createSubjOrder(mPayOptions.itemIds);
                TkDataMgr.onPaySubjStory(mPayOptions.eventId, mPayOptions.subjId);
                break;
            // 听币
            case 3:
                observable = mRepo.createXbOrder(mPayOptions.money);
                break;
            // 套餐
            case 4:
                observable = mRepo.createPkgOrder(mPayOptions.itemIds);
                break;

        }
        // The request arguments were already read above, so clearing here does not change them;
        // the success path then refills money, orderId, xbCount and isXbEnough.
        mPayOptions.clear();
        // An orderType outside 0 to 5 builds no request, and the view gets a failure with error
        // code 2 and a message saying the purchase type is unrecognized.
        if (observable == null) {
            PayResult payResult = new PayResult(20);
            payResult.setErrCode(2);
            payResult.setMsg("无法识别的购买类型");
            mView.onPayState(payResult);
            return;
        }
        // A null order or a fee of 0 is reported as error code 6, the same code used for a failed
        // request below.
        observable
                .subscribe(Observers.make(mView, (Consumer<OrderDetailBean>) bean -> {
                    // 价格读取失败
                    if (bean == null || bean.getFee() == 0) {
                        PayResult payResult = new PayResult(20);
                        payResult.setErrCode(6);
                        mView.onPayState(payResult);
                        return;
                    }
                    // 上报创建订单数据
                    TkDataMgr.createOrder(mPayOptions, bean);
                    // 支付对象转化
                    mPayOptions.money = (float) bean.getFee();
                    mPayOptions.orderId = bean.getId();
                    mPayOptions.xbCount = bean.getBalance();
                    // The balance is compared with ten times the fee: a fee of 3.5 needs a balance
                    // of at least 35 for isXbEnough to be true.
                    mPayOptions.isXbEnough = bean.getBalance() >= mPayOptions.money * 10;
                    mView.onSelectPayMethod(mPayOptions);
                }, e -> {
                    // Only a business error with result 500 and the "story already bought" message
                    // maps to error code 5; every other error becomes code 6.
                    if (e instanceof BizException) {
                        BaseDTO baseDto = ((BizException) e).getBaseDto();
                        if (baseDto.result_num == 500 && "已购买过此故事".equals(baseDto.result_msg)) {
                            PayResult payResult = new PayResult(20);
                            payResult.setErrCode(5);
                            mView.onPayState(payResult);
                            return;
                        }
                    }
                    PayResult payResult = new PayResult(20);
                    payResult.setErrCode(6);
                    mView.onPayState(payResult);
                }));
    }

    // 选择支付方式
    @Override
    public void selectPayMethod2Pay(PayOptions options) {
        // Each branch first requests method data for the order id, and a failed request reports
        // error code 7. Codes 18 and 19 are passed unchanged to PayManager.pay, and an unlisted
        // payType does nothing and reports nothing to the view.
        String orderId = options.orderId;
        switch (options.payType) {
            // 支付宝
            case 18:
                // The listener refers to the presenter only weakly, as PayListenerImpl describes.
                mRepo.startAliPay(orderId)
                        .subscribe(Observers.make(
                                mView,
                                orderStr -> {
                                    PayObj obj = new PayObj();
                                    obj.setAliOrderStr(orderStr);
                                    PayManager.pay(
                                            mView.getActivity(),
                                            18,
                                            obj,
                                            new PayListenerImpl(this, options));
                                }, e -> {
                                    PayResult payResult = new PayResult(20);
                                    payResult.setErrCode(7);
                                    mView.onPayState(payResult);
                                }));
                break;
            // 微信
            case 19:
                mRepo.startWxPay(orderId)
                        .subscribe(Observers.make(
                                mView,
                                map -> {
                                    // The response entries are copied one by one into the PayObj
                                    // under their lowercase keys.
                                    PayObj obj = new PayObj();
                                    obj.setAppId(map.get("appid"));
                                    obj.setPackageName(map.get("package"));
                                    obj.setPartnerId(map.get("partnerid"));
                                    obj.setPrepayId(map.get("prepayid"));
                                    obj.setNonceStr(map.get("noncestr"));
                                    obj.setTimeStamp(map.get("timestamp"));
                                    obj.setSign(map.get("sign"));
                                    PayManager.pay(
                                            mView.getActivity(),
                                            19,
                                            obj,
                                            new PayListenerImpl(this, options));
                                }, e -> {
                                    PayResult payResult = new PayResult(20);
                                    payResult.setErrCode(7);
                                    mView.onPayState(payResult);
                                }));
                break;
            // 微信码支付
            case 20:
                // This branch starts no payment itself: a non-empty code_url is stored in
                // options.codeUrl and sent to the view as state 33 with the options as tag, while
                // an empty or missing one gives error code 7.
                mRepo
                        .startWxNativePay(orderId)
                        .subscribe(Observers.make(mView, (Consumer<WxNativePayBean>) bean -> {
                            if (bean == null || EmptyX.isEmpty(bean.code_url)) {
                                PayResult payResult = new PayResult(20);
                                payResult.setErrCode(7);
                                mView.onPayState(payResult);
                            } else {
                                PayResult payResult = new PayResult(33);
                                options.codeUrl = bean.code_url;
                                payResult.setTag(options);
                                mView.onPayState(payResult);
                            }
                        }, e -> {
                            PayResult payResult = new PayResult(20);
                            payResult.setErrCode(7);
                            mView.onPayState(payResult);
                        }));
                break;
            // 华为支付
            case 4:
                // Cases 4, 5 and 6 ignore the returned payData and hand the options to the host
                // PayHandler from the BizComponent options; without a handler the view gets error
                // code 8.
                mRepo.startHuaweiPay(orderId)
                        .subscribe(Observers.make(
                                mView, payData -> {
                                    PayHandler payHandler = BizComponent.getOpts().payHandler;
                                    if (payHandler != null) {
                                        payHandler.pay(mView.getActivity(), options, new PayListenerImpl(this, options));
                                    } else {
                                        PayResult payResult = new PayResult(20);
                                        payResult.setErrCode(8);
                                        mView.onPayState(payResult);
                                    }
                                }, e -> {
                                    PayResult payResult = new PayResult(20);
                                    payResult.setErrCode(7);
                                    mView.onPayState(payResult);
                                }));
                break;
            // oppo 支付
            case 5:
                mRepo.startOppoPay(orderId)
                        .subscribe(Observers.make(
                                mView, payData -> {
                                    PayHandler payHandler = BizComponent.getOpts().payHandler;
                                    if (payHandler != null) {
                                        payHandler.pay(mView.getActivity(), options, new PayListenerImpl(this, options));
                                    } else {
                                        PayResult payResult = new PayResult(20);
                                        payResult.setErrCode(8);
                                        mView.onPayState(payResult);
                                    }
                                }, e -> {
                                    PayResult payResult = new PayResult(20);
                                    payResult.setErrCode(7);
                                    mView.onPayState(payResult);
                                }));
                break;

            // vivo 支付
            case 6:
                mRepo.startVivoPay(orderId)
                        .subscribe(Observers.make(
                                mView, payData -> {
                                    PayHandler payHandler = BizComponent.getOpts().payHandler;
                                    if (payHandler != null) {
                                        payHandler.pay(mView.getActivity(), options, new PayListenerImpl(this, options));
                                    } else {
                                        PayResult payResult = new PayResult(20);
                                        payResult.setErrCode(8);
                                        mView.onPayState(payResult);
                                    }
                                }, e -> {
                                    PayResult payResult = new PayResult(20);
                                    payResult.setErrCode(7);
                                    mView.onPayState(payResult);
                                }));
                break;

            // 听币支付
            case 3:
                // The coin charge needs no external payment step, so success goes straight to
                // checking the order.
                mRepo.startXbPay(orderId)
                        .subscribe(Observers.make(
                                mView,
                                obj -> checkPayResult(options),
                                e -> {
                                    PayResult resp = new PayResult(20);
                                    resp.setErrCode(7);
                                    mView.onPayState(resp);
                                }));
                break;
            default:
                break;
        }
    }

    // 支付完毕后需要校验支付结果
    @Override
    public void checkPayResult(PayOptions options) {
        // Without an order id no request is made, and the view gets error code 2.
        String orderId = options.orderId;
        if (EmptyX.isEmpty(orderId)) {
            PayResult resp = new PayResult(20);
            resp.setErrCode(2);
            mView.onPayState(resp);
            return;
        }
        mRepo
                .getOrderDetail(orderId)
                .subscribe(Observers.make(mView, (Consumer<OrderDetailBean>) resp -> {
                    // Pay states "1" and "2" both count as paid, giving state 19 and a success
                    // event. Any other state, or a failed request, asks the view to offer a
                    // recheck instead of reporting failure.
                    if ("1".equals(resp.getPayState()) || "2".equals(resp.getPayState())) {
                        PayResult payResult = new PayResult(19);
                        TkDataMgr.onOrderPaySucc(options.payType);
                        mView.onPayState(payResult);
                    } else {
                        mView.onShouldCheckPayResult(options);
                    }
                }, e -> mView.onShouldCheckPayResult(options)));
    }

    /**
     * Extending WeakReference lets the listener outlive the presenter without holding it. The
     * options are held strongly, so the recheck uses the same order id.
     */
    static class PayListenerImpl extends WeakReference<PayPresenterV2> implements OnPayStateListener {
        private PayOptions opts;

        PayListenerImpl(PayPresenterV2 presenter, PayOptions opts) {
            super(presenter);
            this.opts = opts;
        }

        @Override
        public void onState(PayResult resp) {
            PayPresenterV2 presenter = get();
            // 页面已被回收则忽略支付回调
            if (presenter == null) {
                return;
            }
            // State 19 is not forwarded as is: checkPayResult confirms it against the order detail
            // first. State 20 is forwarded, with an "app not installed" toast when its error code
            // is 4; state 18 is forwarded unchanged, and any other state is dropped.
            if (resp.getState() == 19) {
                presenter.checkPayResult(opts);
            } else if (resp.getState() == 20) {
                if (resp.getErrCode() == 4){
                    HToast.show("应用未安装～");
                }
                presenter.mView.onPayState(resp);
            } else if (resp.getState() == 18) {
                presenter.mView.onPayState(resp);
            }
        }
    }

}
