/*
 * Looks up the loading dialog's image and text views by id and assigns them to mAnimIv and
 * mLoadingTv. unbind nulls both fields and refuses a second call.
 */
package com.quamenia.app.business.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.R;

public class LoadingDialog_ViewBinding implements Unbinder {
    private LoadingDialog target;

    @UiThread
    public LoadingDialog_ViewBinding(LoadingDialog target) {
        // Uses the dialog window's decor view as the root for both lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has the wrong type, so
        // dialog_loading must contain both ids with these view classes.
        target.mAnimIv = Utils.findRequiredViewAsType(source, R.id.dialog_upload_iv, "field 'mAnimIv'", ImageView.class);
        target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.dialog_upload_tv, "field 'mLoadingTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No click listeners were set here, so unbinding only clears the two fields.
        target.mAnimIv = null;
        target.mLoadingTv = null;
    }
}
