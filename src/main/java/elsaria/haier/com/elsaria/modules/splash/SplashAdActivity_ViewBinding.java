/*
 * Binds the splash ad image and skip text to SplashAdActivity's fields and to its clickView, on
 * top of the base activity binding. unbind clears this class's fields and listeners before handing
 * over to the base unbind, so teardown runs in the reverse order of setup.
 */
package elsaria.haier.com.elsaria.modules.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.app.QuameniaBaseActivity_ViewBinding;

import elsaria.haier.com.elsaria.R;

/**
 * The splash page's views and clicks, as ButterKnife 8 generates them for its @BindView and
 * @OnClick: the ad image and the skip text, both routed to clickView.
 */
public class SplashAdActivity_ViewBinding extends QuameniaBaseActivity_ViewBinding {
    private SplashAdActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View viewSplashAdIv;

    private View viewSplashSkipTv;

    @UiThread
    public SplashAdActivity_ViewBinding(SplashAdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashAdActivity_ViewBinding(final SplashAdActivity target, View source) {
        // The base binding runs first, so the base activity's views are bound before these.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.splash_ad_iv, "field 'mAdIv' and method 'clickView'");
        target.mAdIv = Utils.castView(view, R.id.splash_ad_iv, "field 'mAdIv'", ImageView.class);
        viewSplashAdIv = view;
        // Both views share one handler; clickView tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.splash_skip_tv, "field 'mSkipTv' and method 'clickView'");
        target.mSkipTv = Utils.castView(view, R.id.splash_skip_tv, "field 'mSkipTv'", TextView.class);
        viewSplashSkipTv = view;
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
        SplashAdActivity target = this.target;
        // A second unbind throws here, before the base unbind could run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdIv = null;
        target.mSkipTv = null;

        viewSplashAdIv.setOnClickListener(null);
        viewSplashAdIv = null;
        viewSplashSkipTv.setOnClickListener(null);
        viewSplashSkipTv = null;

        // Called last, so the base class tears down after this subclass, mirroring the constructor
        // order.
        super.unbind();
    }
}
