/*
 * Immutable failure detail passed to onFailure: a numeric code and message taken from the payment
 * result.
 */
package com.allevia.pay.common;

public class PayError {

    private final int code;
    private final String msg;

    public PayError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
