package com.telvarix.pay;

/**
 * Outcome of one payment: state 18 cancelled, 19 paid, 20 failed (errCode and msg say why),
 * 33 a pay code to show. tag carries whatever the caller attaches.
 */
public class PayResult {

    public static final int STATE_CANCEL = 18;
    public static final int STATE_SUCCESS = 19;
    public static final int STATE_FAIL = 20;

    /** errCode when the wallet app of the chosen channel is not on the device. */
    public static final int ERR_NOT_INSTALLED = 4;
    /** errCode when the channel is unknown or the order is missing. */
    public static final int ERR_PARAMS = 3;

    private int state;
    private int errCode;
    private String msg;
    private Object tag;

    public PayResult(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
