/*
 * Declares one callback, onDestroy, with no arguments and no result.
 */
package com.allevia.common.able;

/**
 * 具备销毁函数
 */
public interface Destroyable {

  void onDestroy();
}
