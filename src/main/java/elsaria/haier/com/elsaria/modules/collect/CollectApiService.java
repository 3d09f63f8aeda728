/*
 * Declares the Retrofit endpoints for favourites: adding and removing one favourite, fetching
 * per-category totals, and paging through saved posts, album stories, single stories, animations
 * and experiments. CollectRepository gets an instance through Api.use and wraps each call, so the
 * presenters see unwrapped payloads rather than these BaseDTO and BasePagedDTO envelopes. Each
 * method returns a cold Observable, so no request is sent until something subscribes to it.
 */
package elsaria.haier.com.elsaria.modules.collect;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BasePagedDTO;
import com.quamenia.app.business.common.beans.PostBean;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import elsaria.haier.com.elsaria.modules.collect.dtos.CollectCountBean;

/**
 * Paged methods pass pageNo and pageSize straight through, as form fields for post/favo and as
 * query parameters everywhere else. The requireLogin header is added only to methods that declare
 * it.
 */
public interface CollectApiService {



    @FormUrlEncoded
    @Headers("requireLogin:true")
    @POST("collect/put")
    Observable<BaseDTO> postAddCollect(@Field("collected") String id,
                                       @Field("type") String type);


    //删除收藏
    @FormUrlEncoded
    @POST("collect/del")
    @Headers("requireLogin:true")
    Observable<BaseDTO<Integer>> postDelCollect(@Field("collected") int id,
                                                @Field("type") String type);

    /**
     * Takes no parameters and sends no requireLogin header. The CollectCountBean payload carries
     * the detail, story, video and experiment totals that the index screen writes into its tab
     * labels.
     */
    @GET("collect/count")
    Observable<BaseDTO<CollectCountBean>> getCollectCount();

    /**
     * 获取我的收藏post列表
     */
    @FormUrlEncoded
    @POST("post/favo")
    Observable<BasePagedDTO<PostBean>> postReadCollectPosts(@Field("pageNo") int pageNo,
                                                            @Field("pageSize") int pageSize);


    /**
     * 获取我的收藏读故事Union列表
     */
    @GET("story/favo")
    @Headers("requireLogin:true")
    Observable<BasePagedDTO<StoryBean>> getReadCollectStories(@Query("pageNo") int pageNo,
                                                              @Query("pageSize") int pageSize);


    /**
     * 获取我的收藏读故事Detail列表
     */
    @GET("story/detailFavo")
    Observable<BasePagedDTO<StoryItemBean>> getReadCollectItemStories(@Query("pageNo") int pageNo,
                                                                      @Query("pageSize") int pageSize);

    /**
     * 获取我的收藏 动画列表
     */
    @GET("playVersionTwo/favo")
    @Headers("requireLogin:true")
    Observable<BasePagedDTO<VideoBean>> getReadCollectAnimations(@Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize);


    /**
     * 获取我的收藏 Game
     */
    @GET("classpack/favo/experiment")
    @Headers("requireLogin:true")
    Observable<BasePagedDTO<ExperSubsetBean>> getCollectGames(@Query("pageNo") int pageNo,
                                                              @Query("pageSize") int pageSize);
}
