/*
 * Holds the fields of a platform's sign-in token: openid, unionid, token and expiry. They are set
 * through plain setters. Each subclass names its login target through getLoginTarget.
 */
package com.telvarix.social.core.model.token;

/**
 * A platform's sign-in token; subclasses say which login target it belongs to.
 */
public abstract class AccessToken {

    private String openid;
    private String unionid;
    private String access_token;
    private long expires_in;

    /**
     * Returns one of the login target codes listed in LoginResult.
     */
    public abstract int getLoginTarget();

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }
}
