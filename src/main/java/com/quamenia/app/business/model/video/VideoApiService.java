/*
 * Declares the Retrofit endpoints for video content, each returning an RxJava Observable of a
 * BaseDTO or BasePagedDTO wrapper. Two paths are held as string constants. Their {playId}
 * placeholder is filled from the @Path argument of the same name, and Retrofit rejects the method
 * if the names do not match. POST methods marked @FormUrlEncoded send their @Field arguments as
 * form body fields.
 */
package com.quamenia.app.business.model.video;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BasePagedDTO;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoCourseBean;
import com.quamenia.app.business.model.video.bean.VideoDetailBean;
import com.quamenia.app.business.model.video.dto.VideoPartsDTO;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideoApiService {
  String GET_VIDEO_COURSE   = "playVersionTwo/courseDetail/{playId}";
  String TV_VIDEO_DETAIL    = "playVersionTwo/tvDetail/{playId}";

  /**
   * Unlike the path-based lookups, playId is sent as a query parameter here, so playId 42 requests
   * selectPartDetail?playId=42.
   */
  @GET("playVersionTwo/selectPartDetail")
  Observable<BaseDTO<VideoDetailBean>> getVideoDetail(@Query("playId") long playId);

  @GET ("playVersionTwo/getPlayItemVersionTwo")
  Observable<BaseDTO<VideoPartsDTO>> getVideoParts(@Query ("playId") long playId);

  /**
   * Retrofit adds the requireLogin:true header to the outgoing request, and the collected id and
   * type travel in the form body.
   */
  @FormUrlEncoded
  @Headers("requireLogin:true")
  @POST("collect/put")
  Observable<BaseDTO> postCollectAdd(@Field("collected") long collected,
                                     @Field("type") String type);

  /**
   * Takes the same two form fields as collect/put, so callers build both requests the same way.
   */
  @FormUrlEncoded
  @Headers("requireLogin:true")
  @POST("collect/del")
  Observable<BaseDTO> postCollectDel(@Field("collected") long collected,
                                     @Field("type") String type);


  @GET (TV_VIDEO_DETAIL)
  Observable<BaseDTO<VideoBean>> getTvVideoDetail(@Path ("playId") long playId);

  /**
   * The id is an int form field here, while the other endpoints take long ids.
   */
  @FormUrlEncoded
  @POST ("playVersionTwo/addQuantityNew")
  Observable<BaseDTO> addQuantity(@Field ("id") int id);

  /**
   * Returns BasePagedDTO rather than BaseDTO, and pageNo and pageSize are sent unchecked as query
   * parameters.
   */
  @GET ("playVersionTwo/tv")
  Observable<BasePagedDTO<VideoBean>> fetchTvVideoUnionList(
      @Query ("pageNo") int pageNo,
      @Query ("pageSize") int pageSize
  );

  @GET (GET_VIDEO_COURSE)
  Observable<BaseDTO<VideoCourseBean>> fetchVideoCourse(
      @Path ("playId") long playId
  );
}
