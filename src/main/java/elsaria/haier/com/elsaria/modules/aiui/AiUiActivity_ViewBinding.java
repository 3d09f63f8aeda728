/*
 * Binds AiUiActivity's annotated view fields by id from a root view and routes clicks on the stop
 * and voice views to onViewClicked. The one-argument constructor uses the window's decor view as
 * that root. unbind nulls the fields and detaches both click listeners, and may be called only
 * once per binding.
 */
package elsaria.haier.com.elsaria.modules.aiui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class AiUiActivity_ViewBinding implements Unbinder {
    private AiUiActivity target;

    private View stopTvView;
    private View voiceIvView;

    @UiThread
    public AiUiActivity_ViewBinding(AiUiActivity target) {
        // Needs the content view already set, since every lookup is a required one and fails if
        // the id is absent.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AiUiActivity_ViewBinding(final AiUiActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.aiui_title, "field 'mTitleView'", TitleView.class);
        target.mAsrWaveView = Utils.findRequiredViewAsType(source, R.id.wave_awv, "field 'mAsrWaveView'", AsrWaveView.class);
        target.mWaveContainer = Utils.findRequiredViewAsType(source, R.id.wave_container, "field 'mWaveContainer'", ViewGroup.class);
        // The stop and voice views are also kept in fields, because unbind must detach their
        // listeners after the activity's fields are nulled.
        view = Utils.findRequiredView(source, R.id.stop_tv, "field 'mStopTv' and method 'onViewClicked'");
        target.mStopTv = Utils.castView(view, R.id.stop_tv, "field 'mStopTv'", TextView.class);
        stopTvView = view;
        // A debouncing listener filters rapid repeat clicks before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.voice_iv, "field 'mVoiceIv' and method 'onViewClicked'");
        target.mVoiceIv = Utils.castView(view, R.id.voice_iv, "field 'mVoiceIv'", ImageView.class);
        voiceIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRetryTv = Utils.findRequiredViewAsType(source, R.id.retry_tv, "field 'mRetryTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.aiui_content_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AiUiActivity target = this.target;
        // Nulling target first means a second call fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mAsrWaveView = null;
        target.mWaveContainer = null;
        target.mStopTv = null;
        target.mVoiceIv = null;
        target.mRetryTv = null;
        target.mRecyclerView = null;

        stopTvView.setOnClickListener(null);
        stopTvView = null;
        voiceIvView.setOnClickListener(null);
        voiceIvView = null;
    }
}
