package com.allevia.common.able;

/**
 * 具备回收资源功能
 */
public interface Recyclable {

  // 回收资源，如果已经回收过，则不会回收第二次
  void recycle();

  // 是否已经回收了
  boolean isRecycled();
}
