/*
 * Path-suffix matcher for MockInterceptor. The path is normalized to start with '/', so
 * "user/info" matches /api/user/info but not /api/xuser/info.
 */
package com.telvarix.component.basic.foundation.api.mock;

import okhttp3.Request;

/**
 * mock 规则：请求路径以给定路径结尾时命中（前导 / 可有可无）
 */
public class Rule {

    private final String mPath;

    private Rule(String path) {
        mPath = path.startsWith("/") ? path : "/" + path;
    }

    public static Rule path(String path) {
        return new Rule(path);
    }

    boolean match(Request request) {
        // Compares against the encoded path, so the query string is ignored and any
        // percent-escapes must appear in mPath in encoded form.
        return request.url().encodedPath().endsWith(mPath);
    }
}
