/*
 * Binds the fragment's RecyclerView field to the content_rv view when constructed, and clears it
 * in unbind. The lookup fails if the layout has no view with that id or the view is not a
 * RecyclerView.
 */
package elsaria.haier.com.elsaria.modules.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class EpisodeContentFragment_ViewBinding implements Unbinder {
  private EpisodeContentFragment target;

  @UiThread
  public EpisodeContentFragment_ViewBinding(EpisodeContentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodeContentFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
