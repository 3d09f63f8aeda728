/*
 * Binds the main activity's views by id from a source view and casts each to its declared type.
 * Clicks on five views are routed to target.clickView through debouncing listeners. Those five
 * views are kept in fields so unbind can detach their listeners. Unbind also nulls the activity's
 * view fields and the target, and a binding can be cleared only once.
 */
package elsaria.haier.com.elsaria.modules.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.ScrollableViewPager;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.player.view.HomeAudioNavView;

public class HaierMainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null state to detect a second call.
     */
    private HaierMainActivity target;

    /**
     * This and the next four fields hold the views given click listeners, so unbind can remove
     * those listeners.
     */
    private View view7f080352;

    private View view7f0801aa;

    private View view7f080328;

    private View view7f080354;

    private View view7f0801ab;

    @UiThread
    public HaierMainActivity_ViewBinding(HaierMainActivity target) {
        // With no explicit source, the window's decor view is searched, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HaierMainActivity_ViewBinding(final HaierMainActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws, naming the field or method in its message, if the id is
        // absent from source, so binding a layout that lacks any of these ids fails.
        target.mHeadCL = Utils.findRequiredViewAsType(source, R.id.head_cl, "field 'mHeadCL'", ConstraintLayout.class);
        // This view is both the mSearchEt field and a click source, so it is looked up once, cast
        // for the field, and then kept for unbind.
        view = Utils.findRequiredView(source, R.id.search_input_et, "field 'mSearchEt' and method 'clickView'");
        target.mSearchEt = Utils.castView(view, R.id.search_input_et, "field 'mSearchEt'", TextView.class);
        view7f080352 = view;
        // Each listener suppresses repeated clicks in quick succession and passes the clicked view
        // to clickView, which must tell the five sources apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_option_view, "field 'mHomeOption' and method 'clickView'");
        target.mHomeOption = Utils.castView(view, R.id.home_option_view, "field 'mHomeOption'", ImageView.class);
        view7f0801aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.mDropPoint = Utils.findRequiredViewAsType(source, R.id.home_option_point, "field 'mDropPoint'", ImageView.class);
        // Kept as a plain View, so no cast is done.
        target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
        view = Utils.findRequiredView(source, R.id.return_tv_play_iv, "field 'mReturnTvPlay' and method 'clickView'");
        target.mReturnTvPlay = Utils.castView(view, R.id.return_tv_play_iv, "field 'mReturnTvPlay'", ImageView.class);
        view7f080328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
        target.mBottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'mBottomLl'", ViewGroup.class);
        target.mBottomMusicView = Utils.findRequiredViewAsType(source, R.id.bottom_music_view, "field 'mBottomMusicView'", HomeAudioNavView.class);
        // search_layout and home_scan_iv are bound only for clicks; no activity field refers to
        // them.
        view = Utils.findRequiredView(source, R.id.search_layout, "method 'clickView'");
        view7f080354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_scan_iv, "method 'clickView'");
        view7f0801ab = view;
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
        HaierMainActivity target = this.target;
        // A second call throws instead of clearing already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used before the activity's fields are reset.
        this.target = null;

        target.mHeadCL = null;
        target.mSearchEt = null;
        target.mHomeOption = null;
        target.mDropPoint = null;
        target.mStatusBarView = null;
        target.mReturnTvPlay = null;
        target.mContentVp = null;
        target.mBottomLl = null;
        target.mBottomMusicView = null;

        // Removing the listeners stops these views from holding anonymous listeners that reference
        // the activity.
        view7f080352.setOnClickListener(null);
        view7f080352 = null;
        view7f0801aa.setOnClickListener(null);
        view7f0801aa = null;
        view7f080328.setOnClickListener(null);
        view7f080328 = null;
        view7f080354.setOnClickListener(null);
        view7f080354 = null;
        view7f0801ab.setOnClickListener(null);
        view7f0801ab = null;
    }
}
