/*
 * Binds AsrActivity's views by id and sends clicks on stop and voice to clickView through
 * debouncing listeners. unbind clears every field and listener, and it may run only once per
 * binding.
 */
package elsaria.haier.com.elsaria.modules.asr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.view.AsrWaveView;

public class AsrActivity_ViewBinding implements Unbinder {
  private AsrActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners after the
   * activity's fields are set to null.
   */
  private View view7f080397;

  private View view7f080498;

  @UiThread
  public AsrActivity_ViewBinding(AsrActivity target) {
    // Uses the window's decor view as the root, so all ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsrActivity_ViewBinding(final AsrActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change shows up as a crash at bind time.
    target.mAsrWaveView = Utils.findRequiredViewAsType(source, R.id.wave_awv, "field 'mAsrWaveView'", AsrWaveView.class);
    target.mWaveContainer = Utils.findRequiredViewAsType(source, R.id.wave_container, "field 'mWaveContainer'", ViewGroup.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    // The stop view is looked up once and then used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.stop_tv, "field 'mStopTv' and method 'clickView'");
    target.mStopTv = Utils.castView(view, R.id.stop_tv, "field 'mStopTv'", TextView.class);
    view7f080397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mNoSpeakTv = Utils.findRequiredViewAsType(source, R.id.no_speak_tv, "field 'mNoSpeakTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_iv, "field 'mVoiceIv' and method 'clickView'");
    target.mVoiceIv = Utils.castView(view, R.id.voice_iv, "field 'mVoiceIv'", ImageView.class);
    view7f080498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mRetryTv = Utils.findRequiredViewAsType(source, R.id.retry_tv, "field 'mRetryTv'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleView'", TitleView.class);
    // The list order fixes the index used by updateViewState, where the first example text goes to
    // example1_tv.
    target.mExampleTvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.example1_tv, "field 'mExampleTvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.example2_tv, "field 'mExampleTvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.example3_tv, "field 'mExampleTvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.example4_tv, "field 'mExampleTvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.example5_tv, "field 'mExampleTvs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AsrActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAsrWaveView = null;
    target.mWaveContainer = null;
    target.mContentTv = null;
    target.mStopTv = null;
    target.mNoSpeakTv = null;
    target.mVoiceIv = null;
    target.mRetryTv = null;
    target.mTitleView = null;
    target.mExampleTvs = null;

    // Detaching the listeners stops a late click from calling clickView on an activity whose views
    // are already null.
    view7f080397.setOnClickListener(null);
    view7f080397 = null;
    view7f080498.setOnClickListener(null);
    view7f080498 = null;
  }
}
