/*
 * Declares one method, release, with no arguments and no result.
 */
package com.allevia.common.able;

/**
 * 具备释放功能
 */
public interface Releasable {

  void release();
}
