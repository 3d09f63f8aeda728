/*
 * Spins an attached cover view one full turn every 15000 ms, forever, at a constant speed, using
 * one lazily built ValueAnimator whose update listener writes the rotation onto whatever view is
 * attached at that moment. start, stop, pause and resume each check the animator's running state
 * first. Below KitKat, pause falls back to cancel, and resume restarts from the last recorded play
 * time.
 */
package elsaria.haier.com.elsaria.modules.music.plus

import android.animation.ValueAnimator
import android.os.Build
import android.view.View
import android.view.animation.LinearInterpolator

import com.allevia.common.able.Destroyable

class RotateCoverAnimator : Destroyable {


    private var attachCoverView: View? = null

    /**
     * Lazy, so the animator is built on first access; even a stop() call from onDestroy builds it.
     */
    private val rotateAnimation: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 360f).also {
            it.duration = 15000
            it.repeatMode = ValueAnimator.RESTART
            it.repeatCount = ValueAnimator.INFINITE
            it.interpolator = LinearInterpolator()
            it.addUpdateListener { animation ->
                currentPlayTime = animation.currentPlayTime
                val value: Float = animation.animatedValue as Float
                attachCoverView?.rotation = value
            }
        }
    }

    private var currentPlayTime: Long = 0


    override fun onDestroy() {
        attachCoverView = null
        stop()
        rotateAnimation.removeAllUpdateListeners()
    }

    /**
     * Clears the old view's tilt before swapping, so a detached cover is not left rotated; the new
     * view takes the angle on the next frame.
     */
    fun resetView(view: View?) {
        attachCoverView?.rotation = 0f
        attachCoverView = view
    }

    /**
     * 停止
     */
    fun stop() {
        if (rotateAnimation.isRunning) {
            rotateAnimation.cancel()
        }
    }

    /**
     * 开始播放
     */
    fun start() {
        if (!rotateAnimation.isRunning) {
            rotateAnimation.start()
        }
    }

    fun pause() {
        if (!rotateAnimation.isRunning) {
            return
        }
        // ValueAnimator.pause needs API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rotateAnimation.pause()
        } else {
            rotateAnimation.cancel()
        }
    }

    fun resume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!rotateAnimation.isRunning) {
                start()
            } else if (rotateAnimation.isPaused) {
                rotateAnimation.resume()
            }
        } else {
            if (!rotateAnimation.isRunning) {
                rotateAnimation.start()
                // sdk < 4.4 不支持 pause、resume，只能改为关闭后再开启，currentPlayTime 为上次的进度
                rotateAnimation.currentPlayTime = currentPlayTime
            }
        }

    }

}
