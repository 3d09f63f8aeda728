/*
 * ButterKnife binding for BuyDialogFragment: it looks up each annotated view by id inside the
 * given source view and assigns it to the matching field. unbind nulls those fields and clears its
 * own target reference. After that the fragment's init returns early, because mTitleTv is null.
 */
package elsaria.haier.com.elsaria.common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class BuyDialogFragment_ViewBinding implements Unbinder {
    private BuyDialogFragment target;

    @UiThread
    public BuyDialogFragment_ViewBinding(BuyDialogFragment target, View source) {
        this.target = target;

        // Each findRequired call fails with an exception naming the field if the id is missing
        // from the source view, and the typed variant also fails if the view is of the wrong
        // class.
        target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'mCoverIv'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
        target.mActionBtn = Utils.findRequiredViewAsType(source, R.id.action_btn, "field 'mActionBtn'", TextView.class);
        // The close view is stored as a plain View, so no cast check is done.
        target.mCloseIv = Utils.findRequiredView(source, R.id.close_iv, "field 'mCloseIv'");
        target.mConfirmVg = Utils.findRequiredViewAsType(source, R.id.purchase_confirm_bg, "field 'mConfirmVg'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyDialogFragment target = this.target;
        // Clearing target makes a second unbind throw instead of silently nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoverIv = null;
        target.mTitleTv = null;
        target.mDescTv = null;
        target.mActionBtn = null;
        target.mCloseIv = null;
        target.mConfirmVg = null;
    }
}
