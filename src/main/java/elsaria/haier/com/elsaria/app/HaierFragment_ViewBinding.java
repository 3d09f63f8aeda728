/*
 * ButterKnife binding that sets HaierFragment's mEmptyLayout to the empty_layout view under
 * source, or to null when it is missing, and clears it on unbind.
 */
package elsaria.haier.com.elsaria.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.view.EmptyLayout;

public class HaierFragment_ViewBinding implements Unbinder {

    private HaierFragment target;

    @UiThread
    public HaierFragment_ViewBinding(HaierFragment target, View source) {
        this.target = target;
        target.mEmptyLayout      = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HaierFragment target = this.target;
        // A repeated unbind throws; target is cleared before the field, so the binding keeps no
        // reference to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEmptyLayout = null;
    }
}
