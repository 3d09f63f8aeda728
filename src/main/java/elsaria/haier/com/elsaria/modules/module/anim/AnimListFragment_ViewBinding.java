/*
 * Binds AnimListFragment's list and refresh layout by id under a given root view, and clears them
 * in unbind.
 */
package elsaria.haier.com.elsaria.modules.module.anim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class AnimListFragment_ViewBinding implements Unbinder {
    private AnimListFragment target;

    /**
     * There is no window-based constructor here, so the caller must supply the fragment's root
     * view.
     */
    @UiThread
    public AnimListFragment_ViewBinding(AnimListFragment target, View source) {
        this.target = target;

        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
        target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnimListFragment target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentRv = null;
        target.mRefreshSrl = null;
    }
}
