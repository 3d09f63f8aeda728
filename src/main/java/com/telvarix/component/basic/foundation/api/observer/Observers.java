/*
 * Factory for ApiObserver. Every overload funnels into the four-argument make. That method lets
 * Api.config() supply a custom observer type through its observer maker, or builds a plain
 * ApiObserver otherwise. It then writes the three callbacks straight into the observer's
 * package-private fields.
 */
package com.telvarix.component.basic.foundation.api.observer;

import com.allevia.common.funcs.Function;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.IApiAnchor;
import com.telvarix.component.basic.foundation.api.exception.ApiException;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 创建请求观察者：anchor 为发起请求的页面（或 presenter），其余为结果、错误、结束的回调
 */
public class Observers {

    public static <T> ApiObserver<T> make(IApiAnchor anchor) {
        return make(anchor, null, null, null);
    }

    public static <T> ApiObserver<T> make(IApiAnchor anchor, Consumer<T> next) {
        return make(anchor, next, null, null);
    }

    public static <T> ApiObserver<T> make(IApiAnchor anchor, Consumer<T> next, Consumer<ApiException> error) {
        return make(anchor, next, error, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> ApiObserver<T> make(IApiAnchor anchor, Consumer<T> next, Consumer<ApiException> error, Action finish) {
        // The maker receives only the anchor, so the callbacks are assigned afterward. A null
        // callback means that signal is ignored, though finish still removes the request from Api.
        Function<IApiAnchor, ApiObserver> maker = Api.config().getObserverMaker();
        ApiObserver<T> observer = maker == null ? new ApiObserver<>(anchor) : maker.apply(anchor);
        observer.mNextConsumer = next;
        observer.mErrorConsumer = error;
        observer.mFinishAction = finish;
        return observer;
    }
}
