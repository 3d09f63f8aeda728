/*
 * An immutable code and message carried by failed login and share results. 100 comes from platform
 * errors, 101 from an unknown target or missing init.
 */
package com.telvarix.social.core.exception;

/**
 * Why a login or share failed. 102: the platform's app is not installed.
 */
public class SocialError {

    public static final int CODE_COMMON = 100;
    public static final int CODE_NOT_SUPPORT = 101;
    public static final int CODE_NOT_INSTALL = 102;

    private final int code;
    private final String msg;

    public SocialError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "SocialError{" + code + ", " + msg + "}";
    }
}
