/*
 * Posts user events on the BusEvent bus. Each static helper creates a new UserEvent, sets msg to
 * one of the constants and posts it.
 */
package elsaria.haier.com.elsaria.common.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

public class UserEvent extends BusEvent {

  /**
   * Subscribers tell the events apart only by comparing msg with these constants.
   */
  public static final String TOKEN_INVALID = "TOKEN_INVALID";
  public static final String USER_LOGIN    = "USER_LOGIN";
  public static final String USER_LOGOUT   = "USER_LOGOUT";

  public static void postTokenInvalidEvent(){
    UserEvent userEvent = new UserEvent();
    userEvent.msg = TOKEN_INVALID;
    BusEvent.post(userEvent);
  }

  public static void postUserLoginEvent(){
    UserEvent userEvent = new UserEvent();
    userEvent.msg = USER_LOGIN;
    BusEvent.post(userEvent);
  }

  public static void postUserLogOutEvent(){
    UserEvent userEvent = new UserEvent();
    userEvent.msg = USER_LOGOUT;
    BusEvent.post(userEvent);
  }
}
