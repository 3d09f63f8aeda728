/*
 * Spins a view endlessly at constant speed and starts or pauses it to match music playback.
 * initRotateAnim builds the animator and at once syncs it with MusicService's playing flag through
 * playOrPauseAnim. Callers then call a playOrPauseAnim variant on each play or pause change. Both
 * variants do nothing below Android 4.4, where they cannot pause or resume.
 */
package elsaria.haier.com.elsaria.modules.music.anim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;

import elsaria.haier.com.elsaria.modules.music.service.MusicService;

public class RotateAnim {

  public static ObjectAnimator initRotateAnim(ObjectAnimator animator, View view) {
    // The animator argument is overwritten, so callers must keep the returned instance rather than
    // rely on the one they passed in.
    animator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
    // One full turn takes 50000 ms, so the view turns 360 / 50 = 7.2 degrees per second.
    animator.setDuration(50000);//动画时间
    animator.setInterpolator(new LinearInterpolator());//插值器
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setRepeatMode(ValueAnimator.RESTART);
    playOrPauseAnim(animator, MusicService.getMediaPlayingState());
    return animator;
  }



  @TargetApi(Build.VERSION_CODES.KITKAT)
  public static void playOrPauseAnim(ObjectAnimator rotateAnim, boolean isPlaying) {
    // 不能暂停和继续的Android版本，是Android 4.4(不包括)一下的版本
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      return;
    }

    if (isPlaying) {
      // Starts only an animator that was never started, and resumes only a paused one, so repeated
      // "playing" calls don't restart the spin from 0 degrees.
      if (!rotateAnim.isStarted()) {
        rotateAnim.start();
      } else {
        if (rotateAnim.isPaused()) {
          rotateAnim.resume();
        }
      }
    } else {
      if (rotateAnim.isStarted()) {
        rotateAnim.pause();
      } else if(rotateAnim.isRunning()) {
        rotateAnim.pause();
      }
    }
  }

  public static void playOrPauseAnim2(ObjectAnimator mAnim, boolean isPlaying) {
    // 不能暂停和继续的Android版本，是Android 4.4(不包括)一下的版本
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      return;
    }

    if (isPlaying) {
      if (!mAnim.isStarted()) {
        mAnim.start();
      } else {
        if (mAnim.isPaused()) {
          mAnim.resume();
        }
      }
    } else {
      // Unlike playOrPauseAnim, this pauses without first checking whether the animator is started
      // or running.
      mAnim.pause();
    }
  }
}
