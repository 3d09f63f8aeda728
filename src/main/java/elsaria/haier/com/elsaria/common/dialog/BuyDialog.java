/*
 * Shows a purchase prompt over the current Activity, blurring the Activity's content view while
 * the dialog is up and removing that blur in dismiss(). Callers open it through show(Params,
 * Consumer), which stores the texts, cover type and confirm callback before calling super.show().
 * initViewOnCreate reads mParams without a null check, so the params must be set before the dialog
 * builds its views. The confirm area hands the dialog itself to the callback, and the close icon
 * dismisses it. The Context must be an Activity, because both the blur and unblur calls cast it to
 * one.
 */
package elsaria.haier.com.elsaria.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.AppDialog2;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.utils.BlurryUtils;
import elsaria.haier.com.elsaria.utils.HUtils;

public class BuyDialog extends AppDialog2 {

    /**
     * Values for Params.type that pick the cover image in initViewOnCreate; any other value keeps
     * the cover from the layout.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_MUSIC  = 1;


    /**
     * Plain holder for the dialog's contents; a null or empty oldPrice hides the old-price view
     * instead of showing a struck-through price.
     */
    public static class Params {
        public int    type;
        public String title;
        public String desc;
        public String actionText;
        public String oldPrice;
    }

    @BindView(R.id.cover_iv)
    ImageView mCoverIv;
    @BindView(R.id.title_tv)
    TextView  mTitleTv;
    @BindView(R.id.desc_tv)
    TextView  mDescTv;
    @BindView(R.id.action_btn)
    TextView  mActionBtn;
    @BindView(R.id.old_price_tv)
    TextView  mOldPrice;

    @BindView(R.id.close_iv)
    View      mCloseIv;
    @BindView(R.id.purchase_confirm_bg)
    ViewGroup mConfirmVg;


    /**
     * Set only by show(Params, Consumer) and read in initViewOnCreate.
     */
    private Params               mParams;
    private Context              mContext;
    /**
     * Receives this dialog when the confirm area is tapped; may be null, in which case the tap
     * does nothing.
     */
    private Consumer<BuyDialog> mDialogConsumer;

    public BuyDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_bug_dialog;
    }

    @Override
    protected void initViewOnCreate() {
        // Blurs the Activity's root content view behind the dialog; dismiss() removes the blur
        // from that same view.
        BlurryUtils.blurView(mContext, (ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content));
        mTitleTv.setText(mParams.title);
        mDescTv.setText(mParams.desc);
        mActionBtn.setText(mParams.actionText);
        mActionBtn.setText(mParams.actionText);
        if (!TextUtils.isEmpty(mParams.oldPrice)) {
            mOldPrice.setText(mParams.oldPrice);
            // setFlags replaces every paint flag with strike-through alone, which clears
            // anti-aliasing, so the next line turns anti-aliasing back on.
            mOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mOldPrice.getPaint().setAntiAlias(true);
        } else {
            mOldPrice.setVisibility(View.GONE);
        }
        // Passes the dialog itself so the callback can dismiss it or read its state.
        mConfirmVg.setOnClickListener($ -> {
            if (mDialogConsumer != null) {
                mDialogConsumer.accept(this);
            }
        });
        // Scales the confirm area while it is pressed. Returning false leaves the event
        // unconsumed, so the click listener above still fires.
        mConfirmVg.setOnTouchListener(($, e) -> {
            HUtils.touchScaleView($, e, 0.95f);
            return false;
        });
        switch (mParams.type) {
            case TYPE_VIDEO:
                mCoverIv.setImageResource(R.drawable.img_bug_video);
                break;
            case TYPE_MUSIC:
                mCoverIv.setImageResource(R.drawable.img_bug_music);
                break;
        }
        mCloseIv.setOnClickListener($ -> dismiss());
    }

    @Override
    protected void setWindowParams() {
        // Width is 81% of SizeX.WIDTH, truncated to an int. For example, 1080 * 0.81 = 874.8 gives
        // 874 px. Height wraps the content.
        setDialogAttributes((int) (SizeX.WIDTH * 0.81f), WRAP, 1f, 0, Gravity.CENTER);
    }

    public void show(Params params, Consumer<BuyDialog> consumer) {
        mParams = params;
        mDialogConsumer = consumer;
        super.show();
    }

    @Override
    public void dismiss() {
        // Runs the parent dismiss first and then strips the blur that initViewOnCreate added to
        // the Activity's content view.
        super.dismiss();
        BlurryUtils.deleteBlur((ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content));
    }

}
