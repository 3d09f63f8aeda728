/*
 * Declares a callback that takes one value of type T and returns nothing.
 */
package com.allevia.common.funcs;

public interface Consumer<T> {

  void accept(T t);

}
