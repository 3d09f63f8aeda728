/*
 * Wires HomeFragment's annotated fields: each required view is looked up in source by id and cast
 * into its field. Clicks on the audio and search buttons are forwarded to clickView through a
 * debouncing listener. unbind reverses all of this and may run only once.
 */
package elsaria.haier.com.elsaria.modules.home;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment_ViewBinding;
import com.quamenia.app.business.view.ScrollableViewPager;

public class HomeFragment_ViewBinding extends HaierFragment_ViewBinding {
  private HomeFragment target;

  /**
   * The two clickable views are kept here so that unbind can detach their listeners.
   */
  private View view2131230802;

  private View view2131231646;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.audio_play_view, "field 'mAudioPlayView' and method 'clickView'");
    target.mAudioPlayView = Utils.castView(view, R.id.audio_play_view, "field 'mAudioPlayView'", ImageView.class);
    view2131230802 = view;
    // The debouncing listener keeps rapid repeat taps from calling clickView more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'mSearchIv' and method 'clickView'");
    target.mSearchIv = Utils.castView(view, R.id.search_iv, "field 'mSearchIv'", ImageView.class);
    view2131231646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    // The remaining views have no click handler, so they are found and cast in a single step.
    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tably_home, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp_home, "field 'mContentVp'", ScrollableViewPager.class);
    target.mHomeFragment = Utils.findRequiredViewAsType(source, R.id.home_fragment, "field 'mHomeFragment'", ConstraintLayout.class);
    target.mDropPoint = Utils.findRequiredViewAsType(source, R.id.home_page_drap_point, "field 'mDropPoint'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared below, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAudioPlayView = null;
    target.mSearchIv = null;
    target.mTitleTably = null;
    target.mContentVp = null;
    target.mHomeFragment = null;
    target.mDropPoint = null;

    // Listeners are detached before the references are dropped, and super.unbind then clears the
    // bindings held by the parent class.
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131231646.setOnClickListener(null);
    view2131231646 = null;

    super.unbind();
  }
}
