/*
 * Gives one process-wide set of executors: a cached pool for background work, a single-thread
 * executor for ordered work, and a Handler on the main looper. The static bg and ui helpers go
 * through the lazily created singleton. Task uses these helpers to move each step onto its chosen
 * thread.
 */
package com.allevia.common.pool;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池：后台任务池、单线程顺序池、主线程
 */
public class ExecutorsPool {

  private static volatile ExecutorsPool sInst;

  /**
   * The cached pool creates threads on demand and reuses idle ones, so many bg calls at the same
   * moment can start many threads.
   */
  private final ExecutorService mBg     = Executors.newCachedThreadPool(new NamedThreadFactory("bg"));
  private final ExecutorService mSingle = Executors.newSingleThreadExecutor(new NamedThreadFactory("single"));
  private final Handler         mUi     = new Handler(Looper.getMainLooper());

  private ExecutorsPool() {
  }

  public static ExecutorsPool getInst() {
    if (sInst == null) {
      synchronized (ExecutorsPool.class) {
        if (sInst == null) {
          sInst = new ExecutorsPool();
        }
      }
    }
    return sInst;
  }

  /**
   * 单线程池，提交的任务按顺序逐个执行
   */
  public ExecutorService single() {
    return mSingle;
  }

  /**
   * 在后台线程执行
   */
  public static void bg(Runnable runnable) {
    getInst().mBg.execute(runnable);
  }

  /**
   * 在主线程执行
   */
  public static void ui(Runnable runnable) {
    getInst().mUi.post(runnable);
  }

  /**
   * 延迟 delayMillis 毫秒后在主线程执行
   */
  public static void ui(Runnable runnable, long delayMillis) {
    getInst().mUi.postDelayed(runnable, delayMillis);
  }

  private static class NamedThreadFactory implements ThreadFactory {
    private final String        mName;
    private final AtomicInteger mCount = new AtomicInteger();

    NamedThreadFactory(String name) {
      mName = name;
    }

    @Override
    public Thread newThread(Runnable r) {
      // Thread numbers count up from 1 within each factory. For example, the first background
      // thread is named "ExecutorsPool-bg-1".
      return new Thread(r, "ExecutorsPool-" + mName + "-" + mCount.incrementAndGet());
    }
  }
}
