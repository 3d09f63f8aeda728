/*
 * Exposes the app's payment endpoints as RxJava Observables. The endpoints cover creating orders
 * for cartoon, travel, story and energy purchases, starting payment through several channels, and
 * reading an order's detail. Each method gets PayApiService through Api.use, makes a single
 * service call and passes the result through ApiTransformers.composeBaseDTO before returning it.
 * The class declares no fields, so its methods share no state and can be called in any order.
 */
package elsaria.haier.com.elsaria.modules.pay;

import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import java.util.Map;

import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierRepository;
import elsaria.haier.com.elsaria.modules.pay.beans.OrderDetailBean;

public class PayRepository extends HaierRepository {


    /**
     * 创建漫画订单
     */
    public Observable<OrderDetailBean> createCartoonOrder(String orderId) {
        // Every create-order call here passes the same fixed second argument, 2, and sends the id
        // through unchanged.
        return Api.use(PayApiService.class)
                .postCreateCartoonOrder(orderId, 2)
                .compose(ApiTransformers.composeBaseDTO(true));
    }


    /**
     * 创建旅行订单
     */
    public Observable<OrderDetailBean> createTravelOrder(String orderId) {
        return Api.use(PayApiService.class)
                .postCreateTravelOrder(orderId, 2)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 创建故事订单
     */
    public Observable<OrderDetailBean> createStoryOrder(String storyId) {
        return Api.use(PayApiService.class)
                .postCreateStoryOrder(storyId, 2)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 创建能量支付订单
     */
    public Observable<OrderDetailBean> createXbOrder(float totalXb) {
        // The cast truncates toward zero, so a total of 12.9 is sent as 12 and 0.5 as 0; the
        // fraction is dropped, not rounded.
        return Api.use(PayApiService.class)
                .postCreateXbOrder((int) totalXb, 2)
                .compose(ApiTransformers.composeBaseDTO(true));

    }

    /**
     * 微信支付
     */
    public Observable<Map<String, String>> startWxPay(String orderId) {
        // WeChat is the only pay channel whose result is a string map; the other channels yield a
        // single String.
        return Api.use(PayApiService.class)
                .postStartWxPay(orderId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 支付宝支付
     */
    public Observable<String> startAliPay(String orderId) {
        return Api.use(PayApiService.class)
                .postStartAliPay(orderId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 华为支付
     */
    public Observable<String> startHuaweiPay(String orderId) {
        return Api.use(PayApiService.class)
                .postStartHuaweiPay(orderId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * oppo pay
     */
    public Observable<String> startOppoPay(String orderId) {
        return Api.use(PayApiService.class)
                .postStartOppoPay(orderId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * vivo pay
     */
    public Observable<String> startVivoPay(String orderId) {
        return Api.use(PayApiService.class)
                .postStartVivoPay(orderId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * 熊猫币支付
     */
    public Observable<Object> startXbPay(String orderId) {
        // This is the only call in the class that passes false to composeBaseDTO, and its payload
        // is typed as a bare Object.
        return Api.use(PayApiService.class)
                .postStartXbPay(orderId)
                .compose(ApiTransformers.composeBaseDTO(false));

    }

    /**
     * Returns the same OrderDetailBean type as the create-order methods, looked up by an existing
     * order id.
     */
    public Observable<OrderDetailBean> getOrderDetail(String orderId) {
        return Api.use(PayApiService.class)
                .getOrderDetail(orderId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

}
