/*
 * Thin wrappers over PayApiService: each method gets the service through Api.use, calls one
 * endpoint, unwraps the envelope with ApiTransformers.composeBaseDTO and returns the Observable
 * without subscribing. The class holds no fields, so calls share no state and the caller owns the
 * subscription.
 */
package com.quamenia.app.business.model.pay;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.model.pay.bean.AddressBean;
import com.quamenia.app.business.model.pay.bean.OrderDetailBean;
import com.quamenia.app.business.model.pay.bean.WxNativePayBean;
import com.quamenia.app.business.pay.AddressPickItemBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class PayRepository extends QuameniaRepository {

    /**
     * plat is fixed at 2 here and in every other create method of this class.
     */
    public Observable<OrderDetailBean> createCartoonOrder(String cartoonId) {
        return Api.use(PayApiService.class).postCreateCartoonOrder(cartoonId, 2)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<OrderDetailBean> createTravelOrder(String travelId) {
        return Api.use(PayApiService.class).postCreateTravelOrder(travelId, 2)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * id is sent unchanged as the storyStr form field.
     */
    public Observable<OrderDetailBean> createPkgOrder(String id) {
        return Api.use(PayApiService.class).postCreatePkgOrder(id, 2)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * id is sent as the subjectId form field.
     */
    public Observable<OrderDetailBean> createSubjOrder(String id) {
        return Api.use(PayApiService.class).postCreateSubjOrder(id, 2)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<OrderDetailBean> createStoryOrder(String storyId) {
        return Api.use(PayApiService.class).postCreateStoryOrder(storyId, 2)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * The int cast truncates the float toward zero, so 9.99 is sent as fee 9 and 0.5 as 0.
     */
    public Observable<OrderDetailBean> createXbOrder(float amount) {
        return Api.use(PayApiService.class).postCreateXbOrder((int) amount, 2)
                .compose(ApiTransformers.composeBaseDTO(true));
    }


    public Observable<Map<String, String>> startWxPay(String orderId) {
        return Api.use(PayApiService.class).postStartWxPay(orderId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Takes the same orderId as startWxPay, but the result is a WxNativePayBean instead of a map.
     */
    public Observable<WxNativePayBean> startWxNativePay(String orderId) {
        return Api.use(PayApiService.class).postStartNativePay(orderId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<String> startAliPay(String orderId) {
        return Api.use(PayApiService.class).postStartAliPay(orderId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<String> startHuaweiPay(String orderId) {
        return Api.use(PayApiService.class).postStartHuaweiPay(orderId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<String> startOppoPay(String orderId) {
        return Api.use(PayApiService.class).postStartOppoPay(orderId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    public Observable<String> startVivoPay(String orderId) {
        return Api.use(PayApiService.class).postStartVivoPay(orderId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * This is the only call in the class that passes false to composeBaseDTO; every other method
     * passes true.
     */
    public Observable<Object> startXbPay(String orderId) {
        return Api.use(PayApiService.class).postStartXbPay(orderId)
                .compose(ApiTransformers.composeBaseDTO(false));
    }

    /**
     * Reads an existing order by id, which is sent path-style as part of the URL.
     */
    public Observable<OrderDetailBean> getOrderDetail(String orderId) {
        return Api.use(PayApiService.class).getOrderDetail(orderId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * Yields the unwrapped list of address picker items for parentId.
     */
    public Observable<List<AddressPickItemBean>> getAddress(String parentId) {
        return Api.use(PayApiService.class).getAddress(parentId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * bean must not be null, because its name, mobile, city and address fields are read before any
     * request is made; city is sent as the cityCode form field.
     */
    public Observable<AddressBean> postAddAddress(AddressBean bean, String orderId) {
        return Api.use(PayApiService.class).postAddAddress(bean.name, bean.mobile, bean.city, bean.address, orderId)
                .compose(ApiTransformers.composeBaseDTO(true));
    }
}
