/*
 * Request failure type that carries an integer code next to the message. Because it extends
 * IOException, OkHttp interceptors can throw it and it passes through the call as an I/O error.
 * UNKNOWN is used whenever only a message or a cause is given.
 */
package com.telvarix.component.basic.foundation.api.exception;

import java.io.IOException;

/**
 * 请求错误，code 为错误码（服务端状态码或本地错误码），msg 为提示信息
 */
public class ApiException extends IOException {

    // 未知错误
    public static final int UNKNOWN = -1;
    // 网络不可用
    public static final int NO_NETWORK = -2;

    public final int    code;
    public final String msg;

    public ApiException(int code) {
        this(code, null);
    }

    public ApiException(String msg) {
        this(UNKNOWN, msg);
    }

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    /**
     * Wraps any other throwable: code falls back to UNKNOWN and msg copies the cause's message,
     * which may be null.
     */
    public ApiException(Throwable cause) {
        super(cause.getMessage(), cause);
        this.code = UNKNOWN;
        this.msg = cause.getMessage();
    }
}
