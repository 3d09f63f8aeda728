package elsaria.haier.com.elsaria.utils;

import android.text.TextUtils;

import com.allevia.common.x.EmptyX;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class EmojiUutil {
    private static final Pattern UNICODE_HEX_PATTERN = Pattern.compile("\\\\u([0-9A-Fa-f]{4})");
    private static final Pattern UNICODE_OCT_PATTERN = Pattern.compile("\\\\([0-7]{3})");


    public static String encodeToNonLossyAscii(@Nonnull String input) {
        if (EmptyX.isEmpty(input)) {
            return "";
        }
        // An all-ASCII input is returned as is, skipping the loop.
        if (Charset.forName("US-ASCII").newEncoder().canEncode(input)) {
            return input;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            if (ch < 128) {
                sb.append(ch);
            }
            else if (ch < 256) {
                // For 128–255, toOctalString always gives exactly three digits (200 to 377), which
                // matches the decoder's three-digit pattern; é (233) becomes \351.
                String octal = Integer.toOctalString(ch);
                sb.append("\\");
                sb.append(octal);
            }
            else {
                // always four hex digits, as the decoder expects
                String hex = String.format("%04x", (int) ch);
                sb.append("\\u");
                sb.append(hex);
            }
        }
        return sb.toString();
    }



    public static String decodeFromNonLossyAscii(@Nullable String input) {
        if (EmptyX.isEmpty(input)) {
            return "";
        }
        input = reverseHtmlChars(input);
        Matcher matcher = UNICODE_HEX_PATTERN.matcher(input);
        StringBuffer sb = new StringBuffer(input.length());
        while (matcher.find()) {
            int ch = Integer.parseInt(matcher.group(1), 16);
            // quoteReplacement is needed because appendReplacement would otherwise read a decoded
            // $ or backslash as a group reference or an escape.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(Character.toString((char) ch)));
        }
        matcher.appendTail(sb);
        input = sb.toString();
        // Octal escapes are decoded only after all hex ones, on the already rebuilt string.
        matcher = UNICODE_OCT_PATTERN.matcher(input);
        sb = new StringBuffer(input.length());
        while (matcher.find()) {
            int ch = Integer.parseInt(matcher.group(1), 8);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(Character.toString((char) ch)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }


    public static String reverseHtmlChars(String content) {
        if (TextUtils.isEmpty(content)) return content;
        String replacement = "&";
        String value = content;
        if (value.indexOf("&quot;") > -1) {
            value = value.replaceAll("&quot;", "\"");
        }
        if (value.indexOf("&apos;") > -1) {
            value = value.replaceAll("&apos;", "'");
        }
        if (value.indexOf("&lt;") > -1) {
            value = value.replaceAll("&lt;", "<");
        }
        if (value.indexOf("&gt;") > -1) {
            value = value.replaceAll("&gt;", ">");
        }
        // &amp; is undone last, so text like &amp;lt; ends as &lt; instead of being decoded twice
        // into <.
        if (value.indexOf("&amp;") > -1) {
            value = value.replaceAll("&amp;", replacement);
        }
        return value;
    }
}
