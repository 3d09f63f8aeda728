package com.quamenia.app.business.model.pay.bean;

/**
 * desc   : 微信 native 支付
 */
public class WxNativePayBean {

    /**
     * The snake_case name stays as written. PayOptions carries the same link as codeUrl.
     */
    public String code_url;
}
