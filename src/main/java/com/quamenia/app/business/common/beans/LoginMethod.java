/*
 * Describes one login option for display: target and login-type codes plus icon, title, color and
 * button-background resources.
 */
package com.quamenia.app.business.common.beans;

import com.quamenia.app.business.R;

public class LoginMethod {

  public int    targetType;
  public int    bizLoginType;
  public int    iconRes;
  public String title;
  public int    colorRes;
  public int    btnBgRes;


  /**
   * The constructor is private, so instances come only from the static factory below, which fills
   * every field.
   */
  private LoginMethod() {
  }

  public static LoginMethod ofHuawei() {
    LoginMethod loginMethod = new LoginMethod();
    loginMethod.targetType = 403;
    loginMethod.bizLoginType = 4;
    loginMethod.iconRes = R.drawable.icon_huawei;
    loginMethod.title = "华为登录";
    loginMethod.colorRes = R.color.colorHuawei;
    loginMethod.btnBgRes = R.drawable.shape_rect_ff736c_round1000_full;
    return loginMethod;
  }
}
