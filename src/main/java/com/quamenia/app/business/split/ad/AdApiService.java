/*
 * Declares the Retrofit endpoints for fetching splash and play-page ads and for reporting clicks
 * on them. The two fetches are GETs and the two clicks are form-encoded POSTs. Each returns an
 * RxJava Observable of the raw response wrapper, which AdRepository then unwraps.
 */
package com.quamenia.app.business.split.ad;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.compat.CompatBaseDTO;
import com.quamenia.app.business.common.beans.BannerBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * In this code it is reached through Api.use in AdRepository, where getPlayAdPlay backs both the
 * single-ad fetch and the list fetch.
 */
public interface AdApiService {
    /**
     * 获取背景闪屏广告
     */
    @GET("ad/get")
    Observable<CompatBaseDTO<BannerBean>> getSplashAd();

    /**
     * 闪屏广告点击
     */
    @POST("ad/screenClickCount")
    @FormUrlEncoded
    Observable<BaseDTO<Object>> splashAdClick(@Field("id") String id);

    /**
     * 查询播放广告，首页首部轮播广告
     */
    @GET("a/admanage/getPlayAdPlay")
    Observable<CompatBaseDTO<BannerBean>> getPlayAdPlay(@Query("adCode") String adCode);

    /**
     * 播放页广告点击
     */
    @POST("ad/clickCount")
    @FormUrlEncoded
    Observable<BaseDTO<Object>> bannerAdClick(@Field("adPositionId") String adPositionId);
}
