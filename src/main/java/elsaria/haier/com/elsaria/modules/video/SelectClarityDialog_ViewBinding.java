/*
 * Binds SelectClarityDialog's RecyclerView from the dialog window by id, and clears it again on
 * unbind. The id used is content_tv.
 */
package elsaria.haier.com.elsaria.modules.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class SelectClarityDialog_ViewBinding implements Unbinder {
    private SelectClarityDialog target;

    @UiThread
    public SelectClarityDialog_ViewBinding(SelectClarityDialog target) {
        // Searches the dialog's decor view, so the dialog's content must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectClarityDialog_ViewBinding(SelectClarityDialog target, View source) {
        this.target = target;

        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectClarityDialog target = this.target;
        // A second unbind throws, and the target reference is dropped before the field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentRv = null;

    }
}
