package elsaria.haier.com.elsaria.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.allevia.common.Common;

/**
 * Key-value settings of the older screens (token, user id, time limits, switches), kept in one
 * SharedPreferences file. A value is stored under the type it is put with and read back under the
 * type of the default handed to get.
 */
public class SpUtils {

    private static final String FILE_NAME = "sp_utils";

    private static volatile SpUtils sInstance;

    private final SharedPreferences mSp;

    protected SpUtils(Context context, String fileName) {
        mSp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance() {
        if (sInstance == null) {
            synchronized (SpUtils.class) {
                if (sInstance == null) {
                    sInstance = new SpUtils(Common.app(), FILE_NAME);
                }
            }
        }
        return sInstance;
    }

    /**
     * Strings, ints, booleans, floats and longs keep their type; anything else is stored as its
     * toString(). A null value removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = mSp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Reads key as the type of defaultValue (String when the default is null or of another type);
     * a missing key gives defaultValue.
     */
    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return mSp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return mSp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mSp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mSp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof String) {
            return mSp.getString(key, (String) defaultValue);
        }
        return mSp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
