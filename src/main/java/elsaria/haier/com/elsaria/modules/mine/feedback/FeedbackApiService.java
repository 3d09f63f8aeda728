/*
 * Retrofit declarations for the feedback endpoints; postFeedback sends four form-encoded fields
 * and emits the server's BaseDTO wrapper as an RxJava Observable.
 */
package elsaria.haier.com.elsaria.modules.mine.feedback;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.compat.CompatBaseDTO;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;

public interface FeedbackApiService {

    /**
     * The four arguments map in order to the content, version, system and phoneType form fields.
     */
    @POST("feedback/addfeedback")
    @FormUrlEncoded
    Observable<BaseDTO<Object>> postFeedback(@Field("content") String content,
                                             @Field("version") String version,
                                             @Field("system") String system,
                                             @Field("phoneType") String phoneType);

    @POST("file/upload")
    @Multipart
    Observable<CompatBaseDTO<Object>> uploadHead();
}
