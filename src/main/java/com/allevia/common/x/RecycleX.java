/*
 * Releases resources of many kinds with one call: each argument is matched against a fixed list of
 * types and gets that type's cleanup, nulls are skipped, and collections are walked recursively
 * and then emptied. Only the first matching branch runs, so an object that is both Releasable and
 * Closeable is released but not closed. Objects of no listed type are left untouched, and failures
 * to close or destroy are printed rather than thrown.
 */
package com.allevia.common.x;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.animation.Animation;

import com.allevia.common.able.Destroyable;
import com.allevia.common.able.Recyclable;
import com.allevia.common.able.Releasable;

import java.io.Closeable;
import java.io.IOException;
import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Timer;

/**
 * 回收资源：按对象的类型做对应的回收，null 跳过，集合逐个回收后清空
 */
public final class RecycleX {

  private RecycleX() {
  }

  /**
   * A null array, as from recycle((Object[]) null), does nothing.
   */
  public static void recycle(Object... objs) {
    if (objs == null) {
      return;
    }
    for (Object obj : objs) {
      recycleOne(obj);
    }
  }

  private static void recycleOne(Object obj) {
    if (obj == null) {
      return;
    }
    if (obj instanceof Recyclable) {
      Recyclable recyclable = (Recyclable) obj;
      // An already recycled object is left alone rather than recycled twice.
      if (!recyclable.isRecycled()) {
        recyclable.recycle();
      }
    } else if (obj instanceof Releasable) {
      ((Releasable) obj).release();
    } else if (obj instanceof Destroyable) {
      ((Destroyable) obj).onDestroy();
    } else if (obj instanceof javax.security.auth.Destroyable) {
      javax.security.auth.Destroyable destroyable = (javax.security.auth.Destroyable) obj;
      if (!destroyable.isDestroyed()) {
        try {
          destroyable.destroy();
        } catch (javax.security.auth.DestroyFailedException e) {
          e.printStackTrace();
        }
      }
    } else if (obj instanceof Handler) {
      ((Handler) obj).removeCallbacksAndMessages(null);
    } else if (obj instanceof java.util.logging.Handler) {
      ((java.util.logging.Handler) obj).close();
    } else if (obj instanceof Animator) {
      Animator animator = (Animator) obj;
      // Listeners are removed before cancel, so cancel notifies none of them.
      animator.removeAllListeners();
      if (animator instanceof ValueAnimator) {
        ((ValueAnimator) animator).removeAllUpdateListeners();
      }
      animator.cancel();
    } else if (obj instanceof Animation) {
      Animation animation = (Animation) obj;
      animation.setAnimationListener(null);
      animation.cancel();
    } else if (obj instanceof Bitmap) {
      Bitmap bitmap = (Bitmap) obj;
      if (!bitmap.isRecycled()) {
        bitmap.recycle();
      }
    } else if (obj instanceof AsyncTask) {
      ((AsyncTask<?, ?, ?>) obj).cancel(true);
    } else if (obj instanceof Timer) {
      ((Timer) obj).cancel();
    } else if (obj instanceof Reference) {
      ((Reference<?>) obj).clear();
    } else if (obj instanceof Collection) {
      Collection<?> collection = (Collection<?>) obj;
      // Items are recycled first, nested collections included, and clear runs after the loop,
      // since clearing inside it would break the iteration. An unmodifiable collection makes clear
      // throw.
      for (Object item : collection) {
        recycleOne(item);
      }
      collection.clear();
    } else if (obj instanceof Closeable) {
      try {
        ((Closeable) obj).close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
