/*
 * List helpers that accept a null list as an empty one. Each helper that returns a list builds the
 * result in a new ArrayList and leaves the input list unchanged.
 */
package com.allevia.common.x;

import com.allevia.common.funcs.Consumer;
import com.allevia.common.funcs.Function;
import com.allevia.common.funcs.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 列表工具：null 列表按空列表处理，返回的列表都是新建的可修改列表
 */
public final class ListX {

  private ListX() {
  }

  @SafeVarargs
  public static <T> List<T> listOf(T... items) {
    List<T> list = new ArrayList<>();
    if (items != null) {
      // addAll copies the elements, so later writes to the items array do not reach the returned
      // list.
      list.addAll(Arrays.asList(items));
    }
    return list;
  }

  /**
   * 生成 [0, count) 的列表，每个下标经 func 转换
   */
  public static <T> List<T> range(int count, Function<Integer, T> func) {
    List<T> list = new ArrayList<>();
    // A count of 0 or below gives an empty list. For example, range(3, i -> i * 2) gives [0, 2,
    // 4].
    for (int i = 0; i < count; i++) {
      list.add(func.apply(i));
    }
    return list;
  }

  public static <T, R> List<R> map(List<T> list, Function<? super T, ? extends R> func) {
    List<R> result = new ArrayList<>();
    if (list != null) {
      for (T t : list) {
        result.add(func.apply(t));
      }
    }
    return result;
  }

  public static <T> List<T> filter(List<T> list, Predicate<? super T> predicate) {
    List<T> result = new ArrayList<>();
    if (list != null) {
      for (T t : list) {
        if (predicate.test(t)) {
          result.add(t);
        }
      }
    }
    return result;
  }

  public static <T> void foreach(List<T> list, Consumer<? super T> consumer) {
    if (list == null) {
      return;
    }
    for (T t : list) {
      consumer.accept(t);
    }
  }

  /**
   * 第一个满足条件的元素，没有时返回 null
   */
  public static <T> T find(List<T> list, Predicate<? super T> predicate) {
    int index = indexOf(list, predicate);
    // indexOf returns -1 for a null list, so get is reached only with a valid index. A matching
    // element that is itself null also returns null, which looks the same as no match.
    return index < 0 ? null : list.get(index);
  }

  /**
   * 第一个满足条件的元素下标，没有时返回 -1
   */
  public static <T> int indexOf(List<T> list, Predicate<? super T> predicate) {
    if (list == null) {
      return -1;
    }
    // Uses indexed get, so on a LinkedList each step walks the list from an end.
    for (int i = 0; i < list.size(); i++) {
      if (predicate.test(list.get(i))) {
        return i;
      }
    }
    return -1;
  }

  public static <T> int count(List<T> list, Predicate<? super T> predicate) {
    // Counts every match, unlike find, which stops at the first one.
    int count = 0;
    if (list != null) {
      for (T t : list) {
        if (predicate.test(t)) {
          count++;
        }
      }
    }
    return count;
  }

  /**
   * 将每个元素经 func 转为字符串，以 separator 连接
   */
  public static <T> String join2String(List<T> list, String separator, Function<? super T, String> func) {
    StringBuilder sb = new StringBuilder();
    if (list != null) {
      for (int i = 0; i < list.size(); i++) {
        // The separator goes before every element except the first. [1, 2, 3] with ", " gives "1,
        // 2, 3", and a null or empty list gives "".
        if (i > 0) {
          sb.append(separator);
        }
        sb.append(func.apply(list.get(i)));
      }
    }
    return sb.toString();
  }
}
