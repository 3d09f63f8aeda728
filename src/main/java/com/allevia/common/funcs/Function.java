/*
 * Declares a mapping from one value of type T to a result of type R.
 */
package com.allevia.common.funcs;

public interface Function<T, R> {

  R apply(T t);

}
