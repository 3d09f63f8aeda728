package com.telvarix.social.core.model;

import com.telvarix.social.core.exception.SocialError;

/**
 * One step of a share. state: 0 started, 2 shared, 3 failed (error set), 4 cancelled.
 * target is the share target (300 QQ friend, 301 QQ zone, 302 WeChat friend, 303 WeChat moments,
 * 305 Weibo, 309 copy link).
 */
public class ShareResult {

    public static final int STATE_START = 0;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAIL = 3;
    public static final int STATE_CANCEL = 4;

    public int state;
    public int target;
    public SocialError error;

    public ShareResult(int state, int target) {
        this.state = state;
        this.target = target;
    }
}
