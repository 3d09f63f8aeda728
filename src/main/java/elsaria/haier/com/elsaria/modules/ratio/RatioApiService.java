/*
 * Declares three Retrofit GET endpoints for the ratio lists, each paged by pageNo and pageSize
 * query values and returned as an RxJava Observable. Morning and science wrap a DateStoryPageBean
 * in BaseDTO, while sleep uses BasePagedDTO, so RatioRepository unwraps them to different page
 * types.
 */
package elsaria.haier.com.elsaria.modules.ratio;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BasePagedDTO;
import com.quamenia.app.business.model.story.bean.StoryItemBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import elsaria.haier.com.elsaria.modules.ratio.bean.DateStoryPageBean;

public interface RatioApiService {

    /**
     * 叫早列表
     */
    @GET("audiopack/wakeup")
    Observable<BaseDTO<DateStoryPageBean<StoryItemBean>>> getMorningList(@Query(value = "pageNo") int pageNo, @Query(value = "pageSize") int pageSize);

    /**
     * 小科普列表
     */
    @GET("story/science")
    Observable<BaseDTO<DateStoryPageBean<StoryItemBean>>> getScienceList(@Query(value = "pageNo") int pageNo, @Query(value = "pageSize") int pageSize);

    /**
     * 哄睡列表
     */
    @GET("audiopack/sleep")
    Observable<BasePagedDTO<StoryItemBean>> getSleepList(@Query(value = "pageNo") int pageNo, @Query(value = "pageSize") int pageSize);
}
