/*
 * Retrofit declarations for the order, payment and address endpoints that PayRepository wraps. The
 * order-creating calls each return an OrderDetailBean, while the pay calls each take an orderId.
 * Every call except getAddress sends a requireLogin header. Results arrive as BaseDTO or
 * BaseListDTO envelopes that the repository unwraps.
 */
package com.quamenia.app.business.model.pay;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BaseListDTO;
import com.quamenia.app.business.model.pay.bean.AddressBean;
import com.quamenia.app.business.model.pay.bean.OrderDetailBean;
import com.quamenia.app.business.model.pay.bean.WxNativePayBean;
import com.quamenia.app.business.pay.AddressPickItemBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PayApiService {

    String GET_ADDRESS = "address/cityListByParent";
    String POS_ADD_ADDRESS = "address/orderAddressAdd";
    String ORDER_PKG = "order/package";

    /**
     * The orderId is placed into the URL path rather than sent as a form field.
     */
    @GET("order/detail/{orderId}")
    @Headers("requireLogin:true")
    Observable<BaseDTO<OrderDetailBean>> getOrderDetail(@Path("orderId") String orderId);

    /**
     * Each create call posts the product id plus plat, and PayRepository passes plat as 2 in every
     * one.
     */
    @POST("order/cartoon")
    @Headers("requireLogin:true")
    @FormUrlEncoded
    Observable<BaseDTO<OrderDetailBean>> postCreateCartoonOrder(@Field("cartoonId") String cartoonId,
                                                                @Field("plat") int plat);

    @POST("order/travel")
    @Headers("requireLogin:true")
    @FormUrlEncoded
    Observable<BaseDTO<OrderDetailBean>> postCreateTravelOrder(@Field("travelId") String travelId,
                                                               @Field("plat") int plat);

    @POST("order/story")
    @Headers("requireLogin:true")
    @FormUrlEncoded
    Observable<BaseDTO<OrderDetailBean>> postCreateStoryOrder(@Field("storyId") String storyId,
                                                              @Field("plat") int plat);

    /**
     * The fee field is an int, and PayRepository casts its float amount down to an int before
     * calling this.
     */
    @POST("order/charge")
    @Headers("requireLogin:true")
    @FormUrlEncoded
    Observable<BaseDTO<OrderDetailBean>> postCreateXbOrder(@Field("fee") int amount,
                                                           @Field("plat") int plat);

    /**
     * The package order takes a single storyStr form field, whose format is set by the caller.
     */
    @POST(ORDER_PKG)
    @Headers("requireLogin:true")
    @FormUrlEncoded
    Observable<BaseDTO<OrderDetailBean>> postCreatePkgOrder(@Field("storyStr") String storyStr,
                                                            @Field("plat") int plat);

    @POST("order/subject")
    @Headers("requireLogin:true")
    @FormUrlEncoded
    Observable<BaseDTO<OrderDetailBean>> postCreateSubjOrder(@Field("subjectId") String subjectId,
                                                             @Field("plat") int plat);

    /**
     * Returns the response data as a string-to-string map, unlike the other pay calls.
     */
    @POST("pay/weiXinPay")
    @Headers("requireLogin:true")
    @FormUrlEncoded
    Observable<BaseDTO<Map<String, String>>> postStartWxPay(@Field("orderId") String orderId);

    /**
     * Takes the same orderId input as postStartWxPay but answers with a WxNativePayBean.
     */
    @POST("pay/weiXinNativePay")
    @Headers("requireLogin:true")
    @FormUrlEncoded
    Observable<BaseDTO<WxNativePayBean>> postStartNativePay(@Field("orderId") String orderId);

    /**
     * The aliPay, hwPay, oppoPay and vivoPay calls all yield a bare String payload.
     */
    @POST("pay/aliPay")
    @Headers("requireLogin:true")
    @FormUrlEncoded
    Observable<BaseDTO<String>> postStartAliPay(@Field("orderId") String orderId);

    @POST("pay/hwPay")
    @Headers("requireLogin:true")
    @FormUrlEncoded
    Observable<BaseDTO<String>> postStartHuaweiPay(@Field("orderId") String orderId);

    @POST("pay/oppoPay")
    @Headers("requireLogin:true")
    @FormUrlEncoded
    Observable<BaseDTO<String>> postStartOppoPay(@Field("orderId") String orderId);

    @POST("pay/vivoPay")
    @Headers("requireLogin:true")
    @FormUrlEncoded
    Observable<BaseDTO<String>> postStartVivoPay(@Field("orderId") String orderId);

    /**
     * The body is typed Object, and startXbPay is the only wrapper that passes false to
     * composeBaseDTO for it.
     */
    @POST("pay/balancePay")
    @Headers("requireLogin:true")
    @FormUrlEncoded
    Observable<BaseDTO<Object>> postStartXbPay(@Field("orderId") String orderId);

    /**
     * The only call here without the requireLogin header; it fetches the child entries of parentId
     * as a list envelope.
     */
    @GET(GET_ADDRESS)
    Observable<BaseListDTO<AddressPickItemBean>> getAddress(@Query("parentId") String parentId);

    /**
     * cityCode is filled from AddressBean.city by PayRepository.postAddAddress.
     */
    @POST(POS_ADD_ADDRESS)
    @Headers("requireLogin:true")
    @FormUrlEncoded
    Observable<BaseDTO<AddressBean>> postAddAddress(@Field("name") String name,
                                                    @Field("mobile") String mobile,
                                                    @Field("cityCode") String cityCode,
                                                    @Field("address") String address,
                                                    @Field("orderId") String orderId);
}
