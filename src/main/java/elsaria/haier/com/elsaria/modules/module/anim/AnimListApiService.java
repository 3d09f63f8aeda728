/*
 * Retrofit endpoints returning RxJava Observables for paged video lists. Every call takes pageNo
 * and pageSize query parameters; some also take an id.
 */
package elsaria.haier.com.elsaria.modules.module.anim;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BasePagedDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.model.video.bean.VideoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AnimListApiService {

    /**
     * Fetches the videos of a custom module by module id. Its result is a BaseDTO wrapping a
     * PageBean, unlike the other calls, which return BasePagedDTO.
     */
    @GET("module/videoData")
    Observable<BaseDTO<PageBean<VideoBean>>> getUndefineModuleAnim(@Query("id") int id,
            @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    // 根据分类获取数据
    @GET("playVersionTwo/getPlayByTagId")
    Observable<BasePagedDTO<VideoBean>>
    getCategoryVideo(@Query("id") long id,
                      @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    // 推荐
    @GET("playVersionTwo/recommend")
    Observable<BasePagedDTO<VideoBean>>
    getRecomVideo(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    // 最新
    @GET("playVersionTwo/getPlayNew")
    Observable<BasePagedDTO<VideoBean>>
    getLatestVideo(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    // 免费资源
    @GET("playVersionTwo/getPlayFree")
    Observable<BasePagedDTO<VideoBean>>
    getFreeResVideo(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

}
