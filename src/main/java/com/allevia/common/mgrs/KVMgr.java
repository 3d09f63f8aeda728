/*
 * Provides a process-wide in-memory key-value store through the static memory() accessor, backed
 * by a lazily created singleton. MemoryKV stores boxed values in a ConcurrentHashMap. The typed
 * putters box the primitive, and the typed getters return the stored value only when it is an
 * instance of the requested wrapper class. recycle empties the map the first time it is called.
 */
package com.allevia.common.mgrs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 键值存储管理
 * memory()：进程内的键值，进程结束即丢失，用于页面与服务之间共享运行时状态
 */
public class KVMgr implements IMgr {

  private static volatile KVMgr sInst;

  private final MemoryKV mMemory = new MemoryKV();
  private boolean mRecycled;

  private KVMgr() {
  }

  private static KVMgr getInst() {
    if (sInst == null) {
      synchronized (KVMgr.class) {
        if (sInst == null) {
          sInst = new KVMgr();
        }
      }
    }
    return sInst;
  }

  public static MemoryKV memory() {
    return getInst().mMemory;
  }

  @Override
  public void recycle() {
    if (mRecycled) {
      return;
    }
    mRecycled = true;
    mMemory.mMap.clear();
  }

  @Override
  public boolean isRecycled() {
    return mRecycled;
  }

  /**
   * 内存键值：取值时类型不符或不存在则返回默认值；存入 null 即删除该键
   */
  public static class MemoryKV {

    /**
     * ConcurrentHashMap rejects null values, which is why put turns a null value into a removal.
     */
    private final Map<String, Object> mMap = new ConcurrentHashMap<>();

    private void put(String key, Object value) {
      if (value == null) {
        mMap.remove(key);
      } else {
        mMap.put(key, value);
      }
    }

    private <T> T get(String key, Class<T> cls, T defValue) {
      Object value = mMap.get(key);
      // isInstance is false for null, so a missing key yields defValue. A type mismatch does too:
      // after putLong("n", 5L), getInt("n", 0) returns 0 because the stored value is a Long, not
      // an Integer.
      return cls.isInstance(value) ? cls.cast(value) : defValue;
    }

    public void putInt(String key, int value) {
      put(key, value);
    }

    public int getInt(String key) {
      return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
      // The Integer result is unboxed. It cannot be null, because a missing or mismatched value
      // falls back to the boxed defValue.
      return get(key, Integer.class, defValue);
    }

    public void putLong(String key, long value) {
      put(key, value);
    }

    public long getLong(String key, long defValue) {
      return get(key, Long.class, defValue);
    }

    public void putBool(String key, boolean value) {
      put(key, value);
    }

    public boolean getBool(String key) {
      return getBool(key, false);
    }

    public boolean getBool(String key, boolean defValue) {
      return get(key, Boolean.class, defValue);
    }

    public void putObj(String key, Object value) {
      put(key, value);
    }

    public <T> T getObj(String key, Class<T> cls) {
      // Returns null when the key is missing or the value has another type. cls may be any
      // supertype of the stored value's class.
      return get(key, cls, null);
    }
  }
}
