/*
 * Binds the RecyclerView of DownloadStorySubsetFragment by id and clears it on unbind, which may
 * run only once.
 */
package elsaria.haier.com.elsaria.modules.download.func.story;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class DownloadStorySubsetFragment_ViewBinding implements Unbinder {
    private DownloadStorySubsetFragment target;

    @UiThread
    public DownloadStorySubsetFragment_ViewBinding(DownloadStorySubsetFragment target, View source) {
        this.target = target;

        // The lookup requires a RecyclerView with id content_rv in source; the quoted field name
        // appears in any failure.
        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadStorySubsetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field means a second call throws instead of clearing the
        // field again.
        this.target = null;

        target.mContentRv = null;
    }
}
