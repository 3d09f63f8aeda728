/*
 * Supplies the first value of a Task chain. Task.call wraps it in an action that ignores its
 * input.
 */
package com.allevia.common.workflow;

/**
 * 任务链的第一步：无输入，产出一个结果
 */
public interface CallAction<R> {
  R call();
}
