package com.quamenia.app.business.model.pay.bean;

/**
 * An order as the server made it: id, what is bought (name), its fee, the user's star-coin
 * balance, whether a delivery address is needed and the one given, and its pay state ("1" and
 * "2" paid).
 */
public class OrderDetailBean {

    private String      id;
    private String      name;
    private double      fee;
    private int         balance;
    private String      needAddress;
    private AddressBean address;
    private String      payState;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getFee() {
        return fee;
    }

    public int getBalance() {
        return balance;
    }

    public String getNeedAddress() {
        return needAddress;
    }

    public AddressBean getAddress() {
        return address;
    }

    public String getPayState() {
        return payState;
    }
}
