package com.quamenia.app.business.util;

import android.text.TextUtils;

import com.allevia.common.x.EmptyX;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class EmojiUutil {

    private static final Pattern UNICODE_HEX_PATTERN = Pattern.compile("\\\\u([0-9A-Fa-f]{4})");
    /**
     * Exactly three octal digits: characters 128 to 255 are 200 to 377 in octal, so encoding
     * always writes three.
     */
    private static final Pattern UNICODE_OCT_PATTERN = Pattern.compile("\\\\([0-7]{3})");

    // 确保字符串是可打印的：只有 ” ” to “~” 或含空格制表符换行等
    public static String encodeToNonLossyAscii(@Nonnull String original) {
        if (EmptyX.isEmpty(original)) {
            return "";
        }
        // 抽象字符编码成标准字符集的功能
        CharsetEncoder asciiEncoder = Charset.forName("US-ASCII")
                                             .newEncoder();
        boolean canEncode = asciiEncoder.canEncode(original);// 纯 ASCII 无需转义
        if (canEncode) {
            return original;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < original.length(); i++) {
            char c = original.charAt(i);
            if (c < 128) {
                sb.append(c);
            } else if (c < 256) {
                // For example é, code 233, becomes \351.
                String octal = Integer.toOctalString(c);
                sb.append("\\").append(octal);
            } else {
                String hex = Integer.toHexString(c);
                // 补齐 4 位，与解码的格式一致
                while (hex.length() < 4) {
                    hex = "0" + hex;
                }
                sb.append("\\u").append(hex);
            }
        }
        return sb.toString();
    }

    // 返回转义的中文等可记录字符
    public static String decodeFromNonLossyAscii(@Nullable String original) {
        if (EmptyX.isEmpty(original)) {
            return "";
        }
        original = reverseHtmlChars(original);
        Matcher m = UNICODE_HEX_PATTERN.matcher(original);
        StringBuffer sb = new StringBuffer(original.length());
        while (m.find()) {
            int hex = Integer.parseInt(m.group(1), 16);
            // Four hex digits never exceed 0xFFFF, so the cast to char loses nothing.
            String unicode = Character.toString((char) hex);
            // quoteReplacement keeps a decoded backslash or dollar sign from being read by
            // appendReplacement as an escape or group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(unicode));
        }
        m.appendTail(sb);
        original = sb.toString();
        m = UNICODE_OCT_PATTERN.matcher(original);
        sb = new StringBuffer(original.length());
        while (m.find()) {
            int octal = Integer.parseInt(m.group(1), 8);
            String unicode = Character.toString((char) octal);
            m.appendReplacement(sb, Matcher.quoteReplacement(unicode));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * &amp; is replaced last, so "&amp;lt;" ends as "&lt;", not "<".
     */
    public static String reverseHtmlChars(String content) {
        // Null and empty input come back unchanged.
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        // The indexOf checks only skip the regex work when an entity is absent; none of these
        // entities contain regex metacharacters, so replaceAll matches them literally.
        if (content.indexOf("&quot;") > -1) {
            content = content.replaceAll("&quot;", "\"");
        }
        if (content.indexOf("&apos;") > -1) {
            content = content.replaceAll("&apos;", "'");
        }
        if (content.indexOf("&lt;") > -1) {
            content = content.replaceAll("&lt;", "<");
        }
        if (content.indexOf("&gt;") > -1) {
            content = content.replaceAll("&gt;", ">");
        }
        if (content.indexOf("&amp;") > -1) {
            content = content.replaceAll("&amp;", "&");
        }
        return content;
    }


}
