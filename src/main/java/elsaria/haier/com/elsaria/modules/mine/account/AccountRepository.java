/*
 * Builds the account-binding requests and unwraps each reply with
 * ApiTransformers.composeBaseDTO(true). getUserThirdInfo asks for the current bindings, and
 * postThirdBind turns a SocialUser plus a type into the form fields openId, avatarUrl, nickname
 * and type.
 */
package elsaria.haier.com.elsaria.modules.mine.account;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.util.EmojiUutil;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.social.core.model.user.SocialUser;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.modules.mine.beans.UserThirdInfoBean;
import elsaria.haier.com.elsaria.utils.HUtils;

/**
 * Holds no state, so each call is independent of the others.
 */
public class AccountRepository extends QuameniaRepository {

    public Observable<UserThirdInfoBean> getUserThirdInfo() {
        return Api.use(AccountApiService.class).getUserThirdInfo()
                .compose(ApiTransformers.composeBaseDTO(true));
    }

    /**
     * The nickname is sent as non-lossy ASCII, as the third-party login sends it.
     */
    public Observable<Integer> postThirdBind(SocialUser user, int type) {
        // openId is taken through HUtils.getOpenId, not read straight from the user. type is
        // passed on unchecked, so callers must keep to 1, 2 or 3, as AccountPresenter.thirdBind
        // does.
        return Api.use(AccountApiService.class)
                .postThirdBind(HUtils.getOpenId(user),
                               user.getUserHeadUrl(),
                               EmojiUutil.encodeToNonLossyAscii(user.getUserNickName()),
                               type)
                .compose(ApiTransformers.composeBaseDTO(true));
    }
}
