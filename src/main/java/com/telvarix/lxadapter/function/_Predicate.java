/*
 * Tests one value; updateSet changes only the rows it accepts.
 */
package com.telvarix.lxadapter.function;

public interface _Predicate<T> {

    boolean test(T t);
}
