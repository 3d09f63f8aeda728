package com.quamenia.app.business.pay;

/**
 * One place of the address picker (province, city or district): its code, which also asks for
 * the places under it, and its short name.
 */
public class AddressPickItemBean {

    private String id;
    private String shortName;

    public String getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }
}
