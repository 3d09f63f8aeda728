package elsaria.haier.com.elsaria.modules.mine.account;

import com.quamenia.app.business.api.dtos.BaseDTO;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import elsaria.haier.com.elsaria.modules.mine.beans.UserThirdInfoBean;

/**
 * 账号绑定接口
 */
public interface AccountApiService {

    // 手机号和第三方账号的绑定信息
    @Headers("requireLogin:true")
    @GET("user/thirdInfo")
    Observable<BaseDTO<UserThirdInfoBean>> getUserThirdInfo();

    // 绑定第三方账号, type: 1 微信, 2 微博, 3 QQ
    @FormUrlEncoded
    @Headers("requireLogin:true")
    @POST("user/thirdBind")
    Observable<BaseDTO<Integer>> postThirdBind(@Field("openId") String openId,
                                               @Field("avatarUrl") String avatarUrl,
                                               @Field("nickname") String nickname,
                                               @Field("type") int type);
}
