/*
 * Interceptor that copies query parameters into the postcard's extras before the route continues.
 * It reads the route Uri first, then the path when the path carries its own query string. Values
 * are stored typed as boolean, int or String.
 */
package elsaria.haier.com.elsaria.route.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.allevia.common.x.EmptyX;

import java.util.Set;

/**
 * <p>
 * 测试拦截器
 */

@SuppressWarnings("unused")
@Interceptor(name = "测试拦截", priority = 0)
public class UriParseInterceptor implements IInterceptor {

    public final static String TAG = "UriParseInterceptor";

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Bundle extras = postcard.getExtras();
        setUriToBundle(postcard.getUri(), extras);
        try {
            String path = postcard.getPath();
            // Path values are written after the Uri's, so a name found in both ends with the
            // path's value.
            if (path != null && path.contains("?")) {
                setUriToBundle(Uri.parse(path), extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Continues even when parsing the path threw; that exception is only printed.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {

    }

    private void setUriToBundle(Uri uri, Bundle extras) {
        if (uri == null) {
            return;
        }
        Set<String> names = uri.getQueryParameterNames();
        for (String name : names) {
            String value = uri.getQueryParameter(name);
            // Empty values are skipped and leave any earlier extra under that name untouched.
            if (EmptyX.isEmpty(value)) {
                continue;
            }
            // Only exact lowercase true or false become booleans; TRUE stays a String.
            if ("true".equals(value) || "false".equals(value)) {
                boolean booleanValue = Boolean.parseBoolean(value);
                extras.putBoolean(name, booleanValue);
                continue;
            }
            // The value is stored as a String, then replaced under the same key by an int if it
            // parses. For example, 42 ends as int 42, while 4.2 stays a String.
            extras.putString(name, value);
            try {
                int intValue = Integer.parseInt(value);
                extras.putInt(name, intValue);
            } catch (Exception ignore) {

            }
        }
    }
}
