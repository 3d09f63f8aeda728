/*
 * Contract for a combined SDK binding: it gives its name, channel and numeric type and exposes its
 * login and pay methods. It runs payment and login flows that report through the listeners passed
 * in. registerPush has an empty default body, so implementers need not override it.
 */
package elsaria.haier.com.elsaria.sdks.combined;

import android.app.Activity;
import android.content.Context;

import com.allevia.pay.common.OnPayListener;
import com.telvarix.social.core.listener.OnLoginListener;

import elsaria.haier.com.elsaria.common.beans.LoginMethod;
import elsaria.haier.com.elsaria.common.beans.PayMethod;
import elsaria.haier.com.elsaria.modules.pay.beans.PayOptions;

public interface ICombinedInject {

    String getCombinedName();

    String getCombinedChannel();

    int getCombinedType();

    LoginMethod getLoginMethod();

    PayMethod getPayMethod();

    default void registerPush(Context context) {

    }

    /**
     * 支付
     *
     * @param options  支付参数
     * @param listener 回调函数
     */
    void pay(Activity activity, PayOptions options, OnPayListener listener);

    /**
     * 登陆
     *
     * @param context  context
     * @param listener 登陆监听回调
     */
    void login(Context context, OnLoginListener listener);
}
