/*
 * Declares the two form-encoded POST endpoints that add or remove a single collected item. Both
 * carry a requireLogin header and send the item id and its type as form fields.
 */
package elsaria.haier.com.elsaria.plugin.collect;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;

public interface ChangeCollectApiService  {

    // 单条新增收藏
    @FormUrlEncoded
    @Headers("requireLogin:true")
    @POST("collect/put")
    Observable<BaseDTO> postAddCollect(@Field("collected") String collected, @Field("type") String type);


    //单条删除已收藏的商品
    @FormUrlEncoded
    @Headers("requireLogin:true")
    @POST("collect/del")
    Observable<BaseDTO<Integer>> postDelCollect(@Field("collected") int collected, @Field("type") String type);
}
