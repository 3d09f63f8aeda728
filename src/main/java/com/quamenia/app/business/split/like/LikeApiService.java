/*
 * Retrofit declaration of the like endpoint: a form-encoded POST to like/addlike that sends the
 * item id as field liked and its type as field type, with a requireLogin header attached.
 */
package com.quamenia.app.business.split.like;

import com.quamenia.app.business.api.dtos.BaseDTO;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LikeApiService {
    @FormUrlEncoded
    @Headers("requireLogin:true")
    @POST("like/addlike")
    Observable<BaseDTO<Integer>> postToggleLike(@Field("liked") String id, @Field("type") String type);
}
