/*
 * Forwards every JSON conversion to the adapter in Common.exports.jsonParser, so the host must set
 * that field before any call here.
 */
package com.allevia.common.x;

import com.allevia.common.Common;

import java.util.List;
import java.util.Map;

/**
 * Json 工具，经由 Common.exports.jsonParser 解析
 */
public final class JsonX {

  private JsonX() {
  }

  public static String toJson(Object obj) {
    return Common.exports.jsonParser.toJson(obj);
  }

  public static <T> T toObj(String json, Class<T> cls) {
    return Common.exports.jsonParser.toObj(json, cls);
  }

  public static <T> List<T> toList(String json, Class<T> cls) {
    return Common.exports.jsonParser.toList(json, cls);
  }

  public static <K, V> Map<K, V> toMap(String json, Class<K> k, Class<V> v) {
    return Common.exports.jsonParser.toMap(json, k, v);
  }
}
