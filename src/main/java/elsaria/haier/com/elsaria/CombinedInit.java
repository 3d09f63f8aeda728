/*
 * Activates the InitManager tasks queued for one page moment, mostly by AppInit.init. The main
 * page activates MAIN and the login page activates LOGIN.
 */
package elsaria.haier.com.elsaria;

import android.app.Activity;

import com.telvarix.component.basic.util.InitManager;

/**
 * 融合类初始化：页面出现时运行挂在该时机上的初始化任务（AppInit 与渠道加入 InitManager 的任务）
 */
public class CombinedInit {

    /**
     * 主页
     */
    public static void initOnMainPage(Activity activity) {
        InitManager.active(InitManager.TimeOn.MAIN, activity);
    }

    /**
     * 登录页
     */
    public static void initOnLoginPage(Activity activity) {
        InitManager.active(InitManager.TimeOn.LOGIN, activity);
    }
}
