/*
 * Each Task holds its action, a thread choice and a link to the previous step, so a chain is a
 * list linked backwards. execute is called on the last step, and run recurses back to the first.
 * Each step then posts its action to the main thread or the background pool and passes its result
 * to the next step's dispatch.
 */
package com.allevia.common.workflow;

import com.allevia.common.pool.ExecutorsPool;

/**
 * 任务链：每一步指定运行线程，按顺序执行，上一步的结果交给下一步
 * 线程：0 主线程，1 后台线程
 * 例：Task.call(1, load).then(0, show).execute()
 */
public class Task<R> {

  private final Task<?>          mPrev;
  private final int              mThread;
  private final TaskAction<Object, R> mAction;

  private Task(Task<?> prev, int thread, TaskAction<Object, R> action) {
    mPrev = prev;
    mThread = thread;
    mAction = action;
  }

  public static <R> Task<R> call(int thread, CallAction<R> action) {
    return new Task<>(null, thread, input -> action.call());
  }

  @SuppressWarnings("unchecked")
  public <N> Task<N> then(int thread, TaskAction<R, N> action) {
    return new Task<>(this, thread, input -> action.call((R) input));
  }

  /**
   * 从第一步开始执行整条链
   */
  public void execute() {
    run(null);
  }

  private void run(Next next) {
    if (mPrev == null) {
      dispatch(null, next);
    } else {
      mPrev.run(result -> dispatch(result, next));
    }
  }

  private void dispatch(Object input, Next next) {
    Runnable runnable = () -> {
      R result = mAction.call(input);
      if (next != null) {
        next.accept(result);
      }
    };
    // Only 0 selects the main thread. Any other value runs on the background pool.
    if (mThread == 0) {
      ExecutorsPool.ui(runnable);
    } else {
      ExecutorsPool.bg(runnable);
    }
  }

  private interface Next {
    void accept(Object result);
  }
}
