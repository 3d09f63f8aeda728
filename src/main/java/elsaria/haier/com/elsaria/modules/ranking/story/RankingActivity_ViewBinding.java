/*
 * Binds RankingActivity's eight view fields from a view tree, wires the back image's click to
 * clickView, and clears all of it again in unbind. Every lookup is required, so a missing or
 * wrongly typed view fails during construction. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package elsaria.haier.com.elsaria.modules.ranking.story;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class RankingActivity_ViewBinding implements Unbinder {
    private RankingActivity target;

    /**
     * The back image view, held so unbind can detach its click listener.
     */
    private View view7f080069;

    @UiThread
    public RankingActivity_ViewBinding(RankingActivity target) {
        // Searches the window's decor view, so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankingActivity_ViewBinding(final RankingActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
        target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'mTitleTably'", TabLayout.class);
        target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
        target.mStatusView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusView'");
        // Looked up once and used both as the mBackIv field and as the click source, so both refer
        // to the same view.
        view = Utils.findRequiredView(source, R.id.bar_back_iv, "field 'mBackIv' and method 'clickView'");
        target.mBackIv = Utils.castView(view, R.id.bar_back_iv, "field 'mBackIv'", ImageView.class);
        view7f080069 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling clickView with the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.mTopImgIv = Utils.findRequiredViewAsType(source, R.id.top_img_iv, "field 'mTopImgIv'", ImageView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", ViewGroup.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingActivity target = this.target;
        // A second unbind fails here instead of running the clearing steps again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mTitleTably = null;
        target.mContentVp = null;
        target.mStatusView = null;
        target.mBackIv = null;
        target.mTopImgIv = null;
        target.mToolBar = null;
        target.mAppBarLayout = null;

        // Removing the listener drops its reference to the activity held through target.
        view7f080069.setOnClickListener(null);
        view7f080069 = null;
    }
}
