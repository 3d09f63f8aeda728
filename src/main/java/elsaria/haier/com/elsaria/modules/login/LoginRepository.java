/*
 * Wraps LoginApiService calls for the login screens. Each method builds a request and applies
 * composeCompatBaseDTO, which turns the CompatBaseDTO response into its payload type. Code login
 * and mobile binding expect the code id that getLoginVerifyCode emits; third-party login needs
 * only the social user and platform.
 */
package elsaria.haier.com.elsaria.modules.login;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.model.login.beans.LoginResultBean;
import com.quamenia.app.business.model.login.beans.LoginSubmitBean;
import com.quamenia.app.business.util.EmojiUutil;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.exception.ApiException;
import com.telvarix.social.core.model.user.SocialUser;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.utils.HUtils;

public class LoginRepository extends QuameniaRepository {

  /**
   * The registration source is always sent as 3 from this method.
   */
  public Observable<LoginResultBean> loginByVerifyCode(String mobile, String verifyCodeId, String verifyCode) {
    return Api.use(LoginApiService.class)
              .postLoginByVerifyCode(mobile, verifyCodeId, verifyCode, 3)
              .compose(ApiTransformers.composeCompatBaseDTO());
  }


  /**
   * Emits only the code id. A response whose id EmptyX treats as empty becomes an ApiException
   * ("failed to get verification code"), so subscribers get an error instead of a blank id.
   */
  public Observable<String> getLoginVerifyCode(String mobile) {
    return Api.use(LoginApiService.class)
              .postGetLoginVerifyCode(mobile)
              .compose(ApiTransformers.composeCompatBaseDTO())
              .map(verifyCodeBean -> {
                if (EmptyX.isEmpty(verifyCodeBean.getVerify_code_id())) {
                  throw new ApiException("验证码获取失败");
                }
                return verifyCodeBean.getVerify_code_id();
              });
  }


  /**
   * Sends the open id from HUtils, the avatar URL, and the nickname encoded with
   * EmojiUutil.encodeToNonLossyAscii; platform goes in as the type field. It calls the
   * "oauth/third/new" endpoint, not the older one.
   */
  public Observable<LoginResultBean> postThirdLogin(SocialUser user, int platform) {
    String openId = HUtils.getOpenId(user);
    return Api.use(LoginApiService.class)
              .postThirdLoginNew(openId,
                                 user.getUserHeadUrl(),
                                 EmojiUutil.encodeToNonLossyAscii(user.getUserNickName()),
                                 platform
              )
              .compose(ApiTransformers.composeCompatBaseDTO());
  }

  /**
   * Forwards every field from the submit bean as it is, including its source value and nickname,
   * with no encoding applied here.
   */
  public Observable<LoginResultBean> bindMobile(LoginSubmitBean bean) {
    return Api.use(LoginApiService.class)
              .postBindMobile(bean.getOpenId(),
                              bean.getAvatarUrl(),
                              bean.getNickname(),
                              bean.getType(),
                              bean.getMobile(),
                              bean.getCodeId(),
                              bean.getCode(),
                              bean.getSource()
              )
              .compose(ApiTransformers.composeCompatBaseDTO());
  }

}
