/*
 * Retrofit interface for the two requests behind a profile picture change: a multipart file upload
 * that answers with a PersonalFileBean, and a form post that sets headImg on the user.
 */
package elsaria.haier.com.elsaria.modules.mine.personal;

import com.quamenia.app.business.api.dtos.compat.CompatBaseDTO;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import elsaria.haier.com.elsaria.modules.mine.personal.beans.PersonalFileBean;

public interface PersonalApiService {

    /**
     * 上传图片
     */
    @Multipart
    @POST("file/upload")
    Observable<CompatBaseDTO<PersonalFileBean>> upload(@Part MultipartBody.Part file);

    /**
     * 修改用户头像
     */
    @FormUrlEncoded
    @POST("user/updateParent")
    Observable<CompatBaseDTO<Integer>> updateUserHead(@Field("headImg") String headImg);

}
