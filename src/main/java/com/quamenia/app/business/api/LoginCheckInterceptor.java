/*
 * Rejects a request whose requireLogin header is present and non-empty when the BizComponent
 * injector's checkUserState returns false, by throwing ApiException with code 2. Otherwise the
 * request is returned unchanged. Only the header's presence matters, not its value.
 */
package com.quamenia.app.business.api;

import com.quamenia.app.business.BizComponent;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.exception.ApiException;
import com.telvarix.component.basic.foundation.api.interceptor.AbstractInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;

public final class LoginCheckInterceptor extends AbstractInterceptor {

    @Override
    protected Request proceedRequest(Interceptor.Chain chain, Request request) throws IOException {
        if (!EmptyX.isEmpty(request.header("requireLogin"))) {
            if (!BizComponent.getInjector().checkUserState()) {
                throw new ApiException(2, "请登录后重试～");
            }
        }
        return request;
    }

}
