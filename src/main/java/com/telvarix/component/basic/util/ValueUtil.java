/*
 * Bit-flag helpers: has is true when two masks share any set bit, and newDigital(3) returns 8.
 */
package com.telvarix.component.basic.util;

/**
 * 值工具
 */
public class ValueUtil {
    public static boolean has(int origin, int values) {
        return (origin & values) != 0;
    }

    public static int newDigital(int index) {
        return 1 << index;
    }
}
