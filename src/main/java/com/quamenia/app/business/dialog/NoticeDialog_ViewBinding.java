/*
 * Binds a NoticeDialog to its layout. The title and content views are assigned to the dialog's
 * fields, and close_iv gets a debouncing listener that calls clickView. unbind clears the two
 * fields and the listener, and throws on a second call.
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

public class NoticeDialog_ViewBinding implements Unbinder {
    private NoticeDialog target;
    /**
     * Holds close_iv only so unbind can remove its listener.
     */
    private View view2131492907;

    @UiThread
    public NoticeDialog_ViewBinding(NoticeDialog target) {
        // Uses the window's decor view as the search root, so the layout must be attached first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
        // close_iv is looked up only for its listener, which is why the error text names just the
        // method.
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'clickView'");
        view2131492907 = view;
        // Debouncing drops a click that arrives right after another one, so a rapid double tap
        // dismisses only once.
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
        NoticeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw.
        this.target = null;

        target.mTitleTv = null;
        target.mContentTv = null;

        // Removing the listener drops its captured reference to the dialog.
        view2131492907.setOnClickListener(null);
        view2131492907 = null;
    }
}
