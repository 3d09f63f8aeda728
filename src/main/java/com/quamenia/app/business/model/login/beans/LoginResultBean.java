package com.quamenia.app.business.model.login.beans;

/**
 * The account a login returns: user id, token, mobile and member flag (seedTag).
 */
public class LoginResultBean {

    private int    id;
    private String token;
    private String mobile;
    private String seedTag;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSeedTag() {
        return seedTag;
    }
}
