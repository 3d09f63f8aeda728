/*
 * Declares shared HTTP endpoints for Retrofit. Retrofit resolves each relative path against its
 * base URL and turns the JSON reply into a BaseDTO, BaseListDTO or BasePagedDTO envelope. The
 * form-encoded POSTs send their parameters as @Field values, and the GETs send them as @Query or
 * @Path values. Every method but getShareCode returns an RxJava Observable; a request goes out
 * when that Observable is subscribed to.
 */
package elsaria.haier.com.elsaria.api;

import io.reactivex.Observable;

import retrofit2.Call;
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
import elsaria.haier.com.elsaria.common.beans.TagBean;
import elsaria.haier.com.elsaria.common.beans.VideoBean;
import elsaria.haier.com.elsaria.modules.filter.FilterCountBean;
import elsaria.haier.com.elsaria.modules.home.beans.OptionBean;
import elsaria.haier.com.elsaria.modules.search.dtos.SearchKeysDTO;
import elsaria.haier.com.elsaria.modules.tech.model.TechExperBean;

/**
 * The three getListByCategory-style calls share one shape: a classifyStr filter plus pageNo and
 * pageSize for paging. They differ in path and in the item bean of the paged result.
 */
public interface CommApiService {


    /**
     * 根据分类，分页获取故事列表
     */
    @FormUrlEncoded@POST("story/getListByCategory") Observable<BasePagedDTO<StoryBean>> getFilterStory(
            @Field("classifyStr") String classifyStr,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize);

    /**
     * 根据分类，分页获取视频列表
     */
    @FormUrlEncoded@POST("playVersionTwo/getListByCategory")  Observable<BasePagedDTO<VideoBean>> getFilterVideo(
            @Field("classifyStr") String classifyStr,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize);
    /**
     * 根据分类，分页获取实验列表
     */
    @FormUrlEncoded@POST("classpack/experimentByCategory")  Observable<BasePagedDTO<TechExperBean>> getFilterExperi(
            @Field("classifyStr") String classifyStr,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize);


    /**
     * 获取搜索关键字，热搜关键字和默认关键字
     */
    @GET("search/keys") Observable<BaseDTO<SearchKeysDTO>> getSearchKey();

    /**
     * 记录搜索关键字
     */
    @FormUrlEncoded@POST("search/record") Observable<BaseDTO<Integer>> getSearchRecord(@Field("key") String key);

    /**
     * 获取筛选标签
     */
    @GET("calssify/getClassifyList") Observable<BaseListDTO<TagBean>> getFilterTags(@Query("applySource") int applySource, @Query("pageOrigin") String pageOrigin);

    /**
     * Takes no parameters and returns the home page's tab options as a list of OptionBean.
     */
    @GET("index/tabs") Observable<BaseListDTO<OptionBean>> getIndexTabs();

    /**
     * 页面模块的点击统计
     */
    @FormUrlEncoded@POST("module/addHits") Observable<BaseDTO<Integer>> postModuleHits(@Field("id") int moduleId);

    /**
     * 故事根据出源过滤
     */
    @FormUrlEncoded@POST("story/detailSource") Observable<BaseListDTO<String>> postStorySource(@Field("details") String details);

    /**
     * 获取筛选条目
     */
    @FormUrlEncoded@POST("calssify/getResourceCount") Observable<BaseDTO<FilterCountBean>> getFilterCount(@Field("applySource") int applySource, @Field("classifyStr") String classifyStr);


    /**
     * These three GETs return the whole StoryItemBean list in one response, with no paging
     * parameters.
     */
    @GET("story/science/total") Observable<BaseListDTO<StoryItemBean>> getTotalScienceList();
    @GET("audiopack/wakeup/all") Observable<BaseListDTO<StoryItemBean>> getWeakupAll();
    @GET("audiopack/sleep/all") Observable<BaseListDTO<StoryItemBean>> getSleepAll();
    /**
     * The long id is put into the {id} segment, e.g. id 42 requests story/detail/42; getStoryUnion
     * does the same against story/detailRaw.
     */
    @GET("story/detail/{id}") Observable<BaseDTO<StoryBean>> getStory(@Path("id") long id);
    @GET("story/detailRaw/{id}")  Observable<BaseDTO<StoryBean>> getStoryUnion(@Path("id") long id);

    /**
     * This is the only method that returns a Retrofit Call rather than an Observable, so nothing
     * is sent until the caller runs execute() or enqueue(). All five form fields are sent as
     * strings.
     */
    @FormUrlEncoded@POST("sharerecord/add")  Call<BaseDTO<Integer>> getShareCode(@Field("playId") String id, @Field("type") String type, @Field("title") String title, @Field("url") String url, @Field("position") String position);
}
