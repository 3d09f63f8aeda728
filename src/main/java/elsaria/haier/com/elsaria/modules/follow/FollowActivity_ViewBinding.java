/*
 * Binds FollowActivity's title view, recycler view and refresh layout by resource id, chaining to
 * HaierActivity_ViewBinding for the inherited bindings. unbind nulls the same fields again.
 */
package elsaria.haier.com.elsaria.modules.follow;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity_ViewBinding;
import com.quamenia.app.business.view.TitleView;

public class FollowActivity_ViewBinding extends HaierActivity_ViewBinding {
    private FollowActivity target;

    @UiThread
    public FollowActivity_ViewBinding(FollowActivity target) {
        // Uses the window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowActivity_ViewBinding(FollowActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
        // name appears in that error.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
        target.mFollowRecyclerView = Utils.findRequiredViewAsType(source, R.id.follow_recycler_view, "field 'mFollowRecyclerView'", RecyclerView.class);
        target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshSrl'", SmartRefreshLayout.class);

    }

    @Override
    public void unbind() {
        FollowActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws
        // IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mFollowRecyclerView = null;
        target.mRefreshSrl = null;
        // The parent's bindings are released after this class's own fields.
        super.unbind();
    }
}
