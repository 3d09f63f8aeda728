/*
 * Holds one process-wide Retrofit setup and a registry of in-flight requests grouped by anchor
 * key. The OkHttp client, the Retrofit instance and the service proxies are built lazily on first
 * use. They are thrown away whenever Config changes the base URL, timeout or interceptor list, so
 * the next use rebuilds them. Headers are read per request and need no rebuild. Disposables are
 * added and removed under the map's lock, and cancel disposes a whole group outside it.
 */
package com.telvarix.component.basic.foundation.api;

import com.allevia.common.funcs.Function;
import com.telvarix.component.basic.foundation.api.mock.MockInterceptor;
import com.telvarix.component.basic.foundation.api.observer.ApiObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：Retrofit + OkHttp + RxJava2
 * 启动时通过 config() 设置 baseUrl、公共请求头与拦截器，之后 Api.use(Service.class) 取得接口
 * 请求按锚点（IApiAnchor.uniqueKey）归组，页面销毁时 cancel(key) 取消未完成的请求
 */
public class Api {

    private static final Api sInst = new Api();

    private final Config         mConfig = new Config();
    private final MockInterceptor mMock   = new MockInterceptor();
    /**
     * Service proxies keyed by interface. They are cleared on reset, but proxies that callers
     * already hold keep the old client.
     */
    private final Map<Class<?>, Object> mServices = new ConcurrentHashMap<>();
    /**
     * Guarded by synchronizing on the map itself; a plain HashMap is enough only because of that
     * lock.
     */
    private final Map<Integer, CompositeDisposable> mDisposables = new HashMap<>();

    private OkHttpClient mOkHttpClient;
    private Retrofit     mRetrofit;

    public static Api getInst() {
        return sInst;
    }

    public static Config config() {
        return sInst.mConfig;
    }

    public static MockInterceptor mock() {
        return sInst.mMock;
    }

    @SuppressWarnings("unchecked")
    public static <T> T use(Class<T> service) {
        Object api = sInst.mServices.get(service);
        if (api == null) {
            api = sInst.getRetrofit().create(service);
            sInst.mServices.put(service, api);
        }
        return (T) api;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(mConfig.timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(mConfig.timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(mConfig.timeout, TimeUnit.MILLISECONDS)
                    // 公共请求头在发出时读取，启动后修改（如登录后的 token）同样生效
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        for (Map.Entry<String, String> entry : mConfig.headers.entrySet()) {
                            if (entry.getKey() != null && entry.getValue() != null) {
                                request.header(entry.getKey(), entry.getValue());
                            }
                        }
                        return chain.proceed(request.build());
                    });
            // Interceptors run in the order they are added: the header interceptor first, then the
            // configured ones, then the mock interceptor last, so the mock sees the final request.
            for (Interceptor interceptor : mConfig.interceptors) {
                builder.addInterceptor(interceptor);
            }
            builder.addInterceptor(mMock);
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }

    private synchronized Retrofit getRetrofit() {
        if (mRetrofit == null) {
            // baseUrl must be set before first use, because Retrofit rejects a null or malformed
            // base URL at build time.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mConfig.baseUrl)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    // 配置变化后重新创建 client 与接口
    private synchronized void reset() {
        // The next use or getOkHttpClient call rebuilds everything with the current Config.
        mOkHttpClient = null;
        mRetrofit = null;
        mServices.clear();
    }

    /**
     * 记录锚点发出的请求
     */
    public static void add(int key, Disposable disposable) {
        synchronized (sInst.mDisposables) {
            CompositeDisposable disposables = sInst.mDisposables.get(key);
            // Groups are created on the first add for a key. For example, key 42 gets its own
            // CompositeDisposable the first time a request under it is added.
            if (disposables == null) {
                disposables = new CompositeDisposable();
                sInst.mDisposables.put(key, disposables);
            }
            disposables.add(disposable);
        }
    }

    /**
     * 请求结束，不再记录
     */
    public static void remove(int key, Disposable disposable) {
        synchronized (sInst.mDisposables) {
            CompositeDisposable disposables = sInst.mDisposables.get(key);
            if (disposables != null) {
                // delete drops the finished request without disposing it.
                disposables.delete(disposable);
            }
        }
    }

    /**
     * 取消锚点未完成的请求
     */
    public static void cancel(int key) {
        CompositeDisposable disposables;
        synchronized (sInst.mDisposables) {
            // The group is removed under the lock and disposed outside it, so dispose callbacks
            // never run while the lock is held. A later add for the same key starts a fresh group.
            disposables = sInst.mDisposables.remove(key);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * 启动时的配置
     */
    public static class Config {

        private String baseUrl;
        /**
         * Milliseconds, applied alike to the connect, read and write timeouts.
         */
        private long   timeout = 15000;
        /**
         * Can be changed through getHeaders at any time without a reset, since the header
         * interceptor reads it on every request.
         */
        private final Map<String, String> headers      = new ConcurrentHashMap<>();
        private final List<Interceptor>   interceptors = new ArrayList<>();
        private Function<IApiAnchor, ApiObserver> observerMaker;

        public Config baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            // Because each setter resets, a chain such as baseUrl(...).timeout(...) only clears
            // the caches twice; building still happens once, on next use.
            sInst.reset();
            return this;
        }

        public Config timeout(long millis) {
            this.timeout = millis;
            sInst.reset();
            return this;
        }

        public Config addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            sInst.reset();
            return this;
        }

        /**
         * Observers.make 创建的观察者，默认为 ApiObserver，业务层可换成自己的子类
         */
        public Config observerMaker(Function<IApiAnchor, ApiObserver> maker) {
            this.observerMaker = maker;
            // No reset here, because the observer maker affects neither the client nor Retrofit.
            return this;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public Function<IApiAnchor, ApiObserver> getObserverMaker() {
            return observerMaker;
        }
    }
}
