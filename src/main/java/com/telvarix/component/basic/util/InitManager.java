/*
 * Runs registered startup tasks at chosen moments of the app's life. addTask appends to one static
 * list, and each active call walks that list in insertion order, running every task whose timeOn
 * mask shares a bit with the given moment, either inline or on a cached thread pool. init should
 * be called first, because tasks receive the stored Application. Unless a task allows repeats, its
 * init body runs at most once.
 */
package com.telvarix.component.basic.util;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 初始化管理器，通过 TimeOn 控制初始化的时机
 */
public class InitManager {

    /**
     * A task may OR several flags to run at each of them; for example SPLASH | MAIN = 4 | 16 = 20
     * matches active(MAIN) because 20 & 16 = 16, but not active(LOGIN) because 20 & 8 = 0.
     */
    public static class TimeOn {
        /*-- 时机，可配合，(与运算) --*/
        public static final int APPLICATION = 1 << 1;
        public static final int SPLASH      = 1 << 2;
        public static final int LOGIN       = 1 << 3;
        public static final int MAIN        = 1 << 4;
    }

    public static class InitState {
        public static final int NONE    = 0;
        public static final int STARTED = 1 << 0;
        public static final int ENDED   = 17;
    }

    private static List<InitTask> sTaskList = new ArrayList<>();
    private static ExecutorService sExecutorService = Executors.newCachedThreadPool();
    private static Application sApplication;

    public static void init(Application application) {
        InitManager.sApplication = application;
    }

    public static void addTask(InitTask task) {
        sTaskList.add(task);
    }

    public static void active(int timeOn) {
        active(timeOn, null);
    }

    public static void active(int timeOn, Activity activity) {
        for (InitTask task : sTaskList) {
            if (ValueUtil.has(task.timeOn, timeOn)) {
                // The reference is replaced on every matching activation, and when no activity is
                // passed it wraps null, so init receives null.
                task.actRef = new WeakReference<>(activity);
                if (task.async) {
                    sExecutorService.submit(task);
                } else {
                    // Synchronous tasks run on the caller's thread, one after another in list
                    // order, before active returns.
                    task.run();
                }
            }
        }
    }

    public static abstract class InitTask implements Runnable {

        private int     initState;
        private boolean allowMulti;
        private boolean async;
        private int     timeOn;
        private WeakReference<Activity> actRef;

        public InitTask(int timeOn) {
            this(false, timeOn);
        }

        public InitTask(boolean async, int timeOn) {
            this(async, timeOn, false);
        }

        public InitTask(boolean async, int timeOn, boolean allowMulti) {
            this.async = async;
            this.timeOn = timeOn;
            this.allowMulti = allowMulti;
        }

        @Override
        public void run() {
            boolean proceed;
            synchronized (this) {
                // When allowMulti is false, only the first caller that sees NONE goes on; later
                // calls see STARTED or ENDED and return without running init.
                proceed = allowMulti || initState == InitState.NONE;
                if (proceed) {
                    initState = InitState.STARTED;
                }
            }
            if (proceed) {
                init(InitManager.sApplication, actRef == null ? null : actRef.get());
                initState = InitState.ENDED;
            }
        }

        public abstract void init(Application application, @Nullable Activity activity);

    }

}
