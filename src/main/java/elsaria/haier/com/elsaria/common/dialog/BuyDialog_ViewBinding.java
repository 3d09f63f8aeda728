/*
 * ButterKnife binding for BuyDialog: it finds each annotated view by id under a source view and
 * stores it in the dialog's package-private fields. The one-argument constructor searches the
 * dialog window's decor view. unbind nulls all seven fields and the target reference, so a second
 * call throws.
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

public class BuyDialog_ViewBinding implements Unbinder {
    private BuyDialog target;

    @UiThread
    public BuyDialog_ViewBinding(BuyDialog target) {
        // Binding against the decor view only works after the dialog's layout has been set on its
        // window; otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyDialog_ViewBinding(BuyDialog target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes these required lookups throw, with the
        // field name in the message.
        target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'mCoverIv'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
        target.mActionBtn = Utils.findRequiredViewAsType(source, R.id.action_btn, "field 'mActionBtn'", TextView.class);
        // old_price_tv is bound here, and BuyDialog reads it as mOldPrice.
        target.mOldPrice = Utils.findRequiredViewAsType(source, R.id.old_price_tv, "field 'mOldPrice'", TextView.class);
        target.mCloseIv = Utils.findRequiredView(source, R.id.close_iv, "field 'mCloseIv'");
        target.mConfirmVg = Utils.findRequiredViewAsType(source, R.id.purchase_confirm_bg, "field 'mConfirmVg'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyDialog target = this.target;
        // Clearing target after the first call makes any later unbind throw rather than nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoverIv = null;
        target.mTitleTv = null;
        target.mDescTv = null;
        target.mActionBtn = null;
        target.mOldPrice = null;
        target.mCloseIv = null;
        target.mConfirmVg = null;
    }
}
