/*
 * Connects an ErrorNoticeDialog to its views. The constructor looks up close_iv and update_iv,
 * stores them in the dialog's fields, and sends clicks on both through a debouncing listener to
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it works only once
 * per binding.
 */
package com.quamenia.app.business.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.R;

public class ErrorNoticeDialog_ViewBinding implements Unbinder {
    private ErrorNoticeDialog target;

    /**
     * These fields keep the exact views that got listeners, so unbind can detach them later.
     */
    private View view2131492907;
    private View view2131493134;

    @UiThread
    public ErrorNoticeDialog_ViewBinding(ErrorNoticeDialog target) {
        // The search root is the window's decor view, so the dialog's layout must already be in
        // the window, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ErrorNoticeDialog_ViewBinding(final ErrorNoticeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source. The description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'onViewClicked'");
        target.mCloseIv = Utils.castView(view, R.id.close_iv, "field 'mCloseIv'", ImageView.class);
        view2131492907 = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_iv, "field 'mUpdateIv' and method 'onViewClicked'");
        target.mUpdateIv = Utils.castView(view, R.id.update_iv, "field 'mUpdateIv'", TextView.class);
        view2131493134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ErrorNoticeDialog target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseIv = null;
        target.mUpdateIv = null;

        // Removing the listeners drops the anonymous classes' captured reference to the dialog.
        view2131492907.setOnClickListener(null);
        view2131492907 = null;
        view2131493134.setOnClickListener(null);
        view2131493134 = null;
    }
}
