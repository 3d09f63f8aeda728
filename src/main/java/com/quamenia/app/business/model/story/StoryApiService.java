/*
 * Declares the Retrofit endpoints for stories: popular-science lists and totals, story and
 * collection details, related stories, sleep and wake-up audio packs, and play-count reporting.
 * Several paths are shared by more than one method with different parameter or response types. The
 * Java method a caller picks therefore decides how the same JSON is parsed and which id type is
 * sent. StoryRepo calls a subset of these methods.
 */
package com.quamenia.app.business.model.story;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BaseListDTO;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.story.dto.PopularScienceDTO;
import com.quamenia.app.business.model.story.dto.RelatedStoryBeanDTO;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getUnionStory(int), getUnionStory(long) and getStory(long) all target story/detail/{id}; Java
 * picks the overload by argument type, so an int argument binds to getUnionStory(int).
 */
public interface StoryApiService {

    /**
     * 科普列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("story/science")
    Observable<BaseDTO<PopularScienceDTO>> getSectionScienceList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 科普-总集共计内容
     *
     * @return
     */
    @GET("story/science/total")
    Observable<BaseDTO<PopularScienceDTO>> getTotalScience();

    /**
     * Same URL as getTotalScience, but the reply is parsed as a BaseListDTO of StoryItemBean
     * instead of a BaseDTO holding PopularScienceDTO.
     */
    @GET("story/science/total")
    Observable<BaseListDTO<StoryItemBean>> getTotalScienceList();

    /**
     * 获取故事较详细信息
     * 普通故事
     *
     * @param id
     * @return
     */
    @GET("story/detail/{id}")
    Observable<BaseDTO<StoryBean>> getUnionStory(@Path("id") int id);

    /**
     * 获取故事-总集较详细信息
     *
     * @param detailId 普通故事、微课的总集id
     * @return
     */
    @GET(SUBSET_DETAIL)
    Observable<BaseDTO<StoryItemBean>> getSubsetStoryDetail(@Path("detailId") int detailId);

    /**
     * 獲取總集詳情
     *
     * @param detailId
     * @return
     */
    @GET("story/picbookDetail/{detailId}")
    Observable<BaseDTO<StoryItemBean>> getSubsetStory(@Path("detailId") long detailId);

    @GET("story/detailRaw/{id}")
    Observable<BaseDTO<StoryBean>> getStoryUnion(@Path("id") long id);

    /**
     * 获取故事-单集较详细信息
     *
     * @param id
     * @return
     */
    @GET("story/detail/{id}")
    Observable<BaseDTO<StoryBean>> getStory(@Path("id") long id);

    /**
     * 单独获取一个故事的详细信息
     * 普通故事
     *
     * @param id
     * @return
     */
    @GET("story/detail/{id}")
    Observable<BaseDTO<StoryBean>> getUnionStory(@Path("id") long id);

    //   微课-总集
    @GET("story/course/{storyId} ")
    Observable<BaseDTO<StoryBean>> getUnionStoryDetail(@Path("storyId") int storyId);

    /**
     * 相关故事接口
     *
     * @param id
     * @return
     */
    @GET("story/relatedStory/{id}")
    Observable<BaseDTO<RelatedStoryBeanDTO>> relatedStory(@Path("id") long id);

    // 睡眠故事
    @GET("audiopack/sleep/all")
    Observable<BaseListDTO<StoryItemBean>> getSleepAll();

    // 唤醒故事
    @GET("audiopack/wakeup/all")
    Observable<BaseListDTO<StoryItemBean>> getWeakupAll();

    @FormUrlEncoded
    @POST("story/history/addPlayCount")
    Observable<BaseDTO> postAddPlayCount(@Field("storyIds") String storyIds, @Field("detailIds") String detailIds, @Field("times") String times);

    // 故事详情
    String SUBSET_DETAIL = "story/storyDetailInfo/{detailId}";


}
