/*
 * Declares the Retrofit GET endpoints for the ranking lists. Each one sends pageNo and pageSize as
 * query parameters and returns an Observable of a BasePagedDTO, which RankingRepository unwraps.
 */
package elsaria.haier.com.elsaria.modules.ranking;

import com.quamenia.app.business.api.dtos.BasePagedDTO;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.video.bean.VideoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RankingService {

    @GET("playVersionTwo/getPlayNew")
    Observable<BasePagedDTO<VideoBean>> getLatestAnim(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("playVersionTwo/getPlayHot")
    Observable<BasePagedDTO<VideoBean>> getHotAnim(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Shares the story/bestStory path with getBestStory below; the two differ only in the item
     * type the response is parsed into.
     */
    @GET("story/bestStory")
    Observable<BasePagedDTO<VideoBean>> getBestAnim(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("story/bestStory")
    Observable<BasePagedDTO<StoryBean>> getBestStory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("story/hotStory")
    Observable<BasePagedDTO<StoryBean>> getHotStory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("story/latestStory")
    Observable<BasePagedDTO<StoryBean>> getLatestStory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Backs RankingRepository.getTechRanking; the items are parsed as ExperSubsetBean.
     */
    @GET("classpack/experiment/hot")
    Observable<BasePagedDTO<ExperSubsetBean>> getTechRanking(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
}
