/*
 * Retrofit declarations of GET endpoints for experiment lists; every method sends pageNo and
 * pageSize as query parameters. getUndefineModuleExperi returns a BaseDTO wrapping a PageBean,
 * while the others return BasePagedDTO. getCategoryExperi adds a categoryId query. The paths are
 * relative, so Retrofit resolves them against its base URL.
 */
package elsaria.haier.com.elsaria.modules.home.module.experi;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.dtos.BasePagedDTO;
import elsaria.haier.com.elsaria.api.dtos.PageBean;
import elsaria.haier.com.elsaria.modules.tech.model.TechExperBean;

public interface ExperiApiService {

  /**
   * The module id goes out as the "id" query parameter.
   */
  @GET("module/experimentData")
  Observable<BaseDTO<PageBean<TechExperBean>>> getUndefineModuleExperi(
      @Query("id") int moduleId,
      @Query("pageNo") int pageNo,
      @Query("pageSize") int pageSize);

  /**
   * This path is under story/, unlike the other list endpoints, which are under
   * classpack/experiment/.
   */
  @GET("story/freeStory")
  Observable<BasePagedDTO<TechExperBean>> getFreeResExperi(
      @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

  @GET("classpack/experiment/latest")
  Observable<BasePagedDTO<TechExperBean>> getLatestExperi(
      @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

  @GET("classpack/experiment/recom")
  Observable<BasePagedDTO<TechExperBean>> getRecomExperi(
      @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

  @GET("classpack/experiment/category")
  Observable<BasePagedDTO<TechExperBean>> getCategoryExperi(
      @Query("categoryId") long categoryId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


}
