/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout in the given root view and assigns
 * them to its fields, and clears them again in unbind. The constructor fails through
 * findRequiredViewAsType if either id is missing or refers to a view of a different type.
 */
package elsaria.haier.com.elsaria.modules.collect.anim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class CollectAnimFragment_ViewBinding implements Unbinder {
    private CollectAnimFragment target;

    @UiThread
    public CollectAnimFragment_ViewBinding(CollectAnimFragment target, View source) {
        this.target = target;

        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
        target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectAnimFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentRv = null;
        target.mRefreshSrl = null;
    }
}
