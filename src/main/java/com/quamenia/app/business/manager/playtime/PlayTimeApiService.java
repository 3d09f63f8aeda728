package com.quamenia.app.business.manager.playtime;

import com.quamenia.app.business.api.dtos.BaseDTO;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * All six fields are parallel comma-joined lists. The n-th entry of each list describes the same
 * record, so every list needs the same count and order.
 */
public interface PlayTimeApiService {

    /**
     *  批量上传播放数据
     * userIds, 用户ID列表，传递字符串，多个user_id以逗号链接，格式: "123,123,123,123"
     * playIds, unionId 列表，传递字符串，多个union_id以逗号链接，格式: "123,123,123,123"
     * itemIds, subsetId 列表，传递字符串，多个subset_id以逗号链接，格式: "123,123,123,123"
     * durations, 时长数组，秒为单位，传递字符串，多个duration以逗号链接，格式: "123,123,123,123"
     * times, 记录时间，传递字符串，多个time以逗号链接，格式: "123,123,123,123"
     * types, 积分类型 传递字符串，多个type以逗号链接，格式: "1,1,1,s,1"
     * 积分类型: 1:动画 5:故事 s:体验片
     */
    @FormUrlEncoded
    @POST("playduration/add")
    Observable<BaseDTO<Integer>> upload(
        @Field("userIds") String userIds,
        @Field("playIds") String playIds,
        @Field("itemIds") String itemIds,
        @Field("durations") String durations,
        @Field("times") String times,
        @Field("types") String types
    );


}
