/*
 * Shows and hides a FilterTagFragment over an activity's content area, behind it a black overlay
 * whose alpha fades between 0 and 0.55 over 300 ms. showFilter creates the fragment and the
 * overlay on first use and reuses them afterwards. hideFilter hides the fragment and fades the
 * overlay out, and the isShow flag ties the two calls together. When the fragment returns a
 * result, the manager hides itself and hands the result to the caller's callback 500 ms later.
 * release passes both animators to RecycleX.recycle.
 */
package elsaria.haier.com.elsaria.modules.filter;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allevia.common.able.Releasable;
import com.allevia.common.x.RecycleX;
import com.telvarix.component.basic.app.AppActivity;
import com.telvarix.component.basic.foundation.X;

import elsaria.haier.com.elsaria.R;

public class FilterMgr implements Releasable {

    /**
     * True from showFilter until the next hideFilter. hideFilter uses it to choose between hiding
     * the panel and finishing the activity.
     */
    private boolean isShow;


    /**
     * 筛选条件是否使能外部view
     */
    public interface IFilterable {
        void startFilter();

        void hideFilter();
    }

    /**
     * 标签选择结果回调
     */
    public interface onFilterResultCallback {
        /**
         * 筛选结果回调
         *
         * @param classifyStr classifyStr
         */
        void onFilterResult(String classifyStr);
    }


    /**
     * Added once to the content FrameLayout. The fragment is added to the same container
     * afterwards, so it draws above the overlay.
     */
    private View mOverlayView; // 透明变化 view
    private FilterTagFragment mCurrentFragment;

    @Override
    public void release() {
        RecycleX.recycle(mHideAnimator, mShowAnimator);
    }

    /**
     * Each animator is built on first use and then reused. Its update listener keeps the overlay
     * that was passed on that first call.
     */
    private ValueAnimator mHideAnimator;
    private ValueAnimator mShowAnimator;

    /**
     * aphlpha 动画
     */
    private void startAlphaAnimation(View mOverlayView, boolean isShow) {


        if(null == mOverlayView) return;

        if(isShow){
            if (null == mShowAnimator){
                mShowAnimator = ValueAnimator.ofFloat(0,0.55f);
                mShowAnimator.addUpdateListener(animation -> {
                    float animatedValue = (float) animation.getAnimatedValue();
                    mOverlayView.setAlpha(animatedValue);
                });
                mShowAnimator.setDuration(300);
            }
            // A running animation is cancelled so that each call restarts the fade from its start
            // value.
            if(mShowAnimator.isRunning()){
                mShowAnimator.cancel();
            }
            mShowAnimator.start();
        }else {

            if (null == mHideAnimator){
                mHideAnimator = ValueAnimator.ofFloat(0.55f,0);
                mHideAnimator.addUpdateListener(animation -> {
                    float animatedValue = (float) animation.getAnimatedValue();
                    mOverlayView.setAlpha(animatedValue);
                });
                mHideAnimator.setDuration(300);
            }

            if(mHideAnimator.isRunning()){
                mHideAnimator.cancel();
            }
            mHideAnimator.start();
        }
    }

    /**
     * 显示筛选条件
     */
    public void showFilter(AppActivity activity, int type, String pageOrigin,String filterId, onFilterResultCallback callback) {

        String origin = "CLASSIFY";

        // Maps the page origin label to an origin code, and any unknown label falls back to
        // "CLASSIFY". A null pageOrigin throws here, because a Java string switch rejects null.
        switch (pageOrigin){
            case "分类详情":
                origin = "CLASSIFY";
                break;
            case "免费内容":
                origin = "FREE";
                break;
            case "精品内容":
                origin = "QUALITYGOODS";
                break;
            default:
                origin = "CLASSIFY";
                break;

        }

        if (null == mCurrentFragment) {
            mCurrentFragment = FilterTagFragment.newInstance(type,origin,filterId);
            // Hides the panel first, then delivers the result 500 ms later through X.post bound to
            // the activity.
            mCurrentFragment.setFilterResultCallback(classifyStr -> {
                hideFilter(activity);
                X.post(activity, () -> callback.onFilterResult(classifyStr), 500);
            });
        }


        // The cast assumes the activity's content container is a FrameLayout.
        FrameLayout contentView = (FrameLayout) activity.findViewById(android.R.id.content);


        if(mOverlayView == null){
            mOverlayView = new View(activity);
            mOverlayView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            mOverlayView.setBackgroundColor(Color.BLACK);
            mOverlayView.setAlpha(0f);

            contentView.addView(mOverlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));


        }

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The fragment is added only the first time; later calls just show it again.
        if (!mCurrentFragment.isAdded()) {
            transaction.add(android.R.id.content, mCurrentFragment);
        }


        startAlphaAnimation(mOverlayView,true);
        // Each call pushes one back-stack entry named "fragment".
        transaction.addToBackStack("fragment").setCustomAnimations(R.anim.filter_right_in, R.anim.filter_right_out,
                R.anim.filter_right_in, R.anim.filter_right_out).show(mCurrentFragment).commit();

        isShow = true;
    }

    /**
     * 隐藏筛选条件
     */
    public void hideFilter(AppActivity activity) {
        if (null != mCurrentFragment&&isShow) {

            activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.filter_right_in,
                    R.anim.filter_right_out,
                    R.anim.filter_right_in, R.anim.filter_right_out).hide(mCurrentFragment).commit();


            startAlphaAnimation(mOverlayView,false);
            isShow = false;
        }else {
            activity.finish();
        }
    }

}
