/*
 * Describes one login option, with its target and business type codes and the icon, title, color
 * and button background used to show it; instances come only from the class's own static factory
 * because the constructor is private.
 */
package elsaria.haier.com.elsaria.common.beans;

import elsaria.haier.com.elsaria.R;

public class LoginMethod {

    private LoginMethod() {
    }

    public int targetType;
    public int bizLoginType;
    public int iconRes;
    public String title;
    public int colorRes;
    public int btnBgRes;

    /**
     * Fills every field with fixed codes and resources, and returns a new instance on each call.
     */
    public static LoginMethod ofHuawei() {
        LoginMethod loginMethod = new LoginMethod();
        loginMethod.targetType = 203;
        loginMethod.bizLoginType = 4;
        loginMethod.iconRes = R.drawable.icon_huawei;
        loginMethod.title = "华为登录";
        loginMethod.colorRes = R.color.colorHuawei;
        loginMethod.btnBgRes = R.drawable.shape_rect_ff736c_round1000_full;
        return loginMethod;
    }

}
