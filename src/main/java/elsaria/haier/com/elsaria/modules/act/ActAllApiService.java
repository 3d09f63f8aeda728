/*
 * Retrofit endpoint that fetches one page of the activity list, sending the page index and page
 * size as the pageNo and pageSize query parameters.
 */
package elsaria.haier.com.elsaria.modules.act;

import com.quamenia.app.business.api.dtos.BasePagedDTO;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ActAllApiService {

  // 获取全部广告
  @GET("classpack/activity/list")
  Observable<BasePagedDTO<ActItemBean>> getActAll(@Query("pageNo") int pageIndex,
                                                  @Query("pageSize") int pageSize);
}
