/*
 * Declares the Retrofit endpoints for the pay flow: four order-creation calls, an order-detail
 * lookup and six calls that start payment for an existing order. Every call sends the header
 * requireLogin:true and returns an RxJava Observable of a BaseDTO wrapper, so a request runs only
 * when a caller subscribes. Creation calls post the item id, or a fee for the charge order, plus a
 * plat int, and yield an OrderDetailBean for the new order. Start calls post only orderId, and the
 * payload type differs by endpoint: a string map, a String or an untyped Object.
 */
package elsaria.haier.com.elsaria.modules.pay;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.modules.pay.beans.OrderDetailBean;

public interface PayApiService {

    // 创建卡通订单
    @FormUrlEncoded @Headers({ "requireLogin:true"}) @POST("order/cartoon")
    Observable<BaseDTO<OrderDetailBean>> postCreateCartoonOrder(@Field("cartoonId") String cartoonId, @Field("plat") int plat);

    // 创建故事订单
    @FormUrlEncoded @Headers({ "requireLogin:true"}) @POST("order/story")
    Observable<BaseDTO<OrderDetailBean>> postCreateStoryOrder(@Field("storyId") String storyId, @Field("plat") int plat);

    // 创建旅行订单
    @FormUrlEncoded @Headers({ "requireLogin:true"}) @POST("order/travel")
    Observable<BaseDTO<OrderDetailBean>> postCreateTravelOrder(@Field("travelId") String travelId, @Field("plat") int plat);

    // 创建兴币订单
    @FormUrlEncoded @Headers({ "requireLogin:true"}) @POST("order/charge")
    Observable<BaseDTO<OrderDetailBean>> postCreateXbOrder(@Field("fee") int fee, @Field("plat") int plat);


    // 获取订单详情
    @Headers({ "requireLogin:true"}) @GET("order/detail/{orderId}")
    Observable<BaseDTO<OrderDetailBean>> getOrderDetail(@Path("orderId") String orderId);


    // 发起微信支付
    @FormUrlEncoded @Headers({ "requireLogin:true"}) @POST("pay/weiXinPay")
    Observable<BaseDTO<Map<String, String>>> postStartWxPay(@Field("orderId") String orderId);

    // 发起阿里支付
    @FormUrlEncoded @Headers({ "requireLogin:true"}) @POST("pay/aliPay")
    Observable<BaseDTO<String>> postStartAliPay(@Field("orderId") String orderId);

    // 发起兴币支付
    @FormUrlEncoded @Headers({ "requireLogin:true"}) @POST("pay/balancePay")
    Observable<BaseDTO<Object>> postStartXbPay(@Field("orderId") String orderId);

    // 发起华为支付
    @FormUrlEncoded @Headers({ "requireLogin:true"}) @POST("pay/hwPay")
    Observable<BaseDTO<String>> postStartHuaweiPay(@Field("orderId") String orderId);

    // 发起 oppo支付
    @FormUrlEncoded @Headers({ "requireLogin:true"}) @POST("pay/oppoPay")
    Observable<BaseDTO<String>> postStartOppoPay(@Field("orderId") String orderId);

    // 发起 vivo支付
    @FormUrlEncoded @Headers({"requireLogin:true"}) @POST("pay/vivoPay")
    Observable<BaseDTO<String>> postStartVivoPay(@Field("orderId") String orderId);
}
