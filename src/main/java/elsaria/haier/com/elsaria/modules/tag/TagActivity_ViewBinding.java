/*
 * Connects TagActivity's three view fields and its clickView handler to views from the layout, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view.
 * Clicks on ready_tv and close_iv both go through DebouncingOnClickListener into clickView. Both
 * views are kept so unbind can detach their listeners.
 */
package elsaria.haier.com.elsaria.modules.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class TagActivity_ViewBinding implements Unbinder {
    private TagActivity target;

    private View readyTvClickView;
    private View closeIvClickView;

    @UiThread
    public TagActivity_ViewBinding(TagActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TagActivity_ViewBinding(final TagActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws with the quoted field description, so a layout change fails here
        // rather than as a later null in TagActivity.
        target.mTagContainer = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'mTagContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.ready_tv, "field 'mReadyTv' and method 'clickView'");
        target.mReadyTv = Utils.castView(view, R.id.ready_tv, "field 'mReadyTv'", TextView.class);
        readyTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.mReadyIv = Utils.findRequiredView(source, R.id.ready_iv, "field 'mReadyIv'");
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'clickView'");
        closeIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TagActivity target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTagContainer = null;
        target.mReadyTv = null;
        target.mReadyIv = null;

        // The listeners capture target, so removing them stops the views from keeping the activity
        // reachable.
        readyTvClickView.setOnClickListener(null);
        readyTvClickView = null;
        closeIvClickView.setOnClickListener(null);
        closeIvClickView = null;
    }
}
