/*
 * Reads injected values from a Bundle taken from the injection source: the Bundle itself, an
 * Intent's extras, an Activity's intent extras or a Fragment's arguments. Any other source, or a
 * missing bundle, gives an empty Bundle, so every getter then returns its default or null. Numbers
 * and booleans stored as strings are converted on read.
 */
package com.telvarix.mantis.api.provider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 以 Bundle 为数据源的 IDataProvider：Activity 取 intent extras，Fragment 取 arguments
 */
public class BundleProvider implements IDataProvider {

    private final Bundle mBundle;

    public BundleProvider(Bundle bundle) {
        mBundle = bundle == null ? new Bundle() : bundle;
    }

    public static IDataProvider use(Object source) {
        return new BundleProvider(bundleOf(source));
    }

    private static Bundle bundleOf(Object source) {
        // Support fragments are checked before platform fragments; the two are separate classes.
        if (source instanceof Bundle) {
            return (Bundle) source;
        }
        if (source instanceof Intent) {
            return ((Intent) source).getExtras();
        }
        if (source instanceof Activity) {
            Intent intent = ((Activity) source).getIntent();
            return intent == null ? null : intent.getExtras();
        }
        if (source instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) source).getArguments();
        }
        if (source instanceof android.app.Fragment) {
            return ((android.app.Fragment) source).getArguments();
        }
        return null;
    }

    // 路由 uri 的参数以字符串放入 extras，这里一并转换
    @Override
    public int getInt(String key, int defValue) {
        Object value = mBundle.get(key);
        if (value instanceof Number) {
            // A long or double is truncated by intValue, so 5.9 gives 5.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // "12" and " 12 " both give 12, while "abc" gives defValue.
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        Object value = mBundle.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            // Any string other than "true" (ignoring case) gives false, not defValue.
            return Boolean.parseBoolean((String) value);
        }
        return defValue;
    }

    @Override
    public String getString(String key, String defValue) {
        Object value = mBundle.get(key);
        // Values of other types are turned into text, so a stored int 5 is read as "5".
        return value == null ? defValue : String.valueOf(value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getParcelable(String key) {
        // The cast is not checked here; a value of the wrong type fails where the caller assigns
        // it.
        return (T) mBundle.getParcelable(key);
    }
}
