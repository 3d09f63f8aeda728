/*
 * Drives the morning tab page: on init it swaps the inherited left button's icon for a clock and
 * starts three endlessly repeating property animations. Two clouds drift sideways while fading in
 * and out, and a sun background swells and fades. The animators live in fields so that onDestroy
 * can hand all three to RecycleX.recycle before the base class tears down.
 */
package elsaria.haier.com.elsaria.modules.ratio.tab.morning;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allevia.common.x.RecycleX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.ratio.tab.RatioTabPageFragment;

@Layout(R.layout.ratio_morning_fragment)
@Route(path = "/ratio/fragment/index/morning")
public class RatioMorningFragment extends RatioTabPageFragment {

    @BindView(R.id.cloud_iv1)
    ImageView mCloudIv1;
    @BindView(R.id.cloud_iv2)
    ImageView mCloudIv2;
    @BindView(R.id.sun_bg_view)
    View      mSunBgView;
    /**
     * Written by RatioMorningFragment_LOOKUP.inject from the int stored under AUDIO_ANIM_FLAG.
     */
    @Lookup("AUDIO_ANIM_FLAG")
    int       mFlag;

    /**
     * Assigned only in startAnimation, so they stay null if init never ran.
     */
    private ObjectAnimator mCloud1Animator;
    private ObjectAnimator mCloud2Animator;
    private ObjectAnimator mWaveAnimator;

    @Override
    protected int getRatioType() {
        return 259;
    }

    @Override
    public void init() {
        super.init();
        mLeftBtn.setImageResource(R.drawable.ratio_icon_clock);
        startAnimation();
    }

    private void startAnimation() {
        // Cloud one moves 500 px right over 15000 ms at a constant rate, about 33 px per second;
        // its alpha peaks at 1 halfway, at 7500 ms, when translationX is 50.
        PropertyValuesHolder p1_1 = PropertyValuesHolder.ofFloat("translationX", -200, 300);
        PropertyValuesHolder p1_2 = PropertyValuesHolder.ofFloat("alpha", 0, 1, 0);

        mCloud1Animator = ObjectAnimator.ofPropertyValuesHolder(mCloudIv1, p1_1, p1_2);
        mCloud1Animator.setRepeatCount(ObjectAnimator.INFINITE);
        mCloud1Animator.setRepeatMode(ObjectAnimator.RESTART);
        mCloud1Animator.setInterpolator(new LinearInterpolator());
        mCloud1Animator.setDuration(15000).start();

        PropertyValuesHolder p2_1 = PropertyValuesHolder.ofFloat("translationX", 0, 400);
        PropertyValuesHolder p2_2 = PropertyValuesHolder.ofFloat("alpha", 0, 1, 0);

        mCloud2Animator = ObjectAnimator.ofPropertyValuesHolder(mCloudIv2, p2_1, p2_2);
        mCloud2Animator.setRepeatCount(ObjectAnimator.INFINITE);
        mCloud2Animator.setRepeatMode(ObjectAnimator.RESTART);
        mCloud2Animator.setInterpolator(new LinearInterpolator());
        // The 3000 ms delay offsets only the first run, since repeats restart without it, so the
        // two clouds stay out of step.
        mCloud2Animator.setStartDelay(3000);
        mCloud2Animator.setDuration(15000).start();

        // The sun ring grows while fading over 5000 ms; at 2500 ms it is at scale 1.2 and alpha
        // 0.5, and RESTART snaps it back to scale 1, fully opaque.
        PropertyValuesHolder p3_1 = PropertyValuesHolder.ofFloat("scaleX", 1, 1.4f);
        PropertyValuesHolder p3_2 = PropertyValuesHolder.ofFloat("scaleY", 1, 1.4f);
        PropertyValuesHolder p3_3 = PropertyValuesHolder.ofFloat("alpha", 1, 0);

        mWaveAnimator = ObjectAnimator.ofPropertyValuesHolder(mSunBgView, p3_1, p3_2, p3_3);
        mWaveAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mWaveAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mWaveAnimator.setInterpolator(new LinearInterpolator());
        mWaveAnimator.setDuration(5000).start();
    }

    @Override
    public void onDestroy() {
        RecycleX.recycle(mCloud1Animator, mCloud2Animator, mWaveAnimator);
        super.onDestroy();
    }

}
