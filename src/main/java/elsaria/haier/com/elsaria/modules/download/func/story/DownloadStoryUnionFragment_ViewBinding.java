/*
 * Finds the fragment's count text, play-all button and list in a root view by id, and sets them on
 * the fragment's fields; unbind sets those fields back to null. The constructor needs the inflated
 * layout. unbind works once: a second call finds no target and throws.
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

public class DownloadStoryUnionFragment_ViewBinding implements Unbinder {
  private DownloadStoryUnionFragment target;

  @UiThread
  public DownloadStoryUnionFragment_ViewBinding(DownloadStoryUnionFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The string names the field in that
    // error.
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'mNumTv'", TextView.class);
    target.mPlayallIb = Utils.findRequiredViewAsType(source, R.id.playall_ib, "field 'mPlayallIb'", ImageButton.class);
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadStoryUnionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail fast instead of nulling the
    // fields again.
    this.target = null;

    target.mNumTv = null;
    target.mPlayallIb = null;
    target.mContentRv = null;
  }
}
