/*
 * Declares the Retrofit endpoints for usage statistics: experiment plays and shares, search
 * keywords, prop and work counts, discovery module and category clicks, and video play counts.
 * Paths come from the string constants at the bottom or from inline literals, and are relative, so
 * they resolve against the base URL of the Retrofit instance that creates the service. Every
 * method except getShareCode returns an RxJava Observable of a BaseDTO. getShareCode returns a
 * Retrofit Call so its caller can run it synchronously.
 */
package com.quamenia.app.business.model.statistic;

import com.quamenia.app.business.api.dtos.BaseDTO;

import io.reactivex.Observable;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StatisticApiService {

    /**
     * 实验播放统计
     *
     * @return
     */
    @GET(StatisticApiService.GET_ADD_EXPERIMENT_PLAY)
    Observable<BaseDTO<Integer>> getTechPlay(@Path("id") String eventId);

    /**
     * 实验分享统计接口
     *
     * @param playId
     * @param type
     * @param title
     * @param url
     * @param layoutPosition
     * @return
     */
    @FormUrlEncoded
    @POST(StatisticApiService.POST_SHARE_RECORD_URL)
    Call<BaseDTO<Integer>> getShareCode(@Field("playId") String playId, @Field("type") String type, @Field("title") String title, @Field("url") String url, @Field("layoutPosition") String layoutPosition);

    /**
     * 搜索关键字统计
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST("search/record")
    Observable<BaseDTO<Integer>> getSearchRecord(@Field("key") String key);

    /**
     * 获取jaoju上传参数
     *
     * @param packId
     * @param experimentId
     * @param type
     * @return
     */
    @GET(GET_JIAOJU)
    Observable<BaseDTO<Integer>> getJAOJU(@Query("packId") int packId, @Query("experimentId") int experimentId, @Query("type") String type);

    /**
     * 作品统计
     *
     * @param packId
     * @param experimentId
     * @param type
     * @return
     */
    @GET(GET_UPLOAD_WORK)
    Observable<BaseDTO<Integer>> getUploadWork(@Query("packId") int packId, @Query("experimentId") int experimentId, @Query("type") String type);

    /**
     * 发现页模块点击统计接口
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST(StatisticApiService.POST_MODULE_HITS)
    Observable<BaseDTO<Integer>> postModuleHits(@Field("id") int id);

    /**
     * 用于统计点击哪个分类
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST(POST_CATEGORT_HITS)
    Observable<BaseDTO<Integer>> postCategoryId(@Field("id") String id, @Field("type") String type);

    /**
     * 视频播放量统计
     *
     * @param jsonArray
     * @return
     */
    @FormUrlEncoded
    @POST(StatisticApiService.POST_VIDEO_PALY_COUNT)
    Observable<BaseDTO<String>> postVideoPlayCount(@Field("list") JSONArray jsonArray);

    String GET_ADD_EXPERIMENT_PLAY = "classpack/addExperimentPlay/{id}";
    //    实验分享统计接口
    String POST_SHARE_RECORD_URL = "sharerecord/add";

    //  实验视频播放统计
    String POST_VIDEO_PALY_COUNT = "playVersionTwo/addQuantity";

    //  用于统计发现模块点击
    String POST_MODULE_HITS = "module/addHits";

    String POST_CATEGORT_HITS = "experimentPack/statisticCategory";

    String GET_JIAOJU = "experimentPack/statistic/prop";

    String GET_UPLOAD_WORK = "experimentPack/statistic/work";
}
