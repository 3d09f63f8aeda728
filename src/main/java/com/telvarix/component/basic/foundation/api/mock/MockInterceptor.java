/*
 * OkHttp interceptor that answers matching requests with canned JSON instead of sending them.
 * Rules and providers sit in two parallel lists filled by addMock. intercept scans the rules in
 * order and, on the first hit, builds a 200 response from the provider at the same index. A
 * request that matches no rule goes on down the chain unchanged.
 */
package com.telvarix.component.basic.foundation.api.mock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 接口 mock：命中规则的请求不发出，由 RespProvider 的内容作为响应；后加的规则优先
 */
public class MockInterceptor implements Interceptor {

    private final List<Rule>        mRules     = new ArrayList<>();
    private final List<RespProvider> mProviders = new ArrayList<>();

    /**
     * Inserting both at index 0 keeps the lists aligned and lets the latest rule win. With rules A
     * and then B added for the same path, B is found first.
     */
    public synchronized void addMock(Rule rule, RespProvider provider) {
        mRules.add(0, rule);
        mProviders.add(0, provider);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RespProvider provider = null;
        // Only the lookup holds the lock, so provider.provide(), which may read files, runs
        // outside it.
        synchronized (this) {
            for (int i = 0; i < mRules.size(); i++) {
                if (mRules.get(i).match(request)) {
                    provider = mProviders.get(i);
                    break;
                }
            }
        }
        if (provider == null) {
            return chain.proceed(request);
        }
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("mock")
                .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), provider.provide()))
                .build();
    }
}
