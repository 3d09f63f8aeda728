/*
 * Alternative response envelope whose data is a list. Success is read from state_code (400200),
 * while the token-invalid check still reads result_num (302).
 */
package com.quamenia.app.business.api.dtos.compat;

import java.util.List;

public class CompatBaseDTO<D> {

    public static final int SUCCESS         = 1;
    public static final int FAIL            = 0;
    public static final int PHONE_REGISTED  = 401302;
    //第三方接口 进入注册绑定
    public static final int THIRD_NEED_REGIS  = 400102;
    public String           result_code;
    public int              result_num;
    public int state_code;
    public String           result_msg;
    public String           state_msg;
    /**
     * ApiTransformers.composeCompatBaseDTO emits only the first element of this list.
     */
    public List<D>          data;
    public int count;
    public Object           page;
    public String href;
    
    public boolean isSuccess() {
        return state_code == 400200;
    }

    public boolean isTokenInvalid() {
        return result_num == 302;
    }

}
