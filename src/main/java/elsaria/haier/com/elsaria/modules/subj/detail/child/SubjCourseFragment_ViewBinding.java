/*
 * Connects SubjCourseFragment's annotated fields to views found by id in the source view, and
 * routes the four clickable views to clickView. The constructor fills every field and listener in
 * one pass. unbind() nulls the fields, removes the listeners and drops the target. A second unbind
 * throws.
 */
package elsaria.haier.com.elsaria.modules.subj.detail.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class SubjCourseFragment_ViewBinding implements Unbinder {


    /**
     * Set in the constructor and cleared in unbind(); a null value marks bindings that have
     * already been released.
     */
    private SubjCourseFragment target;

    /**
     * These four views are kept only so unbind() can remove their click listeners.
     */
    private View barBackView;
    private View barShareView;
    private View storyPurchaseView;

    private View bottomShareView;

    /**
     * Each lookup throws if the id is missing from the source view. The quoted description names
     * the field or method that needed it.
     */
    @UiThread
    public SubjCourseFragment_ViewBinding(SubjCourseFragment fragment, View source) {
        target = fragment;
        fragment.mTopView = Utils.findRequiredView(source, R.id.top_bottom_view, "field 'mTopView'");
        fragment.mTopImgIv = Utils.findRequiredViewAsType(source, R.id.top_img_iv, "field 'mTopImgIv'", ImageView.class);
        fragment.mTopImgBgIv = Utils.findRequiredViewAsType(source, R.id.top_img_bg_iv, "field 'mTopImgBgIv'", ImageView.class);
        // The back, share and purchase views are both fields and click sources, so each is looked
        // up once and then cast to its field type.
        View barBack = Utils.findRequiredView(source, R.id.bar_back_iv, "field 'mBackIv' and method 'clickView'");
        fragment.mBackIv = Utils.castView(barBack, R.id.bar_back_iv, "field 'mBackIv'", ImageView.class);
        barBackView = barBack;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled, and then calls clickView.
        barBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickView(v);
            }
        });
        View barShare = Utils.findRequiredView(source, R.id.bar_share_iv, "field 'mShareIv' and method 'clickView'");
        fragment.mShareIv = Utils.castView(barShare, R.id.bar_share_iv, "field 'mShareIv'", ImageView.class);
        barShareView = barShare;
        barShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickView(v);
            }
        });
        fragment.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", ViewGroup.class);
        fragment.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        fragment.mHeadCl = Utils.findRequiredViewAsType(source, R.id.head_cl, "field 'mHeadCl'", ViewGroup.class);
        fragment.mHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'mHeadTitleTv'", TextView.class);
        fragment.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        fragment.mIntroTv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'mIntroTv'", TextView.class);
        fragment.mContainerRv = Utils.findRequiredViewAsType(source, R.id.container_rv, "field 'mContainerRv'", RecyclerView.class);
        fragment.mCourseCountTv = Utils.findRequiredViewAsType(source, R.id.course_count_tv, "field 'mCourseCountTv'", TextView.class);
        fragment.mPriceNewPreTv = Utils.findRequiredViewAsType(source, R.id.price_new_pre_tv, "field 'mPriceNewPreTv'", TextView.class);
        fragment.mPriceNewTv = Utils.findRequiredViewAsType(source, R.id.price_new_tv, "field 'mPriceNewTv'", TextView.class);
        fragment.mPriceOldTv = Utils.findRequiredViewAsType(source, R.id.price_old_tv, "field 'mPriceOldTv'", TextView.class);
        View storyPurchase = Utils.findRequiredView(source, R.id.story_purchase, "field 'mStoryPurchase' and method 'clickView'");
        fragment.mStoryPurchase = Utils.castView(storyPurchase, R.id.story_purchase, "field 'mStoryPurchase'", ConstraintLayout.class);
        storyPurchaseView = storyPurchase;
        storyPurchaseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickView(v);
            }
        });

        // The bottom share view has no field in the fragment, so it is only looked up to route its
        // clicks to clickView.
        bottomShareView = Utils.findRequiredView(source, R.id.bottom_share_tv, "method 'clickView'");
        bottomShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjCourseFragment fragment = target;
        // Rejects a second unbind: the target is null after the first call.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fragment.mTopView = null;
        fragment.mTopImgIv = null;
        fragment.mTopImgBgIv = null;
        fragment.mBackIv = null;
        fragment.mShareIv = null;
        fragment.mToolBar = null;
        fragment.mAppBarLayout = null;
        fragment.mHeadCl = null;
        fragment.mHeadTitleTv = null;
        fragment.mTitleTv = null;
        fragment.mIntroTv = null;
        fragment.mContainerRv = null;
        fragment.mCourseCountTv = null;
        fragment.mPriceNewPreTv = null;
        fragment.mPriceNewTv = null;
        fragment.mPriceOldTv = null;
        fragment.mStoryPurchase = null;

        // Removes the listeners so the views no longer hold references back into the fragment,
        // then forgets the views.
        barBackView.setOnClickListener(null);
        barBackView = null;
        barShareView.setOnClickListener(null);
        barShareView = null;
        storyPurchaseView.setOnClickListener(null);
        storyPurchaseView = null;
        bottomShareView.setOnClickListener(null);
        bottomShareView = null;
    }
}
