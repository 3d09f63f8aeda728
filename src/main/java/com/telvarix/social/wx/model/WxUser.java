/*
 * Holds the four account fields given once to the constructor and serves them through the
 * SocialUser getters; the one openid answers getOpenid, getUserId and getOpenId, and the one
 * headimgurl answers both head-url getters.
 */
package com.telvarix.social.wx.model;

import com.telvarix.social.core.model.user.SocialUser;

/**
 * A WeChat account. WeChat names its user id "openid"; getOpenid gives it.
 */
public class WxUser extends SocialUser {

    private String openid;
    private String nickname;
    private String headimgurl;
    private String unionid;

    public WxUser(String openid, String nickname, String headimgurl, String unionid) {
        this.openid = openid;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
        this.unionid = unionid;
    }

    public String getOpenid() {
        return openid;
    }

    @Override
    public String getUserId() {
        return openid;
    }

    @Override
    public String getUserNickName() {
        return nickname;
    }

    @Override
    public String getUserHeadUrl() {
        return headimgurl;
    }

    @Override
    public String getUserHeadUrlLarge() {
        return headimgurl;
    }

    /**
     * Gender, province and city are never passed to the constructor, so these getters return fixed
     * values: GENDER_UNKNOWN and null.
     */
    @Override
    public int getUserGender() {
        return GENDER_UNKNOWN;
    }

    @Override
    public String getUserProvince() {
        return null;
    }

    @Override
    public String getUserCity() {
        return null;
    }

    @Override
    public String getUnionId() {
        return unionid;
    }

    @Override
    public String getOpenId() {
        return openid;
    }
}
