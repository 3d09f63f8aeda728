package com.telvarix.lxadapter.helper;

import android.util.SparseArray;

import com.telvarix.lxadapter.data.LxModel;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Values a binder works out from a row's data (formatted texts, states) kept with the row's model,
 * keyed by an id, so later binds reuse them. remove drops one so it is worked out again.
 */
public class LxCache<T> {

    private static final Map<LxModel, SparseArray<Object>> sValues = new WeakHashMap<>();

    public interface Mapper<T> {

        Object map(T data);
    }

    private final SparseArray<Mapper<T>> mMappers = new SparseArray<>();

    public void addMapper(int key, Mapper<T> mapper) {
        mMappers.put(key, mapper);
    }

    private Object get(int key, LxModel model) {
        SparseArray<Object> values = sValues.get(model);
        if (values == null) {
            values = new SparseArray<>();
            sValues.put(model, values);
        }
        if (values.indexOfKey(key) < 0) {
            T data = model.unpack();
            values.put(key, mMappers.get(key).map(data));
        }
        return values.get(key);
    }

    public String getString(int key, LxModel model) {
        return (String) get(key, model);
    }

    public int getInt(int key, LxModel model) {
        return (Integer) get(key, model);
    }

    public static void remove(int key, LxModel model) {
        SparseArray<Object> values = sValues.get(model);
        if (values != null) {
            values.remove(key);
        }
    }
}
