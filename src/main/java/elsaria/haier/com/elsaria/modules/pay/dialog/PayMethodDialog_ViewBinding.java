/*
 * Binds PayMethodDialog's views and routes clicks and touches to its methods, then undoes all of
 * it in unbind; it needs the dialog's content to exist, since each lookup is required.
 */
package elsaria.haier.com.elsaria.modules.pay.dialog;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class PayMethodDialog_ViewBinding implements Unbinder {

    private PayMethodDialog target;

    /**
     * Kept only so unbind can detach the listeners.
     */
    private View actionTvView;
    private View closeIvView;

    @UiThread
    public PayMethodDialog_ViewBinding(PayMethodDialog target) {
        // Uses the window's decor view as the search root, so views anywhere in the dialog layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @SuppressLint("ClickableViewAccessibility") @UiThread
    public PayMethodDialog_ViewBinding(final PayMethodDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted description when the id is missing from
        // the layout.
        target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.action_tv, "field 'mActionTv', method 'clickView', and method 'onTouch'");
        target.mActionTv = Utils.castView(view, R.id.action_tv, "field 'mActionTv'", TextView.class);
        actionTvView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a fast
        // double tap does not call clickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // Touch and click are both attached; because onTouch returns false, the click still
        // arrives.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'clickView'");
        closeIvView = view;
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
        PayMethodDialog target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMoneyTv = null;
        target.mContentRv = null;
        target.mActionTv = null;

        actionTvView.setOnClickListener(null);
        actionTvView.setOnTouchListener(null);
        actionTvView = null;
        closeIvView.setOnClickListener(null);
        closeIvView = null;
    }
}
