package elsaria.haier.com.elsaria.view;

import android.animation.Animator;

/**
 * Animator listener with empty callbacks, so a caller overrides only the one it needs.
 */
public class GenericAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
