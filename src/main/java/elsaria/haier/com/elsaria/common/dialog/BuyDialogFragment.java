/*
 * Shows the purchase prompt as a dialog fragment that uses the same layout as the other purchase
 * dialogs. newInst packs the type and texts into the argument Bundle under the KEY_ constants and
 * keeps the buy callback only in a field, outside the arguments. init reads those values back
 * through getData(), fills the bound views and wires the confirm, touch-scale and close handlers.
 * Only TYPE_MUSIC changes the cover, so every other type shows the layout's default image.
 */
package elsaria.haier.com.elsaria.common.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaDialogFragment;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.app.data.DialogAttr;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.utils.HUtils;

/******
 * 介绍    : 购买对话框
 ******/
@Layout(R.layout.comm_bug_dialog)
public class BuyDialogFragment extends QuameniaDialogFragment {

    /**
     * The only type value init reacts to; its value 0 differs from BuyDialog.TYPE_MUSIC, which is
     * 1.
     */
    public static final int TYPE_MUSIC  = 0;

    /**
     * Argument keys written by newInst and read back in init; both sides must use the same keys.
     */
    public static final String KEY_TYPE             = "KEY_TYPE";
    public static final String KEY_TITLE            = "KEY_TITLE";
    public static final String KEY_DESC             = "KEY_DESC";
    public static final String KEY_ACTION_TEXT      = "KEY_ACTION_TEXT";


    @BindView(R.id.cover_iv)
    ImageView mCoverIv;
    @BindView(R.id.title_tv)
    TextView  mTitleTv;
    @BindView(R.id.desc_tv)
    TextView  mDescTv;
    @BindView(R.id.action_btn)
    TextView  mActionBtn;
    @BindView(R.id.close_iv)
    View      mCloseIv;
    @BindView(R.id.purchase_confirm_bg)
    ViewGroup mConfirmVg;


    /**
     * Called with this fragment when the confirm area is tapped; a null value makes the tap a
     * no-op.
     */
    private Consumer<BuyDialogFragment> mBuyListener;

    public static BuyDialogFragment newInst(int type, String title, String desc,
                                            String action, Consumer<BuyDialogFragment> listener) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_DESC, desc);
        bundle.putString(KEY_ACTION_TEXT, action);
        BuyDialogFragment fragment = new BuyDialogFragment();
        fragment.setArguments(bundle);
        // The listener is set on the instance directly and is not part of the Bundle.
        fragment.setBuyListener(listener);
        return fragment;
    }

    @Override
    public void init() {
        Bundle data = getData();
        // Returns early when the views are not bound yet, so init does nothing until the binding
        // has filled mTitleTv.
        if (mTitleTv == null) {
            return;
        }
        mTitleTv.setText(data.getString(KEY_TITLE));
        mDescTv.setText(data.getString(KEY_DESC));
        mActionBtn.setText(data.getString(KEY_ACTION_TEXT));
        mConfirmVg.setOnClickListener($ -> {
            if (mBuyListener != null) {
                mBuyListener.accept(this);
            }
        });
        mConfirmVg.setOnTouchListener(($, e) -> {
            HUtils.touchScaleView($, e, 0.95f);
            return false;
        });
        // Falls back to -1 when the key is missing, which matches no type and keeps the default
        // cover.
        int type = data.getInt(KEY_TYPE, -1);
        if (type == TYPE_MUSIC) {
            mCoverIv.setImageResource(R.drawable.img_bug_music);
        }
        mCloseIv.setOnClickListener($ -> dismiss());
    }

    @Override
    protected DialogAttr getAttr() {
        // Width is 80% of SizeX.WIDTH. For example, 1080 gives 864 px. The height of -2 equals
        // ViewGroup.LayoutParams.WRAP_CONTENT.
        return new DialogAttr((int) (SizeX.WIDTH * 0.8f), -2, Gravity.CENTER);
    }

    public void setBuyListener(Consumer<BuyDialogFragment> buyListener) {
        mBuyListener = buyListener;
    }

}
