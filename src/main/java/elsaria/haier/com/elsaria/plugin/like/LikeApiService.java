/*
 * Declares the login-required form POST that submits a like for an item id and type. It returns a
 * BaseDTO whose Integer payload signals the outcome.
 */
package elsaria.haier.com.elsaria.plugin.like;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;

public interface LikeApiService  {

    // 点赞
    @FormUrlEncoded
    @Headers("requireLogin:true")
    @POST("like/addlike")
    Observable<BaseDTO<Integer>> postToggleLike(@Field("liked") String liked, @Field("type") String type);
}
