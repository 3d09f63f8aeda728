/*
 * Binds the fragment's RecyclerView and refresh layout from the given view tree and nulls both in
 * unbind. Both lookups are required, so a missing or wrongly typed view fails in the constructor.
 * unbind clears target first, so a second call throws IllegalStateException.
 */
package elsaria.haier.com.elsaria.modules.ranking.story;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class RankingListFragment_ViewBinding implements Unbinder {
    private RankingListFragment target;

    /**
     * The caller supplies the fragment's root view as source, and both views are looked up inside
     * it.
     */
    @UiThread
    public RankingListFragment_ViewBinding(RankingListFragment target, View source) {
        this.target = target;

        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
        target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentRv = null;
        target.mRefreshSrl = null;
    }
}
