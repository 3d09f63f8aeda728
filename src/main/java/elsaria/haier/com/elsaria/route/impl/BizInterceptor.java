/*
 * Navigation interceptor that reads the route's integer extra as a flag set through Router.check.
 * Flag 0 blocks the jump when the user is not logged in, and flag 1 toasts the target path;
 * otherwise the route continues.
 */
package elsaria.haier.com.elsaria.route.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.allevia.common.mgrs.ActivityMgr;
import com.telvarix.component.basic.route.Router;

import elsaria.haier.com.elsaria.utils.HUtils;
import com.quamenia.app.business.util.HToast;

@SuppressWarnings("unused")
@Interceptor(name = "测试拦截", priority = 10)
public class BizInterceptor implements IInterceptor {

    public final static String TAG = "BizInterceptor";

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        int biz = postcard.getExtra();
        // Routes declared without extras carry Integer.MIN_VALUE, so they skip both checks and
        // pass straight through.
        if (Integer.MIN_VALUE != biz) {
            // flag 0: login required
            if (Router.check(biz, 0)) {
                boolean logged = HUtils.checkUserState(ActivityMgr.getInst().getTopActivity(), false);
                if (!logged) {
                    callback.onInterrupt(new RuntimeException("没有登录截断跳转"));
                    // Returning here keeps onContinue from also running after the chain was
                    // interrupted.
                    return;
                }
            }
            // flag 1: show the route path
            if (Router.check(biz, 1)) {
                HToast.show("跳转日志：" + postcard.getPath());
            }
        }
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {

    }
}
