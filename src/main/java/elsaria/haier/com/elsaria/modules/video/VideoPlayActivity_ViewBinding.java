/*
 * Finds VideoPlayActivity's views by id and stores them in its fields. It also routes clicks on
 * four views to the activity's clickView and undoes all of this on unbind. The binding keeps the
 * four clickable views so it can take their listeners off again, and can be unbound only once.
 */
package elsaria.haier.com.elsaria.modules.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    /**
     * This field and the three below keep the clickable views so that unbind can detach their
     * listeners.
     */
    private View view7f080082;

    private View view7f080094;

    private View view7f080093;

    private View view7f080064;

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        // Searches from the activity's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View rather than a typed view; the other lookups also check the
        // view's type.
        target.mBottomCl = Utils.findRequiredView(source, R.id.bottom_cl, "field 'mBottomCl'");
        target.mCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'mCacheSizeTv'", TextView.class);
        target.mDownloadGroup = Utils.findRequiredViewAsType(source, R.id.download_group, "field 'mDownloadGroup'", Group.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.container_cl, "field 'mRootView'", ConstraintLayout.class);
        target.mBlureImageView = Utils.findRequiredViewAsType(source, R.id.video_play_blur, "field 'mBlureImageView'", ImageView.class);
        target.mLeboContentFl = Utils.findRequiredViewAsType(source, R.id.lebo_container_fl, "field 'mLeboContentFl'", FrameLayout.class);
        target.mEpisodeContentFl = Utils.findRequiredViewAsType(source, R.id.bottom_episode_fl, "field 'mEpisodeContentFl'", FrameLayout.class);
        target.mFullScreenCoverView = Utils.findRequiredView(source, R.id.fullscreen_cover_view, "field 'mFullScreenCoverView'");
        // The quoted text names the target method, so a missing view throws an error that mentions
        // clickView.
        view = Utils.findRequiredView(source, R.id.bottom_close_iv, "method 'clickView'");
        view7f080082 = view;
        // A debouncing listener drops a click that arrives while an earlier one is still being
        // handled. All four views share clickView, so clickView has to tell them apart by the view
        // it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cache_check_tv, "method 'clickView'");
        view7f080094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cache_all_tv, "method 'clickView'");
        view7f080093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'clickView'");
        view7f080064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
    }

    /**
     * Clears the view fields, then removes the four click listeners, so that no stored click
     * reaches an activity whose views have been cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        VideoPlayActivity target = this.target;
        // A second unbind throws, because the saved views would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBottomCl = null;
        target.mCacheSizeTv = null;
        target.mDownloadGroup = null;
        target.mRootView = null;
        target.mBlureImageView = null;
        target.mLeboContentFl = null;
        target.mEpisodeContentFl = null;
        target.mFullScreenCoverView = null;

        view7f080082.setOnClickListener(null);
        view7f080082 = null;
        view7f080094.setOnClickListener(null);
        view7f080094 = null;
        view7f080093.setOnClickListener(null);
        view7f080093 = null;
        view7f080064.setOnClickListener(null);
        view7f080064 = null;

    }

}
