/*
 * Checks SafeType's tolerant converters. integer accepts text, numbers and booleans, trims and
 * truncates, and falls back to a default. bool and isTrue accept true text and non-zero numbers.
 * eq compares ids across types.
 */
package com.quamenia.app.business.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SafeTypeTest {

    @Test
    public void integerReadsNumbersTextAndFlagsAndFallsBackToTheDefault() {
        assertEquals(3, SafeType.integer("3"));
        assertEquals(7, SafeType.integer(" 7 "));
        assertEquals(3, SafeType.integer(3L));
        // 3.7 truncates toward zero to 3, whether it comes as a double or as text.
        assertEquals(3, SafeType.integer(3.7));
        assertEquals(3, SafeType.integer("3.7"));
        assertEquals(1, SafeType.integer(true));
        // The single-argument form falls back to 0, the two-argument form to the given default.
        assertEquals(0, SafeType.integer(null));
        assertEquals(-1, SafeType.integer(null, -1));
        // Empty and non-numeric text both yield the default.
        assertEquals(-1, SafeType.integer("", -1));
        assertEquals(-1, SafeType.integer("abc", -1));
        assertEquals(2, SafeType.safeInt("2", 0));
    }

    @Test
    public void boolIsTrueForTrueAndNonZeroOnly() {
        assertTrue(SafeType.bool("1"));
        assertTrue(SafeType.bool(1));
        assertTrue(SafeType.bool("TRUE"));
        assertTrue(SafeType.bool(Boolean.TRUE));
        // Any non-zero number counts as true, not only 1.
        assertTrue(SafeType.isTrue(2.0));
        assertFalse(SafeType.bool("0"));
        assertFalse(SafeType.bool(0));
        assertFalse(SafeType.bool("false"));
        // Text other than true or a non-zero number, such as "no", is false.
        assertFalse(SafeType.bool("no"));
        assertFalse(SafeType.bool(null));
    }

    @Test
    public void eqComparesIdsWhateverTheirTypes() {
        // 12 and "12" are equal across types, and two nulls are equal, but null never equals a
        // value.
        assertTrue(SafeType.eq(12, "12"));
        assertTrue(SafeType.eq(12, 12));
        assertTrue(SafeType.eq(null, null));
        assertFalse(SafeType.eq(12, 13));
        assertFalse(SafeType.eq(null, 12));
    }
}
