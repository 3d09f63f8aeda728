/*
 * Application base that initialises the shared common library, installs the JSON adapter into its
 * exports, and then sets up the router.
 */
package com.telvarix.component.basic.app;

import android.app.Application;

import com.allevia.common.Common;
import com.telvarix.component.basic.foundation.JsonAdapterImpl;
import com.telvarix.component.basic.route.Router;

/**
 * 应用基类：初始化公共库（Application、应用配置、Activity 栈、Json 解析）与路由
 */
public class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Common.init(this);
        Common.exports.jsonParser = new JsonAdapterImpl();
        Router.init(this);
    }
}
