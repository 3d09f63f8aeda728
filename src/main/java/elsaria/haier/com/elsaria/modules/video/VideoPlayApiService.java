/*
 * Retrofit declarations of the video play endpoints, each returning an RxJava Observable of the
 * server's BaseDTO envelope: detail and parts lookups by play id, a form post that adds to the
 * play count, and collect add and delete posts.
 */
package elsaria.haier.com.elsaria.modules.video;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.common.beans.VideoDetailBean;
import elsaria.haier.com.elsaria.modules.video.dtos.VideoPartsDTO;

public interface VideoPlayApiService {

    @GET("playVersionTwo/selectPartDetail")
    Observable<BaseDTO<VideoDetailBean>> getVideoDetail(@Query("playId") long playId);

    @FormUrlEncoded
    @POST("playVersionTwo/addQuantityNew")
    Observable<BaseDTO> addQuantity(@Field("id") int playId);

    @GET("playVersionTwo/getPlayItemVersionTwo")
    Observable<BaseDTO<VideoPartsDTO>> getVideoParts(@Query("playId") long playId);


    /**
     * Add and delete send the same form fields, the collected id and a type string, and both carry
     * the requireLogin header.
     */
    @Headers("requireLogin:true")
    @FormUrlEncoded
    @POST("collect/put")
    Observable<BaseDTO> postCollectAdd(@Field("collected") long collected,@Field("type") String type);

    @Headers("requireLogin:true")
    @FormUrlEncoded
    @POST("collect/del")
    Observable<BaseDTO> postCollectDel(@Field("collected") long collected,@Field("type") String type);

}
