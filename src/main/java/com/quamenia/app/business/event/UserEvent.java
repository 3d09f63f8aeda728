/*
 * Builds a UserEvent whose inherited msg field carries one of three string codes and hands it to
 * the inherited post method; each helper creates a fresh instance, so listeners can tell login,
 * logout and invalid-token events apart only by msg.
 */
package com.quamenia.app.business.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

public class UserEvent extends BusEvent {

    // 登陆事件
    public static final String USER_LOGIN = "USER_LOGIN";
    // 登出事件
    public static final String USER_LOGOUT = "USER_LOGOUT";
    // TOKEN 无效
    public static final String TOKEN_INVALID = "TOKEN_INVALID";



    public static void postTokenInvalidEvent(){
        UserEvent userEvent = new UserEvent();
        userEvent.msg = TOKEN_INVALID;
        post(userEvent);
    }

    public static void postUserLoginEvent(){
        UserEvent userEvent = new UserEvent();
        userEvent.msg = USER_LOGIN;
        post(userEvent);
    }

    public static void postUserLogOutEvent(){
        UserEvent userEvent = new UserEvent();
        userEvent.msg = USER_LOGOUT;
        post(userEvent);
    }


}
