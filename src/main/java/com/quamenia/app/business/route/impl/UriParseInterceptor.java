/*
 * Interceptor that copies URL query parameters into the postcard's extras Bundle before navigation
 * continues. It reads first the postcard's Uri, then the path when that path itself contains a
 * query string. A key found in both places keeps the value from the path. Each value is stored as
 * a boolean, an int or a string, depending on how it parses.
 */
package com.quamenia.app.business.route.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.allevia.common.x.EmptyX;

import java.util.Set;

@Interceptor(priority = 0, name = "测试拦截")
public class UriParseInterceptor implements IInterceptor {

    public static final String TAG = UriParseInterceptor.class.getSimpleName();

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Bundle bundle = postcard.getExtras();
        Uri uri = postcard.getUri();
        // The Uri is handled outside the try block. The later path parse may overwrite keys
        // written here.
        setUriToBundle(uri, bundle);
        try {
            String path = postcard.getPath();
            // Only paths containing "?" are reparsed as a Uri. A parse error is printed, and
            // navigation still goes on.
            if (path != null && path.contains("?")) {
                uri = Uri.parse(path);
                setUriToBundle(uri, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The interceptor always continues and never interrupts.
        callback.onContinue(postcard);
    }

    private void setUriToBundle(Uri uri, Bundle bundle) {
        if (uri == null) return;
        Set<String> querys = uri.getQueryParameterNames();
        for (String key : querys) {
            String val = uri.getQueryParameter(key);
            // Empty values are skipped, so a key such as "a=" adds nothing to the Bundle.
            if (EmptyX.isEmpty(val) || val == null) continue;
            // 布尔值单独存储，其余值存为字符串，能解析为整数时再存为整数
            if ("true".equals(val) || "false".equals(val)) {
                bundle.putBoolean(key, Boolean.parseBoolean(val));
            } else {
                // A Bundle holds one value per key, so a successful putInt replaces this string.
                // For example "id=42" ends as the int 42, while "title=abc" and an overflowing
                // "n=9999999999" stay strings, because parseInt throws.
                bundle.putString(key, val);
                try {
                    bundle.putInt(key, Integer.parseInt(val));
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    @Override
    public void init(Context context) {
    }
}
