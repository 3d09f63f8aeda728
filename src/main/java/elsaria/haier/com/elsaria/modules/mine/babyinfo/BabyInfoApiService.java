/*
 * Declares the two Retrofit calls for baby info: a form-encoded POST that sends birthday and
 * gender as text fields, and a GET with no parameters. Both emit the response wrapped in BaseDTO.
 */
package elsaria.haier.com.elsaria.modules.mine.babyinfo;

import com.quamenia.app.business.api.dtos.BaseDTO;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import elsaria.haier.com.elsaria.modules.mine.beans.BabyInfoBean;

public interface BabyInfoApiService {

    @FormUrlEncoded
    @POST("children/addChildrenInfo ")
    Observable<BaseDTO<BabyInfoBean>> updateBabyInfo(@Field("birthday") String birthday,
                                                     @Field("gender") String gender);

    @GET("children/getChildrenInfo ")
    Observable<BaseDTO<BabyInfoBean>> getBabyInfo();

}
