/*
 * Declares Retrofit GET endpoints that return lists of VideoBean as RxJava Observables. Each list
 * is paged by pageNo and pageSize.
 */
package elsaria.haier.com.elsaria.modules.home.module.anim;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.dtos.BasePagedDTO;
import elsaria.haier.com.elsaria.api.dtos.PageBean;
import elsaria.haier.com.elsaria.common.beans.VideoBean;

public interface AnimListApiService {
    /**
     * Video list for a tag; id is a long here, while getUndefineModuleAnim takes an int id.
     */
    @GET("playVersionTwo/getPlayByTagId")
    Observable<BasePagedDTO<VideoBean>> getCategoryVideo(
            @Query("id") long id,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * 最新视频
     */
    @GET("playVersionTwo/getPlayNew")
    Observable<BasePagedDTO<VideoBean>> getLatestVideo(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * 推荐视频
     */
    @GET("playVersionTwo/recommend")
    Observable<BasePagedDTO<VideoBean>> getRecomVideo(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * 免费视频
     */
    @GET("playVersionTwo/getPlayFree")
    Observable<BasePagedDTO<VideoBean>> getFreeResVideo(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * Unlike the other endpoints, the page is wrapped as BaseDTO<PageBean<VideoBean>> rather than
     * BasePagedDTO, so callers unwrap a different shape.
     */
    @GET("module/videoData")
    Observable<BaseDTO<PageBean<VideoBean>>> getUndefineModuleAnim(
            @Query("id") int id,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);
}
