/*
 * Wraps the phone-number rebinding endpoints: getRegistVerifyCode asks the server for a
 * verification code for a number, and changeRebindMobile sends the old number, the new number and
 * that code. Each obtains ChangeMobileApiService through Api.use and returns the Observable
 * without subscribing, so a request runs only once a caller subscribes.
 */
package elsaria.haier.com.elsaria.modules.mine.mobile;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.model.login.beans.VerifyCodeBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

public class ChangeMobileRepository extends QuameniaRepository {

    /**
     * Both calls unwrap their response with composeCompatBaseDTO(true): a refusal is an error.
     */
    public Observable<VerifyCodeBean> getRegistVerifyCode(String mobile) {
        return Api.use(ChangeMobileApiService.class).postGetRegistVerifyCode(mobile).compose(ApiTransformers.composeCompatBaseDTO(true));
    }

    /**
     * The verifyCode argument is the code sent after getRegistVerifyCode; the Object result type
     * means callers learn only success or error, not a usable payload.
     */
    public Observable<Object> changeRebindMobile(String oldMobile, String newMobile, String verifyCode) {
        return Api.use(ChangeMobileApiService.class)
                .postRebindMobile(oldMobile, newMobile, verifyCode)
                .compose(ApiTransformers.composeCompatBaseDTO(true));
    }
}
