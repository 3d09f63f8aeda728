/*
 * Holds the order fields that are handed to a wallet, as a plain bean with a getter and setter for
 * each field. Every field starts as null and nothing here checks it; PayManager.pay checks only
 * that the object itself is not null.
 */
package com.telvarix.pay;

/**
 * The signed order a wallet needs: the WeChat fields (appId ... sign) or the Alipay order string.
 */
public class PayObj {

    /**
     * The fields from appId to sign are the WeChat order; aliOrderStr alone is the Alipay order.
     */
    private String appId;
    private String packageName;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;
    /**
     * Used for the Alipay channel only.
     */
    private String aliOrderStr;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAliOrderStr() {
        return aliOrderStr;
    }

    public void setAliOrderStr(String aliOrderStr) {
        this.aliOrderStr = aliOrderStr;
    }
}
