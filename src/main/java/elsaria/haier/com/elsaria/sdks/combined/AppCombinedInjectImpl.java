/*
 * Binds the "app" combination to ICombinedInject with fixed answers: type 100, and null for the
 * channel, login method and pay method. Its pay and login bodies return at once without calling
 * their listeners, and registerPush keeps the interface's empty default.
 */
package elsaria.haier.com.elsaria.sdks.combined;

import android.app.Activity;
import android.content.Context;

import com.allevia.pay.common.OnPayListener;
import com.telvarix.social.core.listener.OnLoginListener;

import elsaria.haier.com.elsaria.common.beans.LoginMethod;
import elsaria.haier.com.elsaria.common.beans.PayMethod;
import elsaria.haier.com.elsaria.modules.pay.beans.PayOptions;

public class AppCombinedInjectImpl implements ICombinedInject {

    @Override
    public String getCombinedName() {
        return "app";
    }

    /**
     * Callers reading the channel get null here and must allow for it.
     */
    @Override
    public String getCombinedChannel() {
        return null;
    }

    @Override
    public int getCombinedType() {
        return 100;
    }

    @Override
    public LoginMethod getLoginMethod() {
        return null;
    }

    @Override
    public PayMethod getPayMethod() {
        return null;
    }

    @Override
    public void pay(Activity activity, PayOptions options, OnPayListener listener) {

    }

    @Override
    public void login(Context context, OnLoginListener listener) {

    }
}
