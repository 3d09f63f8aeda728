/*
 * Connects EpisodeFragment's four view fields to the views in its layout, and sends clicks on
 * clarity_select_tv to clickView. Each lookup fails if its view is missing or has the wrong type,
 * so the layout must contain all four ids. The clarity view is kept in claritySelectView so that
 * unbind can remove its listener after clearing the fields.
 */
package elsaria.haier.com.elsaria.modules.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.ScrollableViewPager;

import elsaria.haier.com.elsaria.R;

public class EpisodeFragment_ViewBinding implements Unbinder {
  private EpisodeFragment target;

  private View claritySelectView;

  @UiThread
  public EpisodeFragment_ViewBinding(final EpisodeFragment target, View source) {
    this.target = target;

    View view;
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.episode_content_vp, "field 'mContentVp'", ScrollableViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.episode_tb, "field 'mTabLayout'", TabLayout.class);
    target.mDownloadTitleTv = Utils.findRequiredViewAsType(source, R.id.download_title_tv, "field 'mDownloadTitleTv'", TextView.class);
    // One lookup serves both the field and the click handler, so the failure message names both.
    view = Utils.findRequiredView(source, R.id.clarity_select_tv, "field 'mClaritySelectTv' and method 'clickView'");
    target.mClaritySelectTv = Utils.castView(view, R.id.clarity_select_tv, "field 'mClaritySelectTv'", TextView.class);
    claritySelectView = view;
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap does not
    // build two clarity dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodeFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentVp = null;
    target.mTabLayout = null;
    target.mDownloadTitleTv = null;
    target.mClaritySelectTv = null;

    // Clearing the listener drops the fragment reference it captured, so the view no longer holds
    // the fragment after unbinding.
    claritySelectView.setOnClickListener(null);
    claritySelectView = null;
  }
}
