/*
 * Retrofit declaration of the GET endpoint returning the classified tag groups, wrapped in
 * BaseListDTO, for an applySource value sent as a query parameter.
 */
package elsaria.haier.com.elsaria.modules.tag;

import com.quamenia.app.business.api.dtos.BaseListDTO;
import com.quamenia.app.business.common.beans.TagBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TagApiService {

    //分类分组
    @GET("calssify/getClassify")
    Observable<BaseListDTO<TagBean>> getTags(@Query("applySource") int applySource);

}
