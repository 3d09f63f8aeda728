/*
 * Checks the small helpers from common.x. SizeX converts dp to px by display density, here under
 * the xxhdpi qualifier. ViewX widens touch areas. StringX, EmptyX, RegexX, FileX and ListX accept
 * null and treat it as empty.
 */
package com.allevia.common.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenHelpersTest {

  @Test
  @Config(qualifiers = "xxhdpi")
  public void sizesFollowTheDisplayDensity() {
    // At xxhdpi the density is 3, so 10 dp comes out as 30 px.
    assertEquals(30, SizeX.dp2px(RuntimeEnvironment.getApplication(), 10));
    // the static forms keep the density read when SizeX was first loaded in this sandbox
    assertEquals(Math.round(250 * SizeX.DENSITY), SizeX.dp2px(250));
    // Converting 250 dp to px and back gives 250 again, so rounding in the two conversions does
    // not drift for this value.
    assertEquals(250, SizeX.px2dp(SizeX.dp2px(250)));
    assertTrue(SizeX.WIDTH > 0 && SizeX.WIDTH <= SizeX.HEIGHT);
    // touch areas widen by the offset on every side
    Rect rect = new Rect(100, 100, 200, 200);
    // With offset 10 the 100..200 rect grows to 90..210 on both axes. The point (95, 205) lies
    // inside it, while x 89 is left of 90.
    assertTrue(ViewX.isInViewArea(rect, 95, 205, 10));
    assertFalse(ViewX.isInViewArea(rect, 89, 150, 10));
  }

  @Test
  public void stringsAndEmptiness() {
    // thumb keeps the first 7 characters and adds the suffix only when the text is longer. Text of
    // exactly 7 characters comes back unchanged, and null gives the empty string.
    assertEquals("abcdefg...", StringX.thumb("abcdefgh", 7, "..."));
    assertEquals("abcdefg", StringX.thumb("abcdefg", 7, "..."));
    assertEquals("", StringX.thumb(null, 7, "..."));
    assertEquals("3:05", StringX.format("%d:%02d", 3, 5));

    assertTrue(EmptyX.isEmpty((String) null) && EmptyX.isEmpty(""));
    // A blank string counts as non-empty, so isEmpty does no trimming.
    assertFalse(EmptyX.isEmpty(" "));
    assertTrue(EmptyX.isEmpty((List<?>) null) && EmptyX.isEmpty(Collections.emptyList()));
    // A number counts as empty only when it is zero.
    assertTrue(EmptyX.isEmpty(0) && !EmptyX.isEmpty(5L));

    assertTrue(RegexX.isMobileExact("13812345678"));
    // "13" followed by nine more digits passes. A number starting with "12", a ten-digit number
    // and null all fail.
    assertFalse(RegexX.isMobileExact("12812345678") || RegexX.isMobileExact("1381234567") || RegexX.isMobileExact(null));

    // The suffix is taken from the last path segment only. The dot in the directory name a.b is
    // never used, and a file name without a dot gets the default.
    assertEquals(".mp3", FileX.getSuffix("/story/a.b/42.mp3", ""));
    assertEquals("", FileX.getSuffix("/story/a.b/42", ""));
  }

  @Test
  public void listsTreatNullAsEmpty() {
    List<Integer> list = ListX.listOf(3, 8, 5);
    list.add(0, 1);
    // listOf returns a list that accepts add. After 1 is inserted at the front the list is 1, 3,
    // 8, 5, so the first value above 4 sits at index 2.
    assertEquals(2, ListX.indexOf(list, i -> i > 4));
    assertEquals(-1, ListX.indexOf(null, i -> true));
    assertNull(ListX.find(list, i -> i > 10));
    assertEquals(Arrays.asList(8, 5), ListX.filter(list, i -> i > 4));
    assertEquals(Arrays.asList("1", "3", "8", "5"), ListX.map(list, String::valueOf));
    assertEquals(new ArrayList<String>(), ListX.map(null, String::valueOf));
    // range(2, f) maps the indices 0 and 1 through f.
    assertEquals(Arrays.asList("0", "1"), ListX.range(2, String::valueOf));
    assertEquals("1 3 8 5", ListX.join2String(list, " ", String::valueOf));
    assertEquals(2, ListX.count(list, i -> i > 4));
  }
}
