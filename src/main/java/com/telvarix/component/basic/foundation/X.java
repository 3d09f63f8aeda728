/*
 * Static helpers over the default EventBus, a view's delegate, and finishing an Activity.
 */
package com.telvarix.component.basic.foundation;

import android.app.Activity;

import com.telvarix.component.basic.app.view.IView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 组件的常用操作：事件注册、页面内延时任务、关闭页面
 */
public class X {

    /**
     * 注册 EventBus；对象没有 @Subscribe 方法时不注册
     */
    public static void registerEvent(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        // Skipping subscribers that are already registered makes repeat calls harmless, since
        // EventBus throws when the same subscriber registers twice.
        if (subscriber == null || bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (EventBusException ignore) {
            // 没有订阅方法
        }
    }

    public static void unRegisterEvent(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        // The check lets callers unregister on every teardown path without tracking whether
        // registration happened.
        if (subscriber != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /**
     * 在页面的主线程 Handler 上执行，页面销毁后不再执行
     */
    public static void post(IView view, Runnable runnable) {
        post(view, runnable, 0);
    }

    public static void post(IView view, Runnable runnable, long delay) {
        view.getViewDelegate().post(runnable, delay);
    }

    public static void finish(Activity activity) {
        // The isFinishing check avoids finishing an Activity twice, for example from two close
        // handlers.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
