/*
 * Detects and strips emoji-like characters in strings, one UTF-16 char at a time. containsEmoji
 * stops at the first char or surrogate pair that falls in its fixed ranges or list. filterEmoji
 * drops every char that isEmojiCharacter rejects, including all surrogate halves.
 */
package elsaria.haier.com.elsaria.utils;

import android.text.TextUtils;

public class EmojiFilterForString {
    /**
     * 检测是否有emoji字符
     *
     * @param source
     * @return 一旦含有就返回true
     */
    public static boolean containsEmoji(String source) {

        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            // Combines a high surrogate with the next char: 0xD83D then 0xDE00 gives 0x3D*0x400 +
            // 0x200 + 0x10000 = 0x1F600, which is in range. A trailing high surrogate is skipped.
            if ((codePoint >= 0xD800) && (codePoint <= 0xDBFF)) {
                if (source.length() > 1 && i < source.length() - 1) {
                    // 由代理对计算出完整的码点
                    int fullCodePoint = (codePoint - 0xD800) * 0x400 + (source.charAt(i + 1) - 0xDC00) + 0x10000;
                    if ((fullCodePoint >= 0x1D000) && (fullCodePoint <= 0x1F77F)) {
                        return true;
                    }
                }
            } else {
                if ((codePoint >= 0x2100) && (codePoint <= 0x27FF) && (codePoint != 0x263B)) {
                    return true;
                }
                if ((codePoint >= 0x2B05) && (codePoint <= 0x2B07)) {
                    return true;
                }
                if ((codePoint >= 0x2934) && (codePoint <= 0x2935)) {
                    return true;
                }
                if ((codePoint >= 0x3297) && (codePoint <= 0x3299)) {
                    return true;
                }
                if (codePoint == 0xA9 || codePoint == 0xAE || codePoint == 0x303D || codePoint == 0x3030
                        || codePoint == 0x2B55 || codePoint == 0x2B1C || codePoint == 0x2B1B || codePoint == 0x2B50
                        || codePoint == 0x231A) {
                    return true;
                }
                // 键帽组合字符
                if (source.length() > 1 && i < source.length() - 1 && source.charAt(i + 1) == 0x20E3) {
                    // Any char followed by 0x20E3 matches, whatever it is, so a plain "1" followed
                    // by 0x20E3 returns true.
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns true for the chars filterEmoji keeps: NUL, tab, LF, CR, and 0x20 upward except the
     * surrogate block 0xD800 to 0xDFFF and 0xFFFE/0xFFFF.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    /**
     * 过滤emoji 或者 其他非文字类型的字符
     *
     * @param source
     * @return
     */
    public static String filterEmoji(String source) {

        if (TextUtils.isEmpty(source)) {
            return source;
        }
        int len = source.length();
        StringBuilder buf = null;
        // The builder is allocated only at the first kept char.
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                if (buf == null) {
                    buf = new StringBuilder(source.length());
                }
                buf.append(codePoint);
            }
        }
        // Example: "a", a surrogate pair, "b" (length 4) keeps two chars and returns "ab". If all
        // four chars were kept, the original instance would be returned.
        if (buf == null) {
            return "";//没有保留任何字符，返回空字符串
        } else {
            if (buf.length() == len) {//这里的意义在于尽可能少的toString，因为会重新生成字符串
                return source;
            } else {
                return buf.toString();
            }
        }
    }
}
