/*
 * Binds CommunityGroupActivity's seven view fields to views found by id, and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root view. Every lookup is required, so a missing id or a
 * wrong view type fails during construction instead of leaving a null field. unbind nulls the
 * fields and the stored target, and a second call throws IllegalStateException. No click listeners
 * are bound here, so unbind has none to remove.
 */
package elsaria.haier.com.elsaria.modules.community.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class CommunityGroupActivity_ViewBinding implements Unbinder {
    private CommunityGroupActivity target;

    @UiThread
    public CommunityGroupActivity_ViewBinding(CommunityGroupActivity target) {
        // The decor view is the window's top-level view, so it contains the layout that the
        // activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityGroupActivity_ViewBinding(CommunityGroupActivity target, View source) {
        this.target = target;

        // Each field is assigned on its own, so the order of the lookups does not change the
        // result.
        target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'mCoverIv'", ImageView.class);
        target.mGroupHeadIv = Utils.findRequiredViewAsType(source, R.id.group_head_iv, "field 'mGroupHeadIv'", ImageView.class);
        target.mGroupNameTv = Utils.findRequiredViewAsType(source, R.id.group_name_tv, "field 'mGroupNameTv'", TextView.class);
        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
        target.mTitleTabLy = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTitleTabLy'", TabLayout.class);
        target.mGroupDescTv = Utils.findRequiredViewAsType(source, R.id.group_desc_tv, "field 'mGroupDescTv'", TextView.class);
        target.mSubscribeTv = Utils.findRequiredViewAsType(source, R.id.subscribe_tv, "field 'mSubscribeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityGroupActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the binder from holding references to the views after
        // unbinding.
        target.mCoverIv = null;
        target.mGroupHeadIv = null;
        target.mGroupNameTv = null;
        target.mContentRv = null;
        target.mTitleTabLy = null;
        target.mGroupDescTv = null;
        target.mSubscribeTv = null;
    }
}
