/*
 * Ties an API subscription to an anchor. When that anchor is a RequestContract.V, it sends that
 * view request-state codes at subscribe time and at finish time. interceptNext returns true for a
 * token-invalid envelope of either DTO kind, after it shows a toast and posts UserEvent's
 * token-invalid event. onError adds a debug toast for errors that are not ApiException, then
 * reports the error.
 */
package com.quamenia.app.business.api.observer;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.api.dtos.compat.CompatBaseDTO;
import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.event.UserEvent;
import com.quamenia.app.business.sdk.bugly.BuglyX;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.Common;
import com.telvarix.component.basic.foundation.api.IApiAnchor;
import com.telvarix.component.basic.foundation.api.exception.ApiException;
import com.telvarix.component.basic.foundation.api.observer.ApiObserver;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Observer that enables loading by default and reacts to expired tokens. It also reports every
 * error and updates request state on the bound view when the request starts and finishes.
 */
public class BizObserver<T> extends ApiObserver<T> {
    /**
     * Held weakly so the observer does not keep the view alive; null when the anchor is not a
     * RequestContract.V.
     */
    private WeakReference<RequestContract.V> mRequestViewRef;

    public BizObserver(IApiAnchor anchor) {
        super(anchor);
        // Loading is switched on here, so onSubscribe and onFinish notify the view unless a caller
        // disables it later.
        requestConfig.loading(true);
        if (anchor instanceof RequestContract.V) {
            mRequestViewRef = new WeakReference<>((RequestContract.V) anchor);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // hasView covers both an anchor that is no view and a view that has already been
        // collected.
        if(requestConfig.isLoadingEnable() && hasView()){
            mRequestViewRef.get().handleRequestState(257);
        }
    }

    @Override
    public boolean interceptNext(T next) {
        // && binds tighter than ||, so this reads as (BaseDTO and invalid) or (CompatBaseDTO and
        // invalid); both check result_num against 302.
        if (next instanceof BaseDTO && ((BaseDTO) next).isTokenInvalid()
                || next instanceof CompatBaseDTO && ((CompatBaseDTO) next).isTokenInvalid()) {
            //token 失效
            HToast.show("请重新登录～");
            UserEvent.postTokenInvalidEvent();
            return true;
        }
        return false;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Stack traces are printed only in debug configuration.
        if (Common.appConfig().DEBUG) {
            e.printStackTrace();
        }
        // ApiException errors get no toast here; any other error shows a long debug toast, with
        // its message when e is non-null.
        if (!(e instanceof ApiException)) {

            if(e != null){
                HToast.debugLong("请求错误/数据解析时发生错误 -- " + e.getMessage());
            }else{
                HToast.debugLong("请求错误/数据解析时发生错误 -- ");
            }
        }
        // Every error, ApiException included, is passed to BuglyX.
        BuglyX.postError(e);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Mirrors onSubscribe with a second state code, under the same loading and view checks.
        if(requestConfig.isLoadingEnable() && hasView()){
            mRequestViewRef.get().handleRequestState(258);
        }
    }

    private boolean hasView() {
        // Both checks are needed: the reference is null for a non-view anchor, and its referent is
        // null once the view has been collected.
        return mRequestViewRef != null && mRequestViewRef.get() != null;
    }
}
