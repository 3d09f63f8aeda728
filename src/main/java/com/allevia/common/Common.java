/*
 * Holds process-wide state for the library. init stores the Application, builds an AppConfig from
 * the package's flags and package info, and starts ActivityMgr tracking activities. app() and
 * appConfig() return null until init has run, so helpers that read Common.app(), such as BarUI and
 * FileX, depend on that order. Exports is a slot the host fills with adapters, such as the Json
 * parser that JsonX uses.
 */
package com.allevia.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.allevia.common.adapter.JsonAdapter;
import com.allevia.common.mgrs.ActivityMgr;

/**
 * 库的入口：持有 Application、应用配置与外部注入的适配器
 * 必须在 Application.onCreate 中先调用 init
 */
public final class Common {

  /**
   * 外部注入的适配器，由宿主在 init 前后设置
   */
  public static final Exports exports = new Exports();

  private static Application sApp;
  private static AppConfig sAppConfig;

  private Common() {
  }

  /**
   * 初始化：记录 Application，从包信息读出应用配置，开始跟踪 Activity 栈
   */
  public static void init(Application app) {
    sApp = app;
    sAppConfig = AppConfig.of(app);
    ActivityMgr.getInst().init(app);
  }

  public static Application app() {
    return sApp;
  }

  public static AppConfig appConfig() {
    return sAppConfig;
  }

  public static class Exports {
    // Json 解析
    public JsonAdapter jsonParser;
  }

  /**
   * 应用配置，字段名与构建生成的 BuildConfig 一致
   */
  public static class AppConfig {
    public boolean DEBUG;
    public String  APPLICATION_ID;
    public int     VERSION_CODE;
    public String  VERSION_NAME;
    // 渠道，启动后由宿主写入
    public String  CHANNEL;

    // 开发模式：可调试的包
    public boolean isDev() {
      return DEBUG;
    }

    static AppConfig of(Application app) {
      AppConfig config = new AppConfig();
      config.APPLICATION_ID = app.getPackageName();
      // DEBUG is read from the installed package's debuggable flag at run time, so isDev follows
      // how the package was built.
      config.DEBUG = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
      try {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        config.VERSION_CODE = info.versionCode;
        config.VERSION_NAME = info.versionName;
      } catch (PackageManager.NameNotFoundException e) {
        // If the package is not found, VERSION_CODE stays 0 and VERSION_NAME stays null, and init
        // still completes.
        e.printStackTrace();
      }
      return config;
    }
  }
}
