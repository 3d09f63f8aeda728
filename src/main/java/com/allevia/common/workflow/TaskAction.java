/*
 * A later step of a Task chain. Task.then casts the previous step's result to T before calling it.
 */
package com.allevia.common.workflow;

/**
 * 任务链的后续步骤：以上一步的结果为输入，产出新结果
 */
public interface TaskAction<T, R> {
  R call(T t);
}
