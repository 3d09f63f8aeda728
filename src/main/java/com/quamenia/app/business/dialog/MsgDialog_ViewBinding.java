/*
 * Attaches a MsgDialog to its views. cancel_tv, confirm_tv and close_iv are looked up, stored in
 * the dialog's fields, and given debouncing listeners that call clickView. content_tv is only
 * stored. unbind clears all four fields and the three listeners, and throws if called twice.
 */
package com.quamenia.app.business.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.R;

public class MsgDialog_ViewBinding implements Unbinder {
    private MsgDialog target;
    /**
     * There is one field per clickable view, so unbind can remove exactly the listeners set here;
     * content_tv has no entry.
     */
    private View view2131492903;
    private View view2131492908;
    private View view2131492907;

    @UiThread
    public MsgDialog_ViewBinding(MsgDialog target) {
        // Searches from the window's decor view, so the layout must already be attached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgDialog_ViewBinding(final MsgDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, with a message naming the field and method, when the layout
        // lacks the id.
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'clickView'");
        target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
        view2131492903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'mConfirmTv' and method 'clickView'");
        target.mConfirmTv = Utils.castView(view, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
        view2131492908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // content_tv is fetched with a type check and gets no listener, because clickView does not
        // handle it.
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'clickView'");
        // mCloseIv is declared as a plain View, so no cast is needed.
        target.mCloseIv = view;
        view2131492907 = view;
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
        MsgDialog target = this.target;
        // Nulling target first makes a repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCancelTv = null;
        target.mConfirmTv = null;
        target.mContentTv = null;
        target.mCloseIv = null;

        // Detaching the listeners drops their captured reference to the dialog.
        view2131492903.setOnClickListener(null);
        view2131492903 = null;
        view2131492908.setOnClickListener(null);
        view2131492908 = null;
        view2131492907.setOnClickListener(null);
        view2131492907 = null;
    }
}
