/*
 * Binds SongListDialog's play-mode label and list view from a root view, and forwards clicks from
 * the play-mode, history and download-all views to onViewClicked. Each clickable view is kept in a
 * field so unbind can detach its listener. unbind clears the dialog's fields and the kept views
 * and refuses a second call.
 */
package elsaria.haier.com.elsaria.player.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class SongListDialog_ViewBinding implements Unbinder {
  private SongListDialog target;

  private View viewPlayNextMode;

  private View viewHistory;

  private View viewDownloadAll;

  @UiThread
  public SongListDialog_ViewBinding(SongListDialog target) {
    // The dialog's window decor view is the search root, so the window must already have its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SongListDialog_ViewBinding(final SongListDialog target, View source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView throw, and the description names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.play_next_mode_tv, "field 'mPlayModeTv' and method 'onViewClicked'");
    target.mPlayModeTv = Utils.castView(view, R.id.play_next_mode_tv, "field 'mPlayModeTv'", TextView.class);
    viewPlayNextMode = view;
    // The debouncing listener drops clicks that follow too closely, so rapid taps don't cycle the
    // mode or open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view has no click binding and so is not kept for unbind.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.history_iv, "method 'onViewClicked'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_all_ib, "method 'onViewClicked'");
    viewDownloadAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SongListDialog target = this.target;
    // target is nulled on the first call, so a repeat call throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayModeTv = null;
    target.mContentRv = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the dialog.
    viewPlayNextMode.setOnClickListener(null);
    viewPlayNextMode = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewDownloadAll.setOnClickListener(null);
    viewDownloadAll = null;
  }
}
