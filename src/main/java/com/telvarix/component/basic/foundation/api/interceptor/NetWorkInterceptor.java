/*
 * Fails a call early with a local error code when NetX.isNetworkConnected() returns false, instead
 * of passing the request on to the network.
 */
package com.telvarix.component.basic.foundation.api.interceptor;

import com.allevia.common.x.NetX;
import com.telvarix.component.basic.foundation.api.exception.ApiException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 网络检查：没有可用网络时不发请求，直接以 ApiException(NO_NETWORK) 结束
 */
public class NetWorkInterceptor extends AbstractInterceptor {

    @Override
    protected Request proceedRequest(Interceptor.Chain chain, Request request) throws IOException {
        if (!NetX.isNetworkConnected()) {
            // The NO_NETWORK code lets observers tell this case apart from UNKNOWN failures.
            throw new ApiException(ApiException.NO_NETWORK, "网络连接不可用");
        }
        return request;
    }
}
