/*
 * Retrofit declarations for the two classify endpoints. Each sends applySource as a query
 * parameter and returns a list DTO of TagBean as an RxJava Observable. The paths are relative to
 * the base URL of the Retrofit instance that creates the service.
 */
package elsaria.haier.com.elsaria.modules.category;

import com.quamenia.app.business.api.dtos.BaseListDTO;
import com.quamenia.app.business.common.beans.TagBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CategoryApiService {

    @GET("calssify/getClassify")
    Observable<BaseListDTO<TagBean>> getClassify(@Query("applySource") int applySource);


    @GET("calssify/getExperimentClassify")
    Observable<BaseListDTO<TagBean>> getTechClassify(@Query("applySource") int applySource);

}
