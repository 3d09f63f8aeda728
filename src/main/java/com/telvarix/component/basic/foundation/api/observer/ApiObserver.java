/*
 * RxJava Observer that bridges a request to UI callbacks. onSubscribe records the disposable in
 * Api under the anchor's key, so the anchor can cancel it. Every signal is moved to the main
 * thread. Errors from upstream or from the result callback become ApiException for the error
 * consumer. finish removes the disposable from Api and then calls onFinish. Observers.make sets
 * the consumer and action fields, and subclasses can filter results through interceptNext or
 * extend onFinish.
 */
package com.telvarix.component.basic.foundation.api.observer;

import android.os.Handler;
import android.os.Looper;

import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.IApiAnchor;
import com.telvarix.component.basic.foundation.api.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 请求观察者：结果在主线程回调；请求记在锚点下，锚点销毁时被取消
 * 错误统一包装为 ApiException 交给错误回调，完成与出错后都会调用 onFinish
 */
public class ApiObserver<T> implements Observer<T> {

    /**
     * Shared by all observers; it is bound to the main looper, so posted callbacks run on the UI
     * thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public final RequestConfig requestConfig = new RequestConfig();

    protected final IApiAnchor mAnchor;

    Consumer<T>            mNextConsumer;
    Consumer<ApiException> mErrorConsumer;
    Action                 mFinishAction;

    private Disposable mDisposable;

    public ApiObserver(IApiAnchor anchor) {
        mAnchor = anchor == null ? IApiAnchor.EMPTY : anchor;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        // Key 0 belongs to IApiAnchor.EMPTY; those requests are never registered and cannot be
        // cancelled through Api.
        int key = mAnchor.uniqueKey();
        if (key != 0) {
            Api.add(key, d);
        }
    }

    @Override
    public void onNext(T t) {
        onMain(() -> {
            if (!interceptNext(t) && mNextConsumer != null) {
                try {
                    mNextConsumer.accept(t);
                } catch (Exception e) {
                    // 与 RxJava 的 subscribe(onNext, onError) 相同：结果回调出错交给错误回调
                    if (mDisposable != null) {
                        // Disposing stops further upstream signals, and any signals already queued
                        // are skipped by the disposed check in onMain.
                        mDisposable.dispose();
                    }
                    deliverError(e);
                }
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        onMain(() -> deliverError(e));
    }

    @Override
    public void onComplete() {
        onMain(this::finish);
    }

    private void deliverError(Throwable e) {
        if (mErrorConsumer != null) {
            try {
                // An upstream ApiException, such as NO_NETWORK from NetWorkInterceptor, passes
                // through unchanged; anything else is wrapped with code UNKNOWN.
                mErrorConsumer.accept(e instanceof ApiException ? (ApiException) e : new ApiException(e));
            } catch (Exception ex) {
                // A throwing error callback goes to RxJava's global error handler, not back into
                // this observer, and finish still runs afterward.
                RxJavaPlugins.onError(ex);
            }
        }
        // Runs even without an error consumer, so onFinish fires after both completion and
        // failure.
        finish();
    }

    /**
     * 返回 true 时拦截该结果，不再交给回调
     */
    public boolean interceptNext(T next) {
        return false;
    }

    /**
     * 请求结束（完成或出错）
     */
    protected void onFinish() {
        if (mFinishAction != null) {
            try {
                mFinishAction.run();
            } catch (Exception e) {
                RxJavaPlugins.onError(e);
            }
        }
    }

    private void finish() {
        if (mDisposable != null) {
            Api.remove(mAnchor.uniqueKey(), mDisposable);
        }
        onFinish();
    }

    private void onMain(Runnable runnable) {
        // Signals that already arrive on the main thread run immediately, so callbacks can fire
        // inside subscribe when the whole chain is synchronous on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(() -> {
                // 等待主线程期间锚点已销毁，结果不再回调
                if (mDisposable == null || !mDisposable.isDisposed()) {
                    runnable.run();
                }
            });
        }
    }

    /**
     * 请求的配置
     */
    public static class RequestConfig {

        /**
         * Defaults to false and is only stored here; nothing in this class reads it.
         */
        private boolean mLoading;

        // 请求期间是否显示加载状态
        public RequestConfig loading(boolean loading) {
            mLoading = loading;
            return this;
        }

        public boolean isLoadingEnable() {
            return mLoading;
        }
    }
}
