/*
 * Copies an input stream in 8 KB chunks, either to a file or into a UTF-8 string. Failure is
 * reported as false or an empty string instead of being thrown. Both methods close the given input
 * stream when done, on success or failure.
 */
package com.allevia.common.x;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流工具，读完后关闭传入的流
 */
public final class StreamX {

  private StreamX() {
  }

  /**
   * 把流写入文件（覆盖），成功返回 true
   */
  public static boolean saveStreamToFile(File file, InputStream is) {
    OutputStream os = null;
    try {
      os = new FileOutputStream(file);
      copy(is, os);
      os.flush();
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    } finally {
      // Also runs when the file cannot be opened; os is then null and skipped.
      RecycleX.recycle(is, os);
    }
  }

  /**
   * 把流按 UTF-8 读成字符串，失败返回空串
   */
  public static String saveStreamToString(InputStream is) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    try {
      copy(is, os);
      return new String(os.toByteArray(), "UTF-8");
    } catch (IOException e) {
      e.printStackTrace();
      return "";
    } finally {
      RecycleX.recycle(is);
    }
  }

  private static void copy(InputStream is, OutputStream os) throws IOException {
    byte[] buffer = new byte[8 * 1024];
    int len;
    while ((len = is.read(buffer)) != -1) {
      os.write(buffer, 0, len);
    }
  }
}
