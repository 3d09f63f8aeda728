/*
 * Wires an AudioNavView to its inflated children. It fills the icon, name, play/stop and progress
 * fields, and points clicks on play/stop, the container and the song list button at clickView,
 * which tells them apart by id. unbind reverses all of this, and may be called only once.
 */
package elsaria.haier.com.elsaria.player.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.CircleProgressView;

import elsaria.haier.com.elsaria.R;

public class AudioNavView_ViewBinding implements Unbinder {
  private AudioNavView target;

  /**
   * Keeps the clickable views so that unbind can detach their listeners; the container and song
   * list views have no field on the target itself.
   */
  private View view2131231314;

  private View view2131230942;

  private View view2131231318;

  @UiThread
  public AudioNavView_ViewBinding(AudioNavView target) {
    // Uses the view itself as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public AudioNavView_ViewBinding(final AudioNavView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has a different
    // type.
    target.mMusicIcon = Utils.findRequiredViewAsType(source, R.id.music_bottom_icon, "field 'mMusicIcon'", ImageView.class);
    target.mMusicName = Utils.findRequiredViewAsType(source, R.id.music_bottom_name, "field 'mMusicName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.music_bottom_play_stop, "field 'mPlayStop' and method 'clickView'");
    target.mPlayStop = Utils.castView(view, R.id.music_bottom_play_stop, "field 'mPlayStop'", ImageView.class);
    view2131231314 = view;
    // The debouncing listener ignores clicks that follow each other too quickly, so a fast double
    // tap does not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.music_bottom_progress, "field 'mProgressView'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.container_cl, "method 'clickView'");
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_bottom_songlist, "method 'clickView'");
    view2131231318 = view;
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
    AudioNavView target = this.target;
    // A second unbind throws instead of silently doing nothing; target is nulled first so that the
    // check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMusicIcon = null;
    target.mMusicName = null;
    target.mPlayStop = null;
    target.mProgressView = null;

    // Listeners are removed so the views stop calling into the released target.
    view2131231314.setOnClickListener(null);
    view2131231314 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131231318.setOnClickListener(null);
    view2131231318 = null;
  }
}
