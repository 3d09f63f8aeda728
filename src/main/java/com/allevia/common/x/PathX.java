/*
 * Builds app directories under the external storage root, the app cache or a caller's parent.
 * Every path made through custom is passed to FileX.newDir before it is returned.
 */
package com.allevia.common.x;

import android.app.Application;
import android.os.Environment;

import com.allevia.common.Common;

import java.io.File;

/**
 * 应用的目录，取到时即已创建
 */
public final class PathX {

  private PathX() {
  }

  /**
   * 外部存储下以包名命名的目录
   */
  public static File sdcardRoot() {
    return custom(Environment.getExternalStorageDirectory(), Common.app().getPackageName());
  }

  /**
   * 应用的缓存目录，外部存储不可用时用内部的
   */
  public static File cacheRoot() {
    Application app = Common.app();
    File dir = app.getExternalCacheDir();
    // Returned as the system gives it, without going through FileX.newDir.
    return dir != null ? dir : app.getCacheDir();
  }

  /**
   * parent 下的临时文件目录
   */
  public static File temp(File parent) {
    return custom(parent, "temp");
  }

  /**
   * parent 下的下载目录
   */
  public static File download(File parent) {
    return custom(parent, "download");
  }

  /**
   * parent 下的子目录，child 可含多级，例如 "aiui/wakes"
   */
  public static File custom(File parent, String child) {
    File dir = new File(parent, child);
    FileX.newDir(dir.getAbsolutePath());
    return dir;
  }
}
