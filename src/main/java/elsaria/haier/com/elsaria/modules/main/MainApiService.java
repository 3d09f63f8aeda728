/*
 * Declares the Retrofit endpoints the main screen calls: a token refresh, a pre-handle request,
 * and two form-encoded click counters for banner and splash ads, each returning an RxJava
 * Observable of a BaseDTO.
 */
package elsaria.haier.com.elsaria.modules.main;

import com.quamenia.app.business.api.dtos.BaseDTO;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface MainApiService {
    @POST("index/freshToken")
    Observable<BaseDTO> refreshToken();

    @GET("index/preHandle")
    Observable<BaseDTO> requestGuessUlikeData();

    @POST("ad/clickCount")
    @FormUrlEncoded
    Observable<BaseDTO<Object>> bannerAdClick(@Field("adPositionId") String id);

    @POST("ad/screenClickCount")
    @FormUrlEncoded
    Observable<BaseDTO<Object>> splashAdClick(@Field("id") String id);
}
