/*
 * Retrofit declarations for two paged story endpoints, hot stories and popular science. Both
 * return RxJava Observables and send pageNo and pageSize as query parameters.
 */
package elsaria.haier.com.elsaria.modules.music.list;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.dtos.BasePagedDTO;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.modules.science.dtos.PopularScienceDTO;

public interface ListSongApiService {

    /**
     * 故事推荐列表
     */
    @GET("story/hot")
    Observable<BasePagedDTO<StoryItemBean>> getHotListeningItemBeans(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 科普推荐列表
     */
    @GET("story/science")
    Observable<BaseDTO<PopularScienceDTO>> getPopularScience(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

}
