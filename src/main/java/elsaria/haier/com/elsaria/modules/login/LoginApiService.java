/*
 * Retrofit declarations of the login endpoints. Each call posts form-encoded fields and emits the
 * server's CompatBaseDTO wrapper through an RxJava Observable. The code-fetch request yields a
 * code id, which the code-login and mobile-binding requests send back next to the code the user
 * typed.
 */
package elsaria.haier.com.elsaria.modules.login;

import com.quamenia.app.business.api.dtos.compat.CompatBaseDTO;
import com.quamenia.app.business.model.login.beans.LoginResultBean;
import com.quamenia.app.business.model.login.beans.VerifyCodeBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths are resolved against the base URL the Retrofit instance uses. postThirdLogin and
 * postThirdLoginNew take identical fields and differ only in path; LoginRepository calls the
 * second. postBindMobile combines the third-party profile fields with the code-login fields.
 */
public interface LoginApiService {
  // 获取验证码
  @FormUrlEncoded
  @POST("getLoginVerifyCode")
  Observable<CompatBaseDTO<VerifyCodeBean>> postGetLoginVerifyCode(
      @Field("mobile") String mobile);

  // 验证码登录
  @FormUrlEncoded
  @POST("registnew")
  Observable<CompatBaseDTO<LoginResultBean>> postLoginByVerifyCode(
      @Field("mobile") String mobile,
      @Field("verify_code_id") String verify_code_id,
      @Field("verify_code") String verify_code,
      @Field("regist_source") int regist_source
  );

  // 第三方登录
  @FormUrlEncoded
  @POST("oauth/third")
  Observable<CompatBaseDTO<LoginResultBean>> postThirdLogin(
      @Field("openId") String openId,
      @Field("avatarUrl") String avatarUrl,
      @Field("nickname") String nickname,
      @Field("type") int type
  );

  // 第三方登录
  @FormUrlEncoded
  @POST("oauth/third/new")
  Observable<CompatBaseDTO<LoginResultBean>> postThirdLoginNew(
      @Field("openId") String openId,
      @Field("avatarUrl") String avatarUrl,
      @Field("nickname") String nickname,
      @Field("type") int type
  );

  // 第三方账号绑定手机号
  @FormUrlEncoded
  @POST("oauth/bind/mobile")
  Observable<CompatBaseDTO<LoginResultBean>> postBindMobile(
      @Field("openId") String openId,
      @Field("avatarUrl") String avatarUrl,
      @Field("nickname") String nickname,
      @Field("type") int type,
      @Field("mobile") String mobile,
      @Field("verify_code_id") String verify_code_id,
      @Field("verify_code") String verify_code,
      @Field("regist_source") int regist_source
  );
}
