/*
 * Declares the story list HTTP endpoints for Retrofit. Each returns an RxJava Observable and sends
 * pageNo and pageSize as query parameters. The category call puts its id in the URL path, and the
 * module call sends it as the id query parameter. The module call returns a BaseDTO holding a
 * PageBean, while the other four return BasePagedDTO.
 */
package elsaria.haier.com.elsaria.modules.home.module.story;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.dtos.BasePagedDTO;
import elsaria.haier.com.elsaria.api.dtos.PageBean;
import elsaria.haier.com.elsaria.common.beans.StoryBean;

public interface StoryListApiService {
    /**
     * Example: id 12 requests story/category/12, with the page values added as query parameters.
     */
    @GET("story/category/{id}")
    Observable<BasePagedDTO<StoryBean>> getCategoryStory(@Path("id") long id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("story/freeStory")
    Observable<BasePagedDTO<StoryBean>> getFreeResStory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("story/latest")
    Observable<BasePagedDTO<StoryBean>> getLatestStory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("story/recomStory")
    Observable<BasePagedDTO<StoryBean>> getRecomStories(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("module/data")
    Observable<BaseDTO<PageBean<StoryBean>>> getUndefineModuleStory(@Query("id") int moduleId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
}
