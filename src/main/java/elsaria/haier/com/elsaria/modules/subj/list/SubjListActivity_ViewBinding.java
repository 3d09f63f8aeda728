/*
 * Binds the activity's title, list and refresh-layout fields to their views by id, and clears them
 * again on unbind.
 */
package elsaria.haier.com.elsaria.modules.subj.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class SubjListActivity_ViewBinding implements Unbinder {
    private SubjListActivity target;

    @UiThread
    public SubjListActivity_ViewBinding(SubjListActivity target) {
        // With no root view given, the window's decor view is searched, so the content layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubjListActivity_ViewBinding(SubjListActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws instead of
        // leaving the field null.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjListActivity target = this.target;
        // unbind may run once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mRecyclerView = null;
        target.mRefreshSrl = null;
    }
}
