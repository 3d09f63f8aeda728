/*
 * Keeps an ordered list of live activities, fed by lifecycle callbacks registered on the
 * Application in init. Create and resume events move an activity to the end of the list, and
 * destroy removes it. The last element is therefore the most recently created or resumed activity
 * that has not been destroyed. All list access is synchronized on the list itself. removeAll and
 * recycle clear the list, and recycle also unregisters the callbacks until init is called again.
 */
package com.allevia.common.mgrs;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.allevia.common.impl.ActivityLifecycleCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理：跟踪所有存活的 Activity，栈顶为最近创建或回到前台的一个
 */
public class ActivityMgr implements IMgr {

  /**
   * volatile so that the unlocked first check in getInst sees a fully constructed instance.
   */
  private static volatile ActivityMgr sInst;

  private final List<Activity> mActivities = new ArrayList<>();
  private Application mApp;
  private boolean mRecycled;

  private final ActivityLifecycleCallback mCallback = new ActivityLifecycleCallback() {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      moveToTop(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
      moveToTop(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
      synchronized (mActivities) {
        mActivities.remove(activity);
      }
    }
  };

  private ActivityMgr() {
  }

  public static ActivityMgr getInst() {
    if (sInst == null) {
      synchronized (ActivityMgr.class) {
        if (sInst == null) {
          sInst = new ActivityMgr();
        }
      }
    }
    return sInst;
  }

  /**
   * 注册生命周期回调，重复调用只注册一次
   */
  public void init(Application app) {
    // The same Application again returns early. A different one first unregisters the callback
    // from the old one, so events are not received twice.
    if (mApp == app) {
      return;
    }
    if (mApp != null) {
      mApp.unregisterActivityLifecycleCallbacks(mCallback);
    }
    mApp = app;
    // Resetting the flag lets a manager that was recycled earlier work again after re-init.
    mRecycled = false;
    app.registerActivityLifecycleCallbacks(mCallback);
  }

  private void moveToTop(Activity activity) {
    synchronized (mActivities) {
      // Removing first keeps each activity in the list at most once. For example, with [A, B],
      // resuming A gives [B, A].
      mActivities.remove(activity);
      mActivities.add(activity);
    }
  }

  /**
   * 栈顶 Activity，没有时返回 null
   */
  public Activity getTopActivity() {
    synchronized (mActivities) {
      return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }
  }

  /**
   * 结束所有 Activity 并清空栈
   */
  public void removeAll() {
    List<Activity> activities;
    synchronized (mActivities) {
      // The loop runs over a snapshot, outside the lock. The list is already empty, so destroy
      // callbacks that arrive after finish have nothing to remove.
      activities = new ArrayList<>(mActivities);
      mActivities.clear();
    }
    for (Activity activity : activities) {
      if (!activity.isFinishing()) {
        activity.finish();
      }
    }
  }

  @Override
  public void recycle() {
    if (mRecycled) {
      return;
    }
    mRecycled = true;
    if (mApp != null) {
      mApp.unregisterActivityLifecycleCallbacks(mCallback);
      mApp = null;
    }
    synchronized (mActivities) {
      mActivities.clear();
    }
  }

  @Override
  public boolean isRecycled() {
    return mRecycled;
  }
}
