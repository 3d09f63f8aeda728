/*
 * Implements JsonAdapter on top of one Gson instance, turning objects into JSON and JSON back into
 * objects, lists or maps.
 */
package com.telvarix.component.basic.foundation;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allevia.common.adapter.JsonAdapter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class JsonAdapterImpl implements JsonAdapter {

    /**
     * One default Gson is reused by every method, so all conversions share the same settings.
     */
    private Gson mGson = new Gson();

    @Override
    public String toJson(Object src) {
        return mGson.toJson(src);
    }

    @Override
    public <T> T toObj(String json, Class<T> type) {
        return mGson.fromJson(json, type);
    }

    @Override
    public <T> T toObj(String json, Type type) {
        return mGson.fromJson(json, type);
    }

    @Override
    public <T> List<T> toList(String json, Class<T> elementClass) {
        // Builds List<elementClass> at runtime, because a Class alone cannot carry the element
        // type; for example, String gives List<String>, so a JSON array of a and b parses to a
        // list holding a and b.
        Type type = TypeToken.getParameterized(List.class, elementClass).getType();
        return mGson.fromJson(json, type);
    }

    @Override
    public <K, V> Map<K, V> toMap(String json, Class<K> keyClass, Class<V> valueClass) {
        // Maps use the same approach, so String keys and Integer values give Map<String, Integer>,
        // and a JSON object with key x and value 1 yields the entry x mapped to 1.
        Type type = TypeToken.getParameterized(Map.class, keyClass, valueClass).getType();
        return mGson.fromJson(json, type);
    }

}
