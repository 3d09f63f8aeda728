/*
 * Looks up the story cover fragment's views by id in the root view and stores them in the
 * fragment's fields. The back, share and collect buttons all go to the fragment's onViewClicked
 * through one shared debouncing listener. The base binding runs first on the same target and
 * source. unbind clears this class's fields and listeners before it hands over to the base unbind,
 * so setup and teardown run in mirror order. A second unbind throws, because the first one nulls
 * target.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.app.QuameniaFragment_ViewBinding;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.view.FlowTagLayoutView;
import elsaria.haier.com.elsaria.view.StoryListPurchase;

/**
 * Binds the views of the tabbed StoryCoverFragment (layout story_cover_activity) on top of the
 * base fragment's empty layout; back, collect and share go to onViewClicked.
 */
public class StoryCoverFragment_ViewBinding extends QuameniaFragment_ViewBinding {
    /**
     * Held only until unbind; a null here is how a repeated unbind is detected.
     */
    private StoryCoverFragment target;

    /**
     * The three clickable views are kept apart from the fragment's fields so unbind can still
     * detach their listeners after those fields are nulled.
     */
    private View mBackIvView;
    private View mShareIvView;
    private View mBarCoverCollectIvView;

    @UiThread
    public StoryCoverFragment_ViewBinding(final StoryCoverFragment target, View source) {
        // The base binding binds its own fields on the same target from the same source view
        // before any lookup below runs.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is of another
        // type. A layout that drops or retypes one of these ids therefore fails here, when the
        // binding is created, not later with a null. The quoted description only feeds that
        // exception's message.
        target.mTopImgIv = Utils.findRequiredViewAsType(source, R.id.top_img_iv, "field 'mTopImgIv'", ImageView.class);
        target.mTopImgBgIv = Utils.findRequiredViewAsType(source, R.id.top_img_bg_iv, "field 'mTopImgBgIv'", ImageView.class);
        // One listener instance serves all three buttons, so onViewClicked must tell them apart by
        // the view it receives. Being a DebouncingOnClickListener, it ignores clicks that follow
        // one another too quickly.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        // The raw View is kept for removing its listener later, and the ImageView cast of the same
        // view goes into the fragment.
        View view = Utils.findRequiredView(source, R.id.bar_back_iv, "field 'mBackIv' and method 'onViewClicked'");
        target.mBackIv = Utils.castView(view, R.id.bar_back_iv, "field 'mBackIv'", ImageView.class);
        mBackIvView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.bar_share_iv, "field 'mShareIv' and method 'onViewClicked'");
        target.mShareIv = Utils.castView(view, R.id.bar_share_iv, "field 'mShareIv'", ImageView.class);
        mShareIvView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.bar_cover_collect_iv, "field 'mBarCoverCollectIv' and method 'onViewClicked'");
        target.mBarCoverCollectIv = Utils.castView(view, R.id.bar_cover_collect_iv, "field 'mBarCoverCollectIv'", ImageView.class);
        mBarCoverCollectIvView = view;
        view.setOnClickListener(click);

        // mToolBar is typed only as ViewGroup, so any container satisfies it. mTopBottomCl is
        // taken as a plain View with no type check at all.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", ViewGroup.class);
        target.mTopBottomCl = Utils.findRequiredView(source, R.id.top_bottom_view, "field 'mTopBottomCl'");
        target.mHeadCl = Utils.findRequiredViewAsType(source, R.id.head_cl, "field 'mHeadCl'", ConstraintLayout.class);
        target.mHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'mHeadTitleTv'", TextView.class);
        target.mTopBarCl = Utils.findRequiredViewAsType(source, R.id.top_bar_cl, "field 'mTopBarCl'", ConstraintLayout.class);
        target.mBarCoverTitleTv = Utils.findRequiredViewAsType(source, R.id.bar_cover_title_tv, "field 'mBarCoverTitleTv'", TextView.class);
        target.mStoryCoverTagTv = Utils.findRequiredViewAsType(source, R.id.story_cover_tag_tv, "field 'mStoryCoverTagTv'", FlowTagLayoutView.class);
        target.mStoryCoverIntroTv = Utils.findRequiredViewAsType(source, R.id.story_cover_intro_tv, "field 'mStoryCoverIntroTv'", TextView.class);
        target.mPurchase = Utils.findRequiredViewAsType(source, R.id.story_list_purchase, "field 'mPurchase'", StoryListPurchase.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'mTabLayout'", TabLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        StoryCoverFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes any later unbind throw, so each binding is
        // released exactly once.
        this.target = null;

        target.mTopImgIv = null;
        target.mTopImgBgIv = null;
        target.mBackIv = null;
        target.mShareIv = null;
        target.mBarCoverCollectIv = null;
        target.mToolBar = null;
        target.mTopBottomCl = null;
        target.mHeadCl = null;
        target.mHeadTitleTv = null;
        target.mTopBarCl = null;
        target.mBarCoverTitleTv = null;
        target.mStoryCoverTagTv = null;
        target.mStoryCoverIntroTv = null;
        target.mPurchase = null;
        target.mTabLayout = null;
        target.mAppBarLayout = null;
        target.mViewPager = null;

        // Detaching the listeners stops the views from keeping the fragment reachable through the
        // click closure, which captures target.
        mBackIvView.setOnClickListener(null);
        mBackIvView = null;
        mShareIvView.setOnClickListener(null);
        mShareIvView = null;
        mBarCoverCollectIvView.setOnClickListener(null);
        mBarCoverCollectIvView = null;

        // The base cleanup runs last, after this class has dropped its own references.
        super.unbind();
    }
}
