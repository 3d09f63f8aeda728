/*
 * A one-argument test that answers true or false for a value.
 */
package com.telvarix.adapter.function;

public interface _Predicate<T> {

    boolean test(T t);
}
