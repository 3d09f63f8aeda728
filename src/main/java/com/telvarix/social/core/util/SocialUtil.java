package com.telvarix.social.core.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Codes: platforms 100 QQ, 101 WeChat, 102 Weibo; login targets 200 QQ, 201 WeChat, 202 Weibo;
 * share targets 300 QQ friend, 301 QQ zone, 302 WeChat friend, 303 WeChat moments, 305 Weibo,
 * 309 copy link.
 */
public class SocialUtil {

    public static final int PLATFORM_QQ = 100;
    public static final int PLATFORM_WX = 101;
    public static final int PLATFORM_WB = 102;

    public static final int LOGIN_QQ = 200;
    public static final int LOGIN_WX = 201;
    public static final int LOGIN_WB = 202;

    public static final int SHARE_QQ_FRIENDS = 300;
    public static final int SHARE_QQ_ZONE = 301;
    public static final int SHARE_WX_FRIENDS = 302;
    public static final int SHARE_WX_ZONE = 303;
    public static final int SHARE_WB = 305;
    public static final int SHARE_CLIPBOARD = 309;

    /** The platform of a platform, login or share code; -1 for none of the three platforms. */
    public static int platformOf(int target) {
        switch (target) {
            case PLATFORM_QQ:
            case LOGIN_QQ:
            case SHARE_QQ_FRIENDS:
            case SHARE_QQ_ZONE:
                return PLATFORM_QQ;
            case PLATFORM_WX:
            case LOGIN_WX:
            case SHARE_WX_FRIENDS:
            case SHARE_WX_ZONE:
                return PLATFORM_WX;
            case PLATFORM_WB:
            case LOGIN_WB:
            case SHARE_WB:
                return PLATFORM_WB;
            default:
                return -1;
        }
    }

    /**
     * The login target of the platform a code belongs to (302 gives 201); other codes come back
     * unchanged.
     */
    public static int mapPlatformTarget(int target) {
        switch (platformOf(target)) {
            case PLATFORM_QQ:
                return LOGIN_QQ;
            case PLATFORM_WX:
                return LOGIN_WX;
            case PLATFORM_WB:
                return LOGIN_WB;
            default:
                return target;
        }
    }

    /** Package of the platform's app, null for an unknown platform. */
    public static String clientPackage(int platform) {
        switch (platform) {
            case PLATFORM_QQ:
                return "com.tencent.mobileqq";
            case PLATFORM_WX:
                return "com.tencent.mm";
            case PLATFORM_WB:
                return "com.sina.weibo";
            default:
                return null;
        }
    }

    /** Lower-case hex MD5 of the UTF-8 text; "" for null. */
    public static String getMD5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
