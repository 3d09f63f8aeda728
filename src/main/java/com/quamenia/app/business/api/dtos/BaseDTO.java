/*
 * Generic response envelope whose success and token-invalid checks read only result_num, against
 * 200 and 302.
 */
package com.quamenia.app.business.api.dtos;

public class BaseDTO<D> {


    public static final int SUCCESS = 1;
    public static final int FAIL    = 0;

    public String           result_code;
    public int              result_num;
    public String           result_msg;
    public D                data;

    public boolean isSuccess() {
        return result_num == 200;
    }

    public boolean isTokenInvalid() {
        return result_num == 302;
    }

}
