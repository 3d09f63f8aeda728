package com.allevia.common.adapter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Json解析适配器
 */
public interface JsonAdapter {

  /**
   * 将Json串转换为实体
   *
   * @param json json串
   * @param type 类型
   * @param <T>  泛型
   * @return 转换后实体
   */
  <T> T toObj(String json, Type type);

  /**
   * 将Json串转换为实体
   *
   * @param json json串
   * @param cls  类型
   * @param <T>  泛型
   * @return 转换后实体
   */
  <T> T toObj(String json, Class<T> cls);

  /**
   * 将Json串转换为列表
   *
   * @param json json串
   * @param cls  类型
   * @param <T>  泛型
   * @return 转换后列表
   */
  <T> List<T> toList(String json, Class<T> cls);

  /**
   * 将Json串转换为Map
   *
   * @param json json串
   * @param k    键类型
   * @param v    值类型
   * @param <K>  键泛型
   * @param <V>  值泛型
   * @return 转换后Map
   */
  <K, V> Map<K, V> toMap(String json, Class<K> k, Class<V> v);

  /**
   * 将对象实体转换为json串
   *
   * @param t   对象实体
   * @return 转换后的json串
   */
  String toJson(Object t);

}
