/*
 * Declares two Retrofit endpoints that return RxJava Observables of BaseDTO: getStory fetches a
 * story by id from the story/detail path, and addDownload posts the types, playIds and itemIds
 * strings as a form-encoded body to download/add.
 */
package com.quamenia.app.business.download.prepare;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.model.story.bean.StoryBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PrepareApiService {

    @GET("story/detail/{id}")
    Observable<BaseDTO<StoryBean>> getStory(@Path("id") int storyId);

    @FormUrlEncoded
    @POST("download/add")
    Observable<BaseDTO<Integer>> addDownload(@Field("types") String types,
                                             @Field("playIds") String playIds,
                                             @Field("itemIds") String itemIds);

}
