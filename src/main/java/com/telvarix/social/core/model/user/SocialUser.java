/*
 * The profile a platform's account type fills in after sign-in; callers read it from
 * LoginResult.socialUser.
 */
package com.telvarix.social.core.model.user;

/**
 * A platform account as the platform reports it after sign-in.
 */
public abstract class SocialUser {

    /**
     * Returned by getUserGender; 0 means the platform gave no gender.
     */
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public abstract String getUserId();

    public abstract String getUserNickName();

    public abstract String getUserHeadUrl();

    public abstract String getUserHeadUrlLarge();

    public abstract int getUserGender();

    public abstract String getUserProvince();

    public abstract String getUserCity();

    public abstract String getUnionId();

    public abstract String getOpenId();
}
