/*
 * Retrofit declarations for changing the phone number. One form post requests a code for a mobile
 * and returns a VerifyCodeBean. The other rebinds the mobile using the code id from that response
 * plus the code the user typed.
 */
package elsaria.haier.com.elsaria.modules.mine.mobile;

import com.quamenia.app.business.api.dtos.compat.CompatBaseDTO;
import com.quamenia.app.business.model.login.beans.VerifyCodeBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChangeMobileApiService {

    @POST("getRegistVerifyCode")
    @FormUrlEncoded
    Observable<CompatBaseDTO<VerifyCodeBean>> postGetRegistVerifyCode(@Field("mobile") String mobile);

    @POST("user/rebind/mobile")
    @FormUrlEncoded
    Observable<CompatBaseDTO<Object>> postRebindMobile(@Field("mobile") String mobile, @Field("verify_code_id") String verifyCodeId, @Field("verify_code") String verifyCode);

}
