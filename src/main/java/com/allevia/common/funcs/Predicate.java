/*
 * Declares a yes-or-no test applied to a single value of type T.
 */
package com.allevia.common.funcs;

public interface Predicate<T> {

  boolean test(T t);
}
