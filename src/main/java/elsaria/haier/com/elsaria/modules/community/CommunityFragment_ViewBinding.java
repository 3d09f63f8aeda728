/*
 * Binds CommunityFragment's TabLayout and pager fields to views found by id in a source view. It
 * routes clicks on publish_iv through a debouncing listener to clickView. unbind later clears
 * those fields and the listener, and it may run only once.
 */
package elsaria.haier.com.elsaria.modules.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.ScrollableViewPager;

import elsaria.haier.com.elsaria.R;

public class CommunityFragment_ViewBinding implements Unbinder {
    /**
     * target stays set until unbind, where null marks the bindings as cleared.
     */
    private CommunityFragment target;

    /**
     * The publish view is kept so that unbind can remove its click listener.
     */
    private View publishIvView;

    @UiThread
    public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
        this.target = target;

        View view;
        target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTitleTably'", TabLayout.class);
        target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
        // findRequiredView throws if publish_iv is missing, and the message names the clickView
        // method.
        view = Utils.findRequiredView(source, R.id.publish_iv, "method 'clickView'");
        publishIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityFragment target = this.target;
        // A second unbind call fails here instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTably = null;
        target.mContentVp = null;

        publishIvView.setOnClickListener(null);
        publishIvView = null;
    }
}
