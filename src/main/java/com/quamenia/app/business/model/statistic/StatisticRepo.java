/*
 * Wraps StatisticApiService for callers that report statistics, obtaining the service through
 * Api.use on each call. Methods using ApiTransformers.composeBaseDTO hand back only the payload
 * type, while those using checkOutApiThread keep the full BaseDTO for the caller to inspect.
 * getShareId is the only blocking method: it executes a Retrofit Call on the calling thread and
 * returns null when the request fails with an I/O error or yields no data.
 */
package com.quamenia.app.business.model.statistic;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import java.io.IOException;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Response;

/**
 * desc   : 统计接口
 */
public class StatisticRepo extends QuameniaRepository {

    /**
     * 获取 Jaoju 埋点入参
     *
     * @param packId
     * @param experimentId
     * @param type
     * @return
     */
    public Observable<Integer> requestExperJiaoyu(int packId, int experimentId, String type) {
        // composeBaseDTO turns the BaseDTO<Integer> stream from getJAOJU into a bare Integer
        // stream; requestExperUploadWork below follows the same pattern against the work endpoint.
        return Api.use(StatisticApiService.class)
                .getJAOJU(packId, experimentId, type)
                .compose(ApiTransformers.composeBaseDTO(false));
    }

    /**
     * 创建作品统计
     *
     * @param packId
     * @param experimentId
     * @param type
     * @return
     */

    public Observable<Integer> requestExperUploadWork(int packId, int experimentId, String type) {
        return Api.use(StatisticApiService.class)
                .getUploadWork(packId, experimentId, type)
                .compose(ApiTransformers.composeBaseDTO(false));
    }


    /**
     * 发现页面模块点击统计
     *
     * @param id
     * @return
     */
    public Observable<BaseDTO<Integer>> postModuleHits(int id) {
        // Unlike the methods above, the result stays wrapped in BaseDTO, so the subscriber
        // receives the response object itself.
        return Api.use(StatisticApiService.class)
                .postModuleHits(id)
                .compose(ApiTransformers.checkOutApiThread());
    }

    /**
     * 搜索关键字统计
     *
     * @param key
     * @return
     */
    public Observable<BaseDTO<Integer>> getSearchRecordHits(String key) {
        return Api
                .use(StatisticApiService.class)
                .getSearchRecord(key)
                .compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<BaseDTO<Integer>> postCategoryId(String id, String type) {
        return Api.use(StatisticApiService.class).postCategoryId(id, type)
                .compose(ApiTransformers.checkOutApiThread());
    }


    public Observable<BaseDTO<Integer>> getTechPlayHits(String id) {
        return Api.use(StatisticApiService.class)
                .getTechPlay(id)
                .compose(ApiTransformers.checkOutApiThread());
    }

    /**
     * 获取分享
     * 同步
     *
     * @param playId
     * @param type
     * @param title
     * @param url
     * @param layoutPosition
     * @return
     */
    public Integer getShareId(String playId, String type, String title, String url, String layoutPosition) {
        try {
            Call<BaseDTO<Integer>> call = Api.use(StatisticApiService.class).getShareCode(
                    playId,
                    type,
                    title,
                    url,
                    layoutPosition);
            BaseDTO<Integer> baseDTO;
            // execute() blocks the calling thread until the HTTP exchange finishes.
            Response<BaseDTO<Integer>> response = call.execute();
            // Returns data only when a response exists, its HTTP status is 2xx, the body parsed to
            // a non-null BaseDTO, and that DTO's data is non-null; every other path falls through
            // to the null return.
            if (response != null && response.isSuccessful() && (baseDTO = response.body()) != null) {
                if (baseDTO.data != null) {
                    return baseDTO.data;
                }
            }
        } catch (IOException e) {
            // Only IOException is caught, so a network failure is logged and becomes null, while
            // other exceptions from execute() propagate to the caller.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 视频播放量统计接口
     *
     * @param jsonArray
     * @return
     */
    public Observable<String> postVideoPlayCount(JSONArray jsonArray) {
        return Api
                .use(StatisticApiService.class)
                .postVideoPlayCount(jsonArray)
                .compose(ApiTransformers.composeBaseDTO(true));
    }
}
