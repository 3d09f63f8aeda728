/*
 * Retrofit endpoints for the audio source layer: album details, single-item details, three
 * category lists, and a form POST that reports play counts. Each call returns an RxJava Observable
 * that wraps a BaseDTO or a BaseListDTO.
 */
package com.quamenia.app.business.player.source;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BaseListDTO;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AudioApiService {

    @GET("story/detail/{id}")
    Observable<BaseDTO<StoryBean>> getUnionStory(@Path("id") long storyId);

    @GET("story/picbookDetail/{detailId}")
    Observable<BaseDTO<StoryItemBean>> getSubsetStory(@Path("detailId") long detailId);

    @FormUrlEncoded
    @POST("story/history/addPlayCount")
    Observable<BaseDTO> postAddPlayCount(@Field("storyIds") String pIds, @Field("detailIds") String cIds, @Field("times") String times);

    @GET("story/science/total")
    Observable<BaseListDTO<StoryItemBean>> getTotalScienceList();

    @GET("audiopack/wakeup/all")
    Observable<BaseListDTO<StoryItemBean>> getWeakupAll();

    @GET("audiopack/sleep/all")
    Observable<BaseListDTO<StoryItemBean>> getSleepAll();

}
