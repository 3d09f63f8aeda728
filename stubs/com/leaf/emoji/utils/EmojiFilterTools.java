/*
 * Stand-in for com.leaf.emoji.utils.EmojiFilterTools (not served by the registry): an input filter
 * that keeps emoji out of a text field.
 */
package com.leaf.emoji.utils;

import android.text.InputFilter;

public class EmojiFilterTools {

    private static final EmojiFilterTools INSTANCE = new EmojiFilterTools();

    public static EmojiFilterTools getInstance() {
        return INSTANCE;
    }

    /** Filters for EditText.setFilters: typed or pasted emoji are dropped, the rest is kept. */
    public InputFilter[] InputFilterEdt() {
        return new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = null;
            int i = start;
            while (i < end) {
                int codePoint = Character.codePointAt(source, i);
                int length = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(source, i, i + length);
                }
                i += length;
            }
            // null keeps the input as it is.
            return kept;
        }};
    }

    /** Pictographs, emoticons, symbols and their joiners and selectors. */
    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // mahjong .. symbols & pictographs ext-A
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // misc symbols, dingbats
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)  // misc technical (watch, hourglass ...)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)  // arrows and stars
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)  // variation selectors
                || codePoint == 0x200D                           // zero width joiner
                || codePoint == 0x20E3                           // keycap
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F); // tags
    }
}
