/*
 * Retrofit endpoints for the charge order list (POST) and the user balance (GET), each returned as
 * an RxJava Observable wrapped in the app's DTO types.
 */
package elsaria.haier.com.elsaria.modules.trade;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BasePagedDTO;
import com.quamenia.app.business.common.beans.OrderBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ChargeApiService {

    @POST("order/charge_list")
    Observable<BasePagedDTO<OrderBean>> postQueryOrderList();

    @GET("user/balance")
    Observable<BaseDTO<Integer>> getUserBalance();

}
