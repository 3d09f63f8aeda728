package com.quamenia.app.business.util;

/**
 * Reads the loosely typed values of the server's JSON (numbers as strings, flags as 0/1, "true",
 * booleans, or missing) without throwing: whatever can't be read gives the default.
 */
public class SafeType {

    public static int integer(Object value) {
        return integer(value, 0);
    }

    /**
     * 3, 3L, 3.7 and " 3 " give 3, "3.7" gives 3, true gives 1; null, "" and "abc" give def.
     */
    public static int integer(Object value, int def) {
        if (value == null) {
            return def;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e1) {
                return def;
            }
        }
    }

    public static int safeInt(Object value, int def) {
        return integer(value, def);
    }

    /**
     * true, "true" (any case) and any non-zero number (also as text) are true; null, 0, "0",
     * "false" and other text are false.
     */
    public static boolean bool(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        String text = value.toString().trim();
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        try {
            return Double.parseDouble(text) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isTrue(Object value) {
        return bool(value);
    }

    /**
     * Two ids are the same whatever their types: 12, 12L and "12" are equal; null equals only
     * null.
     */
    public static boolean eq(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.equals(b)) {
            return true;
        }
        return a.toString().trim().equals(b.toString().trim());
    }
}
