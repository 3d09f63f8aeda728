/*
 * Initializes ARouter once and wraps building and opening routes. init scans the class path under
 * the generated routes package for Root, Providers and Interceptors tables. It registers each one
 * through LogisticsCenter's private register method by reflection, and only then calls
 * ARouter.init. The other methods build Postcards from a path or a Uri.
 */
package com.telvarix.component.basic.route;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvarix.component.basic.util.ValueUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 页面路由，基于 ARouter
 * ARouter 平时靠读取 apk 的 dex（或 gradle 插件）找到 arouter-compiler 生成的路由表；
 * 这里在 init 时先从类路径找到这些路由表并登记（包括 arouter-api 自带的服务路由），再初始化 ARouter
 */
public class Router {

    private static final String   ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";
    private static final String[] TABLE_PREFIXES = {
            "ARouter$$Root$$", "ARouter$$Providers$$", "ARouter$$Interceptors$$"
    };

    /**
     * Guarded by the synchronized init and set only after ARouter.init returns, so a failed init
     * can be tried again.
     */
    private static boolean sInit;

    public static synchronized void init(Application application) {
        if (sInit) {
            return;
        }
        try {
            // 与 gradle 插件写入 LogisticsCenter.loadRouterMap 的代码相同：逐个 register(className)
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : routeTables()) {
                // Each table is registered by its fully qualified name; for example, table
                // ARouter$$Root$$app becomes ROUTES_PACKAGE + ".ARouter$$Root$$app".
                register.invoke(null, ROUTES_PACKAGE + "." + table);
            }
        } catch (Exception e) {
            throw new IllegalStateException("ARouter route tables", e);
        }
        ARouter.init(application);
        sInit = true;
    }

    /**
     * 类路径（目录或 jar）中 arouter 路由包下生成的路由表：各模块的 Root、Providers、Interceptors
     * （设备上类在 dex 中，这里找不到，由 ARouter.init 自己读取 dex）
     */
    private static List<String> routeTables() throws Exception {
        List<String> tables = new ArrayList<>();
        String dir = ROUTES_PACKAGE.replace('.', '/');
        // getResources returns one URL for each class-path entry that contains the package, so
        // tables spread across several directories or jars are all collected.
        Enumeration<URL> urls = Router.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            List<String> names = new ArrayList<>();
            if ("file".equals(url.getProtocol())) {
                // Directory entries are listed directly; list() returns null on an I/O failure,
                // and that is treated as an empty directory.
                String[] files = new File(url.toURI()).list();
                if (files != null) {
                    names.addAll(Arrays.asList(files));
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String name = entries.nextElement().getName();
                    // Jar entries carry full paths, so the package prefix is stripped:
                    // ".../routes/ARouter$$Providers$$app.class" becomes
                    // "ARouter$$Providers$$app.class".
                    if (name.startsWith(dir + "/")) {
                        names.add(name.substring(dir.length() + 1));
                    }
                }
            }
            for (String name : names) {
                if (!name.endsWith(".class")) {
                    continue;
                }
                String table = name.substring(0, name.length() - ".class".length());
                for (String prefix : TABLE_PREFIXES) {
                    // The contains check drops a table seen in more than one class-path entry, so
                    // each table is registered once.
                    if (table.startsWith(prefix) && !tables.contains(table)) {
                        tables.add(table);
                    }
                }
            }
        }
        return tables;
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
        // The route is taken from the Uri itself rather than from a path string.
        ARouter.getInstance().build(uri).navigation(context);
    }

    /**
     * 路由 extras 按位存放开关，index 为位序号
     */
    public static boolean check(int flags, int index) {
        return ValueUtil.has(flags, ValueUtil.newDigital(index));
    }
}
