/*
 * Formats millisecond timestamps with one SimpleDateFormat per pattern. Each instance is created
 * on first use with the default locale and kept in a HashMap until recycle clears it.
 */
package com.allevia.common.mgrs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 日期格式化，按格式缓存 SimpleDateFormat；时区为系统默认时区
 * SimpleDateFormat 非线程安全，一个实例只在一个线程（通常是主线程）使用
 */
public class DateFormatMgr implements IMgr {

  private final Map<String, SimpleDateFormat> mFormats = new HashMap<>();
  private boolean mRecycled;

  /**
   * @param pattern 格式，例如 "mm:ss"
   * @param millis  毫秒时间戳
   */
  public String format(String pattern, long millis) {
    // A pattern with no cached instance is added, so the map gains one entry per distinct pattern
    // ever passed in.
    SimpleDateFormat format = mFormats.get(pattern);
    if (format == null) {
      format = new SimpleDateFormat(pattern, Locale.getDefault());
      mFormats.put(pattern, format);
    }
    return format.format(new Date(millis));
  }

  @Override
  public void recycle() {
    if (mRecycled) {
      return;
    }
    mRecycled = true;
    mFormats.clear();
  }

  @Override
  public boolean isRecycled() {
    return mRecycled;
  }
}
