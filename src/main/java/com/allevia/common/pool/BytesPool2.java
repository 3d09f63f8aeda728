/*
 * Reuses byte arrays of one fixed length. getBytes takes a pooled array or allocates a new one,
 * and recycleBytes keeps a returned array only while fewer than maxCount are held. Both methods
 * are synchronized on the pool instance.
 */
package com.allevia.common.pool;

import java.util.ArrayDeque;

/**
 * 字节数组池：复用固定大小的缓冲区，最多缓存 maxCount 个
 */
public class BytesPool2 {

  private final int              mBytesSize;
  private final int              mMaxCount;
  private final ArrayDeque<byte[]> mPool = new ArrayDeque<>();

  /**
   * @param bytesSize 每个缓冲区的长度
   * @param maxCount  最多缓存的个数
   */
  public BytesPool2(int bytesSize, int maxCount) {
    mBytesSize = bytesSize;
    mMaxCount = maxCount;
  }

  /**
   * 取一个缓冲区，池空时新建
   */
  public synchronized byte[] getBytes() {
    // A reused array keeps whatever its last user wrote. Only newly allocated arrays start
    // zero-filled.
    byte[] bytes = mPool.poll();
    return bytes != null ? bytes : new byte[mBytesSize];
  }

  /**
   * 归还缓冲区；长度不符或池已满时丢弃
   */
  public synchronized void recycleBytes(byte[] bytes) {
    if (bytes == null || bytes.length != mBytesSize || mPool.size() >= mMaxCount) {
      return;
    }
    mPool.offer(bytes);
  }
}
