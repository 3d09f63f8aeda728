/*
 * Declares the HTTP endpoints for stories, science content, listening history and play counts as
 * Retrofit calls that each return an RxJava Observable of a response wrapper. Reads use GET with
 * ids in the path or paging values in the query string. Writes use form-encoded POST bodies whose
 * fields are all strings, so callers must format batch values themselves before calling. The two
 * getStoryHistoryRecord overloads hit the same path: one sends no parameters and expects a plain
 * list, the other sends pageNo and pageSize and expects a paged wrapper.
 */
package elsaria.haier.com.elsaria.modules.music;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.dtos.BaseListDTO;
import elsaria.haier.com.elsaria.api.dtos.BasePagedDTO;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.modules.music.beans.RelatedStoryBeanDTO;
import elsaria.haier.com.elsaria.modules.science.dtos.PopularScienceDTO;
import elsaria.haier.com.elsaria.modules.tech.model.TechExperBean;

/**
 * Paths are relative and resolve against the base URL of whichever Retrofit instance creates this
 * service; with the RxJava adapter no request goes out until the returned Observable is
 * subscribed. Query parameters become URL pairs, so pageNo 2 and pageSize 20 produce
 * ?pageNo=2&pageSize=20, while a Path value such as id 15 replaces {id} to give story/detail/15.
 */
public interface MusicApiService {


    // 科普无限 分页查询
    @GET("story/science")
    Observable<BaseDTO<PopularScienceDTO>> getPopularScience(@Query("pageNo") int pageNo,
                                                             @Query("pageSize") int pageSize);

    // 科普无限 全部查询
    @GET("story/science/total")
    Observable<BaseListDTO<StoryItemBean>> getTotalScienceList();
    /**
     * 故事详情
     */
    @GET("story/detail/{id}")
    Observable<BaseDTO<StoryBean>> getStory(@Path("id") long id);

    /**
     * 故事讲述详情
     */
    @GET("story/picbookDetail/{detailId}")
    Observable<BaseDTO<StoryItemBean>> getStoryDetails(@Path("detailId") long id);

    /**
     * 故事查询历史记录
     */
    @GET("story/history/pull")
    Observable<BaseListDTO<StoryItemBean>> getStoryHistoryRecord();

    /**
     * 故事查询历史记录
     */
    @GET("story/history/pull")
    Observable<BasePagedDTO<StoryItemBean>> getStoryHistoryRecord(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 故事上传历史记录
     */
    @FormUrlEncoded
    @POST("story/history/upload")
    Observable<BaseDTO> postBatchAddStoryRecord(@Field("storyIds") String storyIds,
                                                @Field("detailIds") String detailIds,
                                                @Field("playTimes") String playTimes,
                                                @Field("times") String times);

    /**
     * 批量记录已播放的故事
     */
    @FormUrlEncoded
    @POST("story/history/addPlayCount")
    Observable<BaseDTO> postBatchAddStoryPlayCount(@Field("storyIds") String storyIds,
                                                   @Field("detailIds") String detailIds,
                                                   @Field("times") String times);

    /**
     * 标记已读取到的位置
     */
    @FormUrlEncoded
    @POST("story/setmark")
    Observable<BaseDTO> postAddPlayCount(@Field("detailId") String detailId, @Field("playTime") String curTime);

    /**
     * 相关推荐
     */
    @GET("story/relatedStory/{id}")
    Observable<BaseDTO<RelatedStoryBeanDTO>> relatedStory(@Path("id") long id);

    /**
     * 故事相关实验
     */
    @GET("classpack/experimentByStory/{id}")
    Observable<BaseDTO<TechExperBean>> getStoryExper(@Path("id") long id);


}
