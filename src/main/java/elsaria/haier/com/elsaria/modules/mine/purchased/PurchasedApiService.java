/*
 * Declares two GET endpoints for purchased stories and purchased animations. Both take pageNo and
 * pageSize as query parameters and return an Observable of a paged list wrapped in BaseDTO, which
 * PurchasedRepository unwraps.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.video.bean.VideoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PurchasedApiService {

    /**
     * 获取购买的故事
     */
    @GET("story/own")
    Observable<BaseDTO<PageBean<StoryBean>>> getPurchasedStory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * 获取购买的动画
     */
    @GET("playVersionTwo/bought")
    Observable<BaseDTO<PageBean<VideoBean>>> getPurchasedVideo(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
}
