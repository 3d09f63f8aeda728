/*
 * Declares the Retrofit GET endpoints for experiment lists, and each takes the page number and
 * page size as query parameters. Only the custom module endpoint returns a BaseDTO wrapping a
 * PageBean, while the others return BasePagedDTO.
 */
package elsaria.haier.com.elsaria.modules.module.exper;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.BasePagedDTO;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExperiApiService {

    @GET("module/experimentData")
    Observable<BaseDTO<PageBean<ExperSubsetBean>>> getUndefineModuleExperi(@Query("id") int id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("classpack/experiment/latest")
    Observable<BasePagedDTO<ExperSubsetBean>> getLatestExperi(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("classpack/experiment/recom")
    Observable<BasePagedDTO<ExperSubsetBean>> getRecomExperi(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("story/freeStory")
    Observable<BasePagedDTO<ExperSubsetBean>> getFreeResExperi(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The category id is sent under the query name categoryId, not under id as in the module
     * endpoint.
     */
    @GET("classpack/experiment/category")
    Observable<BasePagedDTO<ExperSubsetBean>> getCategoryExperi(@Query("categoryId") long id, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
}
