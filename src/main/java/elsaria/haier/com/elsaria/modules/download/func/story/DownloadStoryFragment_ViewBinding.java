/*
 * Binds the three views of DownloadStoryFragment by id and clears them again. The constructor must
 * run before those fields are used, and unbind may run only once.
 */
package elsaria.haier.com.elsaria.modules.download.func.story;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class DownloadStoryFragment_ViewBinding implements Unbinder {
    private DownloadStoryFragment target;

    @UiThread
    public DownloadStoryFragment_ViewBinding(DownloadStoryFragment target, View source) {
        this.target = target;

        target.mNumTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'mNumTv'", TextView.class);
        target.mPlayallIb = Utils.findRequiredViewAsType(source, R.id.playall_ib, "field 'mPlayallIb'", ImageButton.class);
        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // clearing again.
        DownloadStoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNumTv = null;
        target.mPlayallIb = null;
        target.mContentRv = null;
    }
}
