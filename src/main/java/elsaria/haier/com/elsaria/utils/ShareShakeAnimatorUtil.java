/*
 * Makes a share icon shake over and over: each handler builds a rotation animator on the view,
 * restarts it every 2400 ms from a main-looper Handler, and cancels it when the hosting lifecycle
 * reaches ON_DESTROY. The separate adapter class routes that event into onDestroy.
 */
package elsaria.haier.com.elsaria.utils;

import android.animation.ObjectAnimator;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.allevia.common.x.RecycleX;

/**
 * 分享动画
 */
public class ShareShakeAnimatorUtil {

    /**
     * 开始执行分享动画
     */
    public static void startShakeShareAnim(ImageView shareView) {
        new ShareShakeAnimatorHandler(shareView);
    }

    /**
     * Swings the rotation through 15, 0, -15 and 0 degrees over 400 ms and repeats it 4 more
     * times, so one burst lasts 2000 ms; the animator is already running when it is returned.
     */
    public static ObjectAnimator shareViewAnimation(ImageView shareView) {
        ObjectAnimator mShareRotateAnim =
            ObjectAnimator.ofFloat(shareView, "rotation", 15, 0, -15, 0);
        mShareRotateAnim.setRepeatCount(4);
        mShareRotateAnim.setDuration(400);
        mShareRotateAnim.start();
        return mShareRotateAnim;
    }

    static class ShareShakeAnimatorHandler implements LifecycleObserver {

        /**
         * Six 400 ms slots: the 2000 ms burst plus a 400 ms rest before the next restart.
         */
        static final int TIME = 400 * 6;
        private ObjectAnimator mShareAnimator;
        private Handler        mHandler = new Handler(Looper.getMainLooper());

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            mShareAnimator.cancel();
            RecycleX.recycle(mHandler);
        }

        public ShareShakeAnimatorHandler(ImageView shareView) {
            mShareAnimator = ShareShakeAnimatorUtil.shareViewAnimation(shareView);
            // Only a context that is a LifecycleOwner delivers onDestroy, which cancels the
            // animator and the Handler; otherwise nothing in this class stops the loop.
            if (shareView.getContext() instanceof LifecycleOwner) {
                ((LifecycleOwner) shareView.getContext()).getLifecycle().addObserver(this);
            }
            start();
        }

        public void start() {
            mShareAnimator.start();
            // The callback reposts itself each time, so the shake repeats until onDestroy.
            mHandler.postDelayed(() -> {
                mShareAnimator.cancel();
                start();
            }, TIME);
        }

    }
}
