/*
 * Takes one value and returns nothing; updateSet edits rows with it.
 */
package com.telvarix.lxadapter.function;

public interface _Consumer<T> {

    void accept(T t);
}
