/*
 * Observer for API calls that adds app behaviour on top of ApiObserver. It turns loading on,
 * reports request start and end to a RequestContract.V page, turns token-invalid envelopes into a
 * re-login event and sends every error to BuglyX. The start and end reports are sent only while
 * the weakly held page is still reachable.
 */
package elsaria.haier.com.elsaria.api.observer;

import com.allevia.common.Common;
import com.telvarix.component.basic.foundation.api.IApiAnchor;
import com.telvarix.component.basic.foundation.api.exception.ApiException;
import com.telvarix.component.basic.foundation.api.observer.ApiObserver;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;
import elsaria.haier.com.elsaria.api.dtos.compat.CompatBaseDTO;
import elsaria.haier.com.elsaria.common.contract.RequestContract;
import elsaria.haier.com.elsaria.common.event.UserEvent;
import elsaria.haier.com.elsaria.sdks.bugly.BuglyX;
import com.quamenia.app.business.util.HToast;

public class BizObserver<T> extends ApiObserver<T> {

    /**
     * Only views implementing RequestContract.V get the start- and end-of-request callbacks. They
     * are held weakly so the observer does not keep a closed page alive.
     */
    public BizObserver(IApiAnchor view) {
        super(view);
        // Loading is switched on here, so onSubscribe and onFinish report request states while a
        // view exists.
        requestConfig.loading(true);
        if (view instanceof RequestContract.V) {
            mRequestViewRef = new WeakReference<>((RequestContract.V) view);
        }
    }

    private WeakReference<RequestContract.V> mRequestViewRef;

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // hasView() runs first, so state 0 is skipped once the page has been collected.
        if (requestConfig.isLoadingEnable() && hasView()) {
            // 0：加载中
            mRequestViewRef.get().handleRequestState(0);
        }
    }

    @Override
    public boolean interceptNext(T t) {
        // token 失效，通知重新登录
        if ((t instanceof BaseDTO && ((BaseDTO) t).isTokenInvalid()) ||
                (t instanceof CompatBaseDTO && ((CompatBaseDTO) t).isTokenInvalid())) {
            HToast.show("请重新登录～");
            UserEvent.postTokenInvalidEvent();
            return true;
        }
        return false;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (Common.appConfig().DEBUG) {
            e.printStackTrace();
        }
        // Only errors that are not ApiException (which includes BizException) get the debug toast;
        // every error goes to BuglyX afterwards.
        if (!(e instanceof ApiException)) {
            if (e != null) {
                HToast.debugLong("请求错误/数据解析时发生错误 -- " + e.getMessage());
            } else {
                HToast.debugLong("请求错误/数据解析时发生错误 -- ");
            }
        }
        BuglyX.postError(e);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Mirrors onSubscribe: state 1 is sent only if loading is enabled and the page is still
        // reachable.
        if (requestConfig.isLoadingEnable() && hasView()) {
            // 1：请求结束
            mRequestViewRef.get().handleRequestState(1);
        }
    }

    private boolean hasView() {
        return mRequestViewRef != null && mRequestViewRef.get() != null;
    }
}
