/*
 * Binds the two containers and the content title of a VideoAudioFragment, and routes clicks on the
 * more button to its clickView through a debouncing listener. The button view is kept in a field
 * only so unbind can detach that listener. unbind nulls the stored target first, so a second call
 * throws IllegalStateException.
 */
package elsaria.haier.com.elsaria.modules.search.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class VideoAudioFragment_ViewBinding implements Unbinder {
  private VideoAudioFragment target;

  private View view7f080242;

  @UiThread
  public VideoAudioFragment_ViewBinding(final VideoAudioFragment target, View source) {
    this.target = target;

    View view;
    target.mAlbumContainer = Utils.findRequiredViewAsType(source, R.id.album_container, "field 'mAlbumContainer'", ViewGroup.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", ViewGroup.class);
    target.mContentTitleTv = Utils.findRequiredViewAsType(source, R.id.content_title_tv, "field 'mContentTitleTv'", TextView.class);
    // more_tv is bound only for the click and not assigned to any fragment field; a missing id
    // fails here at bind time.
    view = Utils.findRequiredView(source, R.id.more_tv, "method 'clickView'");
    view7f080242 = view;
    // The debouncing listener filters rapid repeated clicks before calling clickView with the
    // clicked view.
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
    VideoAudioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumContainer = null;
    target.mContentContainer = null;
    target.mContentTitleTv = null;

    // Removing the listener drops the anonymous class that holds the fragment as its target.
    view7f080242.setOnClickListener(null);
    view7f080242 = null;
  }
}
