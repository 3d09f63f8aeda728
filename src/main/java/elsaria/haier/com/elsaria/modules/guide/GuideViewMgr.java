/*
 * Shows a guide overlay over an Activity's window and removes it when its close view is tapped. A
 * Builder collects the layout id, the close view id and a callback, and build copies them into a
 * new instance, since the constructor is private. showView inflates the layout, hands the root to
 * the callback to fill in, wires the close view to hideView and adds the root to the decor view.
 * hideView removes that root and forgets it.
 */
package elsaria.haier.com.elsaria.modules.guide;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.allevia.common.funcs.Consumer;

public class GuideViewMgr {

    private @LayoutRes
    int mLayoutId;
    private int mCloseViewId;

    private View mRoot;
    private Consumer<View> mRootViewListener;

    private GuideViewMgr() {
    }

    public void showView(Activity activity) {
        if (activity == null) {
            return;
        }
        mRoot = LayoutInflater.from(activity).inflate(mLayoutId, null);
        // The callback is called without a null check, so onUpdateRootView must be set before
        // build. The close id must name an ImageView in the layout, because of the cast below.
        mRootViewListener.accept(mRoot);
        ImageView closeView = (ImageView) mRoot.findViewById(mCloseViewId);
        closeView.setOnClickListener(v -> {
            hideView(activity);
        });
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
        rootView.addView(mRoot);
    }

    public void hideView(Activity activity) {
        if (activity == null) {
            return;
        }
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
        rootView.removeView(mRoot);
        mRoot = null;
    }

    public static class Builder {
        // root
        private @LayoutRes
        int layoutId;
        private int             closeId;
        private Consumer<View> onRootViewUpdateConsumer;

        public Builder setLayoutId(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setCloseViewId(int viewId) {
            this.closeId = viewId;
            return this;
        }

        public Builder onUpdateRootView(Consumer<View> consumer) {
            this.onRootViewUpdateConsumer = consumer;
            return this;
        }

        public GuideViewMgr build() {
            GuideViewMgr mgr = new GuideViewMgr();
            mgr.mLayoutId = this.layoutId;
            mgr.mCloseViewId = this.closeId;
            mgr.mRootViewListener = this.onRootViewUpdateConsumer;
            return mgr;
        }
    }
}
