/*
 * Butter Knife binding that finds the RecyclerView song_list_popu_window_recycle in a source view
 * and assigns it to the popup's mRecycle. It fails when the view is missing or of another type.
 */
package elsaria.haier.com.elsaria.modules.music.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class SongListPopupWindow_ViewBinding implements Unbinder {
  private SongListPopupWindow target;

  @UiThread
  public SongListPopupWindow_ViewBinding(SongListPopupWindow target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.song_list_popu_window_recycle, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongListPopupWindow target = this.target;
    // Unbinding clears the target reference first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
  }
}
