/*
 * Computes message digests of a string's UTF-8 bytes, with fixed shortcuts for SHA-1, SHA-256 and
 * SHA-512; each shortcut routes through encrypt.
 */
package vip.z4k.android.sdk.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA摘要工具
 */
public class SHAUtils {

    /**
     * Returns null when the algorithm name is unknown, so a caller that reads the result's length
     * would throw NullPointerException.
     */
    public static byte[] encrypt(String str, String algorithm) {
        try {
            // A null str throws NullPointerException here, which is not caught.
            byte[] bytesOfMessage = str.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(bytesOfMessage);
            return md.digest();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignored) {
        }
        return null;
    }

    /**
     * SHA1摘要
     *
     * @param str 待处理的字符串
     * @return 摘要字节数据
     */
    public static byte[] encryptSHA1(String str) {
        return encrypt(str, "SHA-1");
    }

    /**
     * SHA256摘要
     *
     * @param str 待处理的字符串
     * @return 摘要字节数据
     */
    public static byte[] encryptSHA256(String str) {
        return encrypt(str, "SHA-256");
    }

    /**
     * SHA512摘要
     *
     * @param str 待处理的字符串
     * @return 摘要字节数据
     */
    public static byte[] encryptSHA512(String str) {
        return encrypt(str, "SHA-512");
    }

}
