/*
 * Declares the Retrofit endpoints that add and remove a collected item, both form-encoded POSTs
 * with an id and a type.
 */
package com.quamenia.app.business.split.collect;

import com.quamenia.app.business.api.dtos.BaseDTO;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 收藏
 */

public interface CollectApiService {
    /**
     * Both calls carry the requireLogin header; delete sends the id as an int, while add sends a
     * String.
     */
    @FormUrlEncoded
    @POST("collect/del")
    @Headers("requireLogin:true")
    Observable<BaseDTO<Integer>> postDelCollect(@Field("collected") int id,@Field("type")String type);

    @FormUrlEncoded
    @POST("collect/put")
    @Headers({"requireLogin:true"})
    Observable<BaseDTO> postAddCollect(@Field("collected") String id, @Field("type") String type);

}
