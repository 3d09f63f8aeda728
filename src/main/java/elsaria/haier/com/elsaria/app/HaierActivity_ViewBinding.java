/*
 * ButterKnife binding for HaierActivity: it looks up the optional empty_layout view, assigns it to
 * mEmptyLayout, and unbind clears it again.
 */
package elsaria.haier.com.elsaria.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.view.EmptyLayout;

public class HaierActivity_ViewBinding implements Unbinder {

    private HaierActivity target;

    @UiThread
    public HaierActivity_ViewBinding(HaierActivity target) {
        // With no source view given, the lookup runs against the window's decor view, which covers
        // the whole activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HaierActivity_ViewBinding(HaierActivity target, View source) {
        this.target = target;
        target.mEmptyLayout      = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HaierActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEmptyLayout = null;
    }
}
