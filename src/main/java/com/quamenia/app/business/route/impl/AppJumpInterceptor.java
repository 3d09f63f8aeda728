/*
 * Routing interceptor that gates navigation on per-route flag bits kept in the postcard's int
 * extra. With no flags set, it passes the request straight through. When the login bit is set and
 * the user is not logged in, it interrupts the jump. When the toast bit is set, it shows the
 * target path before continuing.
 */
package com.quamenia.app.business.route.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.route.Routes;
import com.quamenia.app.business.util.HToast;
import com.telvarix.component.basic.route.Router;

@Interceptor(priority = 10, name = "登录拦截")
public class AppJumpInterceptor implements IInterceptor {

    public static final String TAG = AppJumpInterceptor.class.getSimpleName();

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        int targetSrc = postcard.getExtra();
        // In the routing library, Integer.MIN_VALUE is the extra a route carries when it declares
        // none, so no flag checks apply.
        if (targetSrc == Integer.MIN_VALUE) {
            callback.onContinue(postcard);
            return;
        }
        // Router.check receives a bit position from Routes (INDEX_LOGIN = 0), not a mask.
        if (Router.check(targetSrc, Routes.INDEX_LOGIN)) {
            // 登录拦截
            boolean isLogin = BizComponent.getInjector().checkUserState();
            if ( ! isLogin) {
                // Interrupting ends the navigation with this exception, so the later toast check
                // and the continue step never run.
                callback.onInterrupt(new RuntimeException("没有登录截断跳转"));
                return;
            }
        }
        if (Router.check(targetSrc, Routes.INDEX_TOAST)) {
            // The toast is shown only after the login check has passed.
            HToast.show("跳转日志：" + postcard.getPath());
        }
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
    }
}
