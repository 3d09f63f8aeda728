package com.telvarix.component.basic.route;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvarix.component.basic.util.ValueUtil;

import java.lang.reflect.Method;

/**
 * 页面路由，基于 ARouter
 * ARouter 平时靠读取 apk 的 dex（或 gradle 插件）找到生成的路由表，这里在 init 时直接登记：
 * arouter-compiler 为本模块（AROUTER_MODULE_NAME=app）生成的路由表，以及 arouter-api 自带的服务路由
 */
public class Router {

    private static final String   ROUTES_PACKAGE = "com.alibaba.android.arouter.routes.";
    private static final String[] ROUTE_TABLES   = {
            "ARouter$$Root$$arouterapi",
            "ARouter$$Providers$$arouterapi",
            "ARouter$$Root$$app",
            "ARouter$$Providers$$app",
            "ARouter$$Interceptors$$app",
    };

    private static boolean sInit;

    public static synchronized void init(Application application) {
        if (sInit) {
            return;
        }
        try {
            // 与 gradle 插件写入 LogisticsCenter.loadRouterMap 的代码相同：逐个 register(className)
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, ROUTES_PACKAGE + table);
            }
        } catch (Exception e) {
            throw new IllegalStateException("ARouter route tables", e);
        }
        ARouter.init(application);
        sInit = true;
    }

    /**
     * 构建跳转，调用方继续设置参数并 navigation()
     */
    public static Postcard openNav(String path) {
        return ARouter.getInstance().build(path);
    }

    /**
     * 构建 Fragment 路由，navigation() 返回 Fragment 实例
     */
    public static Postcard fragmentNav(String path) {
        return ARouter.getInstance().build(path);
    }

    public static void open(Context context, String path) {
        openNav(path).navigation(context);
    }

    public static void open(Context context, Uri uri) {
        ARouter.getInstance().build(uri).navigation(context);
    }

    /**
     * 路由 extras 按位存放开关，index 为位序号
     */
    public static boolean check(int flags, int index) {
        return ValueUtil.has(flags, ValueUtil.newDigital(index));
    }
}
