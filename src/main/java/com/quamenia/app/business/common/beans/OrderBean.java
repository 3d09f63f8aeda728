package com.quamenia.app.business.common.beans;

/**
 * One line of the star-coin record: what it was (name), when it was paid, the money and the star
 * coins, and whether the coins went out (spent) or came in (bought).
 */
public class OrderBean {

    private String  name;
    private String  paytime;
    private String  payTimeStr;
    private float   payFee;
    private int     payStar;
    private boolean out;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getPayTimeStr() {
        return payTimeStr;
    }

    public void setPayTimeStr(String payTimeStr) {
        this.payTimeStr = payTimeStr;
    }

    public float getPayFee() {
        return payFee;
    }

    public void setPayFee(float payFee) {
        this.payFee = payFee;
    }

    public int getPayStar() {
        return payStar;
    }

    public void setPayStar(int payStar) {
        this.payStar = payStar;
    }

    public boolean isOut() {
        return out;
    }
}
