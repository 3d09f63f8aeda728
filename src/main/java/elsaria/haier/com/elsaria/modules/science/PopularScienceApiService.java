/*
 * Retrofit definitions for the science story endpoints: a paged list that takes page number and
 * size as query parameters, and a parameterless total call, both returning RxJava observables of
 * the wrapped DTO.
 */
package elsaria.haier.com.elsaria.modules.science;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.modules.science.dtos.PopularScienceDTO;

public interface PopularScienceApiService {

    @GET("story/science")
    Observable<BaseDTO<PopularScienceDTO>> popularScience(@Query("pageNo") int page,@Query("pageSize") int pageSize);

    @GET("story/science/total")
    Observable<BaseDTO<PopularScienceDTO>> getTotalScience();
}
