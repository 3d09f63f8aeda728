package com.quamenia.app.business.util;

import android.content.SharedPreferences;

import com.allevia.common.x.JsonX;
import com.allevia.common.x.SharedPreferencesX;

import java.util.List;

/**
 * Small persistent key-value store of the app (the shared preferences); objects and lists are
 * kept as JSON.
 */
public class KvUtil {

    private static SharedPreferences sp() {
        return SharedPreferencesX.get();
    }

    public static boolean getBool(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void putBool(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Stores obj as JSON; a null obj removes the key.
     */
    public static void putObj(String key, Object obj) {
        if (obj == null) {
            remove(key);
            return;
        }
        putString(key, JsonX.toJson(obj));
    }

    /**
     * The object stored under key, or null when there is none or it no longer reads as clazz.
     */
    public static <T> T getObj(String key, Class<T> clazz) {
        String json = getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return JsonX.toObj(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The list stored under key, or null when there is none or it no longer reads as a list of
     * clazz.
     */
    public static <T> List<T> getList(String key, Class<T> clazz) {
        String json = getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return JsonX.toList(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
