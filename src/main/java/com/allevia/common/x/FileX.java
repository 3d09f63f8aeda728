/*
 * File helpers built on java.io.File: existence checks, directory creation, recursive delete,
 * copying through a fixed buffer, suffix extraction, and the free space on external storage,
 * formatted through the Application context. The copy and delete helpers report failure by
 * returning false.
 */
package com.allevia.common.x;

import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.allevia.common.Common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public final class FileX {

  private FileX() {
  }

  public static boolean isNotExist(String path) {
    // A null or empty path counts as not existing, without touching the file system.
    return EmptyX.isEmpty(path) || !new File(path).exists();
  }

  public static boolean isNotExist(File file) {
    return file == null || !file.exists();
  }

  /**
   * 创建目录（含父目录），已存在时直接返回 true
   */
  public static boolean newDir(String path) {
    File dir = new File(path);
    // mkdirs returns false when it fails, including when a plain file already occupies the path.
    return dir.isDirectory() || dir.mkdirs();
  }

  /**
   * 删除文件；目录连同其内容一起删除
   */
  public static boolean delete(File file) {
    if (file == null || !file.exists()) {
      return false;
    }
    if (file.isDirectory()) {
      File[] children = file.listFiles();
      if (children != null) {
        for (File child : children) {
          // Children are deleted first because File.delete fails on a non-empty directory. A child
          // that cannot be deleted leaves its parent in place, and the result is false.
          delete(child);
        }
      }
    }
    return file.delete();
  }

  /**
   * 复制文件，目标的父目录不存在时创建
   *
   * @param overwrite 目标已存在时是否覆盖，不覆盖则返回 false
   */
  public static boolean copyTo(File src, File dest, boolean overwrite) {
    if (isNotExist(src)) {
      return false;
    }
    if (dest.exists() && !overwrite) {
      return false;
    }
    File parent = dest.getParentFile();
    if (parent != null && !parent.exists()) {
      // The mkdirs result is not checked. If it fails, opening the output stream throws and the
      // method returns false.
      parent.mkdirs();
    }
    InputStream in = null;
    OutputStream out = null;
    try {
      in = new FileInputStream(src);
      out = new FileOutputStream(dest);
      byte[] buffer = new byte[8 * 1024];
      int len;
      while ((len = in.read(buffer)) != -1) {
        out.write(buffer, 0, len);
      }
      out.flush();
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    } finally {
      // Both stream variables are passed here whether or not the copy succeeded. Either may still
      // be null if opening failed.
      RecycleX.recycle(in, out);
    }
  }

  /**
   * 后缀名（含点），例如 "/a/b.mp3" 得到 ".mp3"；没有后缀时返回 defValue
   */
  public static String getSuffix(String path, String defValue) {
    if (EmptyX.isEmpty(path)) {
      return defValue;
    }
    int dot = path.lastIndexOf('.');
    int slash = path.lastIndexOf('/');
    // Rejects a dot inside a directory name and a trailing dot. "/a.b/c" and "/a/b." both give
    // defValue, while "/a/.hidden" gives ".hidden".
    if (dot < 0 || dot < slash || dot == path.length() - 1) {
      return defValue;
    }
    return path.substring(dot);
  }

  /**
   * 外部存储的可用空间，格式化为可读文本，例如 "1.20 GB"
   */
  public static String getSDAvailableSize() {
    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
    // Available block count times block size gives the free bytes.
    long bytes = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    return Formatter.formatFileSize(Common.app(), bytes);
  }
}
