/*
 * Holds the signed-in UserInfo, restored from the key-value store under KEY_USER by init, and
 * copies its token into the API's Authorization header. logout replaces the user with an empty
 * UserInfo, saves it and updates the header through flush, and only then posts the logout event,
 * so listeners see the cleared state. getUser returns null until init has run, and flush needs a
 * user in place.
 */
package com.quamenia.app.business.manager;

import com.quamenia.app.business.common.beans.UserInfo;
import com.quamenia.app.business.event.UserEvent;
import com.quamenia.app.business.util.KvUtil;
import com.telvarix.component.basic.foundation.api.Api;

public class UserMgr {

    public static final String KEY_USER = "KEY_USER";

    private volatile static UserMgr sInst;
    private                 UserInfo mUserInfo;

    private UserMgr() {
    }

    public static UserMgr getInst() {
        if (sInst == null) {
            synchronized (UserMgr.class) {
                if (sInst == null) {
                    sInst = new UserMgr();
                }
            }
        }
        return sInst;
    }

    public static void init() {
        getInst().mUserInfo = backup();
        flush();
    }

    public static UserInfo getUser() {
        return getInst().mUserInfo;
    }

    public static void logout() {
        getInst().mUserInfo = new UserInfo();
        flush();
        UserEvent.postUserLogOutEvent();
    }

    private static UserInfo backup() {
        UserInfo user = KvUtil.getObj(KEY_USER, UserInfo.class);
        if (user == null) {
            user = new UserInfo();
        }
        return user;
    }

    public static void flush() {
        KvUtil.putObj(KEY_USER, getUser());
        Api.config().getHeaders().put("Authorization", getUser().getToken());
    }
}
