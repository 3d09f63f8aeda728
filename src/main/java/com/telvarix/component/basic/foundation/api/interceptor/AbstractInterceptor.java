/*
 * Template for OkHttp interceptors that only inspect or replace the outgoing request: intercept
 * hands the chain's request to proceedRequest and forwards whatever request it returns down the
 * chain.
 */
package com.telvarix.component.basic.foundation.api.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器基类：子类在 proceedRequest 中检查或改写请求，再交给下一个拦截器
 */
public abstract class AbstractInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(proceedRequest(chain, chain.request()));
    }

    /**
     * Return the request to send, either the same one or a rebuilt one; throwing an IOException
     * aborts the call before chain.proceed is reached.
     */
    protected abstract Request proceedRequest(Interceptor.Chain chain, Request request) throws IOException;
}
