/*
 * Runs the sleep tab page: init sets the inherited left button to a clock icon, starts four
 * endlessly repeating animations, and then loads a GIF into the icon if an activity is attached.
 * Two of the animations move clouds to the left and two pulse moon halos in alternation. onDestroy
 * blanks the icon and hands every animator to RecycleX.recycle before the base teardown.
 */
package elsaria.haier.com.elsaria.modules.ratio.tab.sleep;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.allevia.common.x.RecycleX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.ratio.tab.RatioTabPageFragment;

@Layout(R.layout.ratio_sleep_fragment)
@Route(path = "/ratio/fragment/index/sleep")
public class RatioSleepFragment extends RatioTabPageFragment {

    @BindView(R.id.icon_iv)
    ImageView mIconIv;
    @BindView(R.id.cloud_iv1)
    ImageView mCloudIv1;
    @BindView(R.id.cloud_iv2)
    ImageView mCloudIv2;
    @BindView(R.id.moon_bg1)
    View      mMoonBg1;
    @BindView(R.id.moon_bg2)
    View      mMoonBg2;

    /**
     * Written by RatioSleepFragment_LOOKUP.inject from the int stored under AUDIO_ANIM_FLAG.
     */
    @Lookup("AUDIO_ANIM_FLAG")
    int mFlag;

    /**
     * Assigned only in startAnimation and kept so that onDestroy can reach them.
     */
    private ObjectAnimator mCloud1Animator;
    private ObjectAnimator mCloud2Animator;
    private ObjectAnimator mMoonAnimator1;
    private ObjectAnimator mMoonAnimator2;

    @Override
    protected int getRatioType() {
        return 260;
    }

    @Override
    public void init() {
        super.init();
        mLeftBtn.setImageResource(R.drawable.ratio_icon_clock);
        // The animations start before the activity check, so they run even when the GIF load below
        // is skipped.
        startAnimation();
        FragmentActivity activity = getActivity();
        if (activity == null) { return; }
        Glide.with(activity).asGif().load(R.drawable.ratio_sleep_zzz).into(mIconIv);
    }

    private void startAnimation() {
        // DecelerateInterpolator makes each cloud move fastest at the start of a run and slow
        // toward its end position, here 300 px left over 17000 ms.
        PropertyValuesHolder p1_1 = PropertyValuesHolder.ofFloat("translationX", 0, -300);
        PropertyValuesHolder p1_2 = PropertyValuesHolder.ofFloat("alpha", 0, 1, 0);

        mCloud1Animator = ObjectAnimator.ofPropertyValuesHolder(mCloudIv1, p1_1, p1_2);
        mCloud1Animator.setRepeatCount(ObjectAnimator.INFINITE);
        mCloud1Animator.setRepeatMode(ObjectAnimator.RESTART);
        mCloud1Animator.setInterpolator(new DecelerateInterpolator());
        mCloud1Animator.setDuration(17000).start();

        // A different span, 600 px over 19000 ms, keeps the second cloud from moving in lockstep
        // with the first.
        PropertyValuesHolder p2_1 = PropertyValuesHolder.ofFloat("translationX", 100, -500);
        PropertyValuesHolder p2_2 = PropertyValuesHolder.ofFloat("alpha", 0, 1, 0);

        mCloud2Animator = ObjectAnimator.ofPropertyValuesHolder(mCloudIv2, p2_1, p2_2);
        mCloud2Animator.setRepeatCount(ObjectAnimator.INFINITE);
        mCloud2Animator.setRepeatMode(ObjectAnimator.RESTART);
        mCloud2Animator.setInterpolator(new DecelerateInterpolator());
        mCloud2Animator.setDuration(19000).start();

        // These three holders drive both halos. Each pass grows a halo from scale 1 to 2, while
        // alpha rises to 1 at 2000 ms, when scale is 1.5, and then falls back to 0.
        PropertyValuesHolder bg1_1 = PropertyValuesHolder.ofFloat("scaleX", 1, 2);
        PropertyValuesHolder bg1_2 = PropertyValuesHolder.ofFloat("scaleY", 1, 2);
        PropertyValuesHolder bg1_3 = PropertyValuesHolder.ofFloat("alpha", 0, 1, 0);

        mMoonAnimator1 = ObjectAnimator.ofPropertyValuesHolder(mMoonBg1, bg1_1, bg1_2, bg1_3);
        mMoonAnimator1.setRepeatCount(ObjectAnimator.INFINITE);
        mMoonAnimator1.setRepeatMode(ObjectAnimator.RESTART);
        mMoonAnimator1.setInterpolator(new LinearInterpolator());
        mMoonAnimator1.setDuration(4000).start();

        mMoonAnimator2 = ObjectAnimator.ofPropertyValuesHolder(mMoonBg2, bg1_1, bg1_2, bg1_3);
        mMoonAnimator2.setRepeatCount(ObjectAnimator.INFINITE);
        mMoonAnimator2.setRepeatMode(ObjectAnimator.RESTART);
        mMoonAnimator2.setInterpolator(new LinearInterpolator());
        // This is half of the 4000 ms cycle, so the second halo starts as the first peaks; the
        // delay shifts only the first run.
        mMoonAnimator2.setStartDelay(2000);
        mMoonAnimator2.setDuration(4000).start();
    }

    @Override
    public void onDestroy() {
        // Replaces the GIF with a transparent shape while mIconIv is still bound.
        mIconIv.setImageResource(R.drawable.shape_transparent);
        RecycleX.recycle(mCloud1Animator, mCloud2Animator, mMoonAnimator2, mMoonAnimator1);
        super.onDestroy();
    }

}
