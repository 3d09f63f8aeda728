/*
 * Overloads one isEmpty check for text, collections, maps, arrays and numbers. The object
 * overloads treat null the same as empty.
 */
package com.allevia.common.x;

import java.util.Collection;
import java.util.Map;

/**
 * 判空：null 与空内容一视同仁
 */
public final class EmptyX {

  private EmptyX() {
  }

  public static boolean isEmpty(CharSequence cs) {
    return cs == null || cs.length() == 0;
  }

  public static boolean isEmpty(Collection<?> collection) {
    return collection == null || collection.isEmpty();
  }

  public static boolean isEmpty(Map<?, ?> map) {
    return map == null || map.isEmpty();
  }

  public static boolean isEmpty(Object[] array) {
    return array == null || array.length == 0;
  }

  /**
   * 数值为 0 视为空
   */
  public static boolean isEmpty(long value) {
    // int, short and byte arguments widen to long and resolve to this overload too.
    return value == 0;
  }
}
