/*
 * Checks outgoing requests that carry a non-empty "requireLogin" header. It lets them through only
 * when the user-state check on the top activity passes, and otherwise throws ApiException with
 * code 2 and a "please log in" message, so the request is never sent. Requests without the header
 * pass unchanged.
 */
package elsaria.haier.com.elsaria.api;

import android.support.annotation.NonNull;

import com.allevia.common.mgrs.ActivityMgr;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.exception.ApiException;
import com.telvarix.component.basic.foundation.api.interceptor.AbstractInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;

import elsaria.haier.com.elsaria.utils.HUtils;

public final class LoginCheckInterceptor extends AbstractInterceptor {


    @NonNull@Override protected Request proceedRequest(Interceptor.Chain chain, Request request) throws IOException {
        // 如果没有需要登录的字段，直接放过
        if (EmptyX.isEmpty(request.header("requireLogin"))) {
            return request;
        }
        // 如果登录了，也直接放过
        if (HUtils.checkUserState(ActivityMgr.getInst().getTopActivity(), false)) {
            // The request goes on unchanged, with the requireLogin header still attached.
            return request;
        }
        // 没登录，就拒绝
        throw new ApiException(2, "请登录后重试～");
    }
}
