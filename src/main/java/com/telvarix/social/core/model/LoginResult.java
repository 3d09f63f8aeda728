package com.telvarix.social.core.model;

import com.telvarix.social.core.exception.SocialError;
import com.telvarix.social.core.model.user.SocialUser;

/**
 * One step of a login. state: 0 started, 2 signed in (socialUser set), 3 failed (error set),
 * 4 cancelled, 5 finished (always last). target is the login target (200 QQ, 201 WeChat,
 * 202 Weibo, or one a PlatformFactory adds).
 */
public class LoginResult {

    public static final int STATE_START = 0;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAIL = 3;
    public static final int STATE_CANCEL = 4;
    public static final int STATE_COMPLETE = 5;

    public int state;
    public int target;
    public SocialUser socialUser;
    public SocialError error;

    public LoginResult(int state, int target) {
        this.state = state;
        this.target = target;
    }
}
