/*
 * Wires a HomeAudioNavView to its inflated children. It fills the hint, progress bar, cover,
 * overlay and stop fields, and sends cover clicks to clickView. The cover is the only clickable
 * view, so only its listener is kept for unbind to clear, and unbind may run once.
 */
package elsaria.haier.com.elsaria.player.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class HomeAudioNavView_ViewBinding implements Unbinder {
  private HomeAudioNavView target;

  private View view2131231311;

  @UiThread
  public HomeAudioNavView_ViewBinding(HomeAudioNavView target) {
    // Uses the view itself as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public HomeAudioNavView_ViewBinding(final HomeAudioNavView target, View source) {
    this.target = target;

    View view;
    target.mHistoryNameTv = Utils.findRequiredViewAsType(source, R.id.history_name_tv, "field 'mHistoryNameTv'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.music_bottom_progressbar, "field 'mProgressBar'", ProgressBar.class);
    // The cover is both a bound field and the click source, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.music_bottom_cover_iv, "field 'mMusicCoverIv' and method 'clickView'");
    target.mMusicCoverIv = Utils.castView(view, R.id.music_bottom_cover_iv, "field 'mMusicCoverIv'", ImageView.class);
    view2131231311 = view;
    // The debouncing listener ignores taps that follow each other too quickly, so a double tap
    // does not launch the player twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mMusicFgIv = Utils.findRequiredViewAsType(source, R.id.music_cover_fg_iv, "field 'mMusicFgIv'", ImageView.class);
    target.mMusicStopIv = Utils.findRequiredViewAsType(source, R.id.music_bottom_stop_iv, "field 'mMusicStopIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAudioNavView target = this.target;
    // A second unbind throws; the target reference is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryNameTv = null;
    target.mProgressBar = null;
    target.mMusicCoverIv = null;
    target.mMusicFgIv = null;
    target.mMusicStopIv = null;

    // Detaches the cover's listener so that later taps no longer reach the released view.
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
  }
}
