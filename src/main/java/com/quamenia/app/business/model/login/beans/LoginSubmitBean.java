package com.quamenia.app.business.model.login.beans;

/**
 * What binding a third-party account to a mobile number sends: the account (openId, avatarUrl,
 * nickname, type), the mobile number and its verify code, and where the user registers from
 * (3, as for the verify-code login).
 */
public class LoginSubmitBean {

    private String openId;
    private String avatarUrl;
    private String nickname;
    private int    type;
    private String mobile;
    private String codeId;
    private String code;
    private int    source = 3;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSource() {
        return source;
    }
}
