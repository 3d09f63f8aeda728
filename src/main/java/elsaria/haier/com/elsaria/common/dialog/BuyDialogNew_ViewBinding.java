/*
 * ButterKnife binding for BuyDialogNew: it assigns each annotated view field by looking up its id
 * inside a source view. The one-argument constructor uses the dialog window's decor view as that
 * source. unbind nulls every bound field and clears the target, so calling unbind a second time
 * throws.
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

public class BuyDialogNew_ViewBinding implements Unbinder {
    private BuyDialogNew target;

    @UiThread
    public BuyDialogNew_ViewBinding(BuyDialogNew target) {
        // The decor view has to contain the inflated layout already. Otherwise the required
        // lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyDialogNew_ViewBinding(BuyDialogNew target, View source) {
        this.target = target;

        // Each required lookup throws with the field name if the id is missing, and the typed form
        // also throws if the view has the wrong class.
        target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'mCoverIv'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
        target.mActionBtn = Utils.findRequiredViewAsType(source, R.id.action_btn, "field 'mActionBtn'", TextView.class);
        // mCloseIv is typed as View, so it is found without a class check.
        target.mCloseIv = Utils.findRequiredView(source, R.id.close_iv, "field 'mCloseIv'");
        target.mConfirmVg = Utils.findRequiredViewAsType(source, R.id.purchase_confirm_bg, "field 'mConfirmVg'", ViewGroup.class);
        target.mOldPriceTv = Utils.findRequiredViewAsType(source, R.id.old_price_tv, "field 'mOldPriceTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyDialogNew target = this.target;
        // A second unbind finds target already null and throws instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoverIv = null;
        target.mTitleTv = null;
        target.mDescTv = null;
        target.mActionBtn = null;
        target.mCloseIv = null;
        target.mConfirmVg = null;
        target.mOldPriceTv = null;
    }
}
