/*
 * Wires the views of the inflated empty-state layout into EmptyLayout's fields by id. It also
 * routes the refresh and go-another buttons to the panel's clickView, and the go-another touches
 * to its onTouch. unbind undoes this exactly once, clearing those fields and the listeners it
 * installed.
 */
package elsaria.haier.com.elsaria.view;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class EmptyLayout_ViewBinding implements Unbinder {  // 状态面板
    private EmptyLayout target;

    private View refreshView;
    private View goAnotherView;

    @UiThread
    public EmptyLayout_ViewBinding(EmptyLayout target) {
        // Uses the layout itself as the view source, which fits EmptyLayout inflating its children
        // into itself before binding.
        this(target, target);
    }

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public EmptyLayout_ViewBinding(final EmptyLayout target, View source) {
        this.target = target;

        // 初始化 view 模块
        target.mContainerView = Utils.findRequiredView(source, R.id.container, "field 'mContainerView'");
        // Each lookup fails with an exception when the id is absent or the view has the wrong
        // type, so the layout must contain every id bound here.
        target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.empty_img_tv, "field 'mEmptyIv'", ImageView.class);
        target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'mMsgTv'", TextView.class);
        target.mSummaryTv = Utils.findRequiredViewAsType(source, R.id.summary_tv, "field 'mSummaryTv'", TextView.class);

        // 初始化 刷新界面
        refreshView = Utils.findRequiredView(source, R.id.refresh_tv, "field 'mRefreshTv' and method 'clickView'");
        // The same view instance is kept in refreshView so unbind can detach its listener after
        // the field is nulled.
        target.mRefreshTv = Utils.castView(refreshView, R.id.refresh_tv, "field 'mRefreshTv'", TextView.class);
        // Debouncing drops repeated taps that arrive before the previous click has been handled,
        // so one fast double tap triggers one refresh.
        refreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });

        // 初始化 go other 界面
        goAnotherView = Utils.findRequiredView(source, R.id.go_another_tv, "field 'mGoAnotherTv', method 'clickView', and method 'onTouch'");
        target.mGoAnotherTv = Utils.castView(goAnotherView, R.id.go_another_tv, "field 'mGoAnotherTv'", TextView.class);
        goAnotherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // The touch result is passed through unchanged; because onTouch returns false, the
        // debounced click above still runs.
        goAnotherView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });

        // 加载等界面
        target.mStateLl = Utils.findRequiredViewAsType(source, R.id.state_ll, "field 'mStateLl'", LinearLayout.class);
        target.mLoadingIv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'mLoadingIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyLayout target = this.target;
        // A second unbind throws instead of touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // 释放 view 模块
        target.mContainerView = null;
        target.mEmptyIv = null;
        target.mMsgTv = null;
        target.mSummaryTv = null;

        // 释放 refresh / go other view
        target.mRefreshTv = null;
        target.mGoAnotherTv = null;

        // 释放 state / loading view
        target.mStateLl = null;
        target.mLoadingIv = null;

        // Listeners are detached so the views no longer reference the target after unbinding.
        refreshView.setOnClickListener(null);
        refreshView = null;
        goAnotherView.setOnClickListener(null);
        goAnotherView.setOnTouchListener(null);
        goAnotherView = null;
    }
}
