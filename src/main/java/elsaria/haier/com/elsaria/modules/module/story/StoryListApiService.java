/*
 * Declares the Retrofit endpoints for story lists. Every method takes pageNo and pageSize as query
 * parameters and returns an RxJava Observable of the response. The four story endpoints answer
 * with BasePagedDTO, while module/data answers with BaseDTO wrapping a PageBean.
 */
package elsaria.haier.com.elsaria.modules.module.story;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BasePagedDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.model.story.bean.StoryBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StoryListApiService {

    /**
     * 获取最新
     */
    @GET("story/latest")
    Observable<BasePagedDTO<StoryBean>> getLatestStory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取推荐故事
     */
    @GET("story/recomStory")
    Observable<BasePagedDTO<StoryBean>> getRecomStories(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取免费资源故事
     */
    @GET("story/freeStory")
    Observable<BasePagedDTO<StoryBean>> getFreeResStory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 按分类获取故事
     */
    @GET("story/category/{id}")
    Observable<BasePagedDTO<StoryBean>> getCategoryStory(@Path("id") long id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     *  获取首页未定义模块
     * @param id 模块id
     */
    @GET("module/data")
    Observable<BaseDTO<PageBean<StoryBean>>> getUndefineModuleStory(@Query("id") int id,
                                                                        @Query("pageNo") int pageNo,
                                                                        @Query("pageSize") int pageSize);
}
