/*
 * Declares the ad HTTP endpoints for Retrofit as RxJava Observables: two GET calls return a
 * BannerBean wrapped in CompatBaseDTO, and two form-encoded POST calls count clicks and return
 * BaseDTO with an ignored Object payload.
 */
package elsaria.haier.com.elsaria.plugin.ad;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.dtos.compat.CompatBaseDTO;
import elsaria.haier.com.elsaria.modules.home.beans.BannerBean;

public interface AdApiService {

    /**
     * adCode goes into the query string.
     */
    @GET("a/admanage/getPlayAdPlay")
    Observable<CompatBaseDTO<BannerBean>> getPlayAdPlay(@Query("adCode") String adCode);

    @GET("ad/get")
    Observable<CompatBaseDTO<BannerBean>> getSplashAd();

    @POST("ad/clickCount")
    @FormUrlEncoded
    Observable<BaseDTO<Object>> bannerAdClick(@Field("adPositionId") String id);

    @POST("ad/screenClickCount")
    @FormUrlEncoded
    Observable<BaseDTO<Object>> splashAdClick(@Field("id") String id);
}
