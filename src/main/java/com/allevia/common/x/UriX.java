/*
 * Turns a File into a Uri: a content Uri through FileProvider from Android 7.0 on, a file Uri
 * before that.
 */
package com.allevia.common.x;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Uri 工具
 */
public final class UriX {

  private UriX() {
  }

  /**
   * 文件的 Uri：7.0 起经 FileProvider（authority 为 包名.fileprovider），之前为 file://
   */
  public static Uri fromFile(Context context, File file) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // The authority must match a FileProvider the app declares, and the file must lie within
      // that provider's configured paths.
      return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
    return Uri.fromFile(file);
  }
}
