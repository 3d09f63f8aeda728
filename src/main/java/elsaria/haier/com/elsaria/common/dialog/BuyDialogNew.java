/*
 * Shows the purchase prompt as an AppDialog whose contents come from a Bundle passed to the
 * constructor. The @Lookup fields are filled from that Bundle by BuyDialogNew_LOOKUP, and each
 * keeps its initializer value when its key is absent. initOnCreate then fills the views, hides the
 * old price when it is empty, and picks a cover and a video flag from mType. When the flag is set,
 * both the confirm tap and the dismiss listener post VideoEvent.postDeleteBlure(). newInst never
 * writes KEY_OLD_PRICE, so dialogs built through it always hide the old-price view.
 */
package elsaria.haier.com.elsaria.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quamenia.app.business.util.CommUtil;
import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.app.AppDialog;
import com.telvarix.component.basic.app.data.DialogAttr;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;

/******
 * 介绍    : 购买对话框
 ******/
public class BuyDialogNew extends AppDialog {

    /**
     * Type values for KEY_TYPE. TYPE_ANIMA also marks the dialog as a video one.
     */
    public static final int TYPE_MUSIC  = 0;
    public static final int TYPE_ANIMA  = 1;

    public static final String KEY_TYPE             = "KEY_TYPE";
    public static final String KEY_TITLE            = "KEY_TITLE";
    public static final String KEY_DESC             = "KEY_DESC";
    public static final String KEY_ACTION_TEXT      = "KEY_ACTION_TEXT";
    public static final String KEY_OLD_PRICE        = "KEY_OLD_PRICE";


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
    @BindView(R.id.old_price_tv)
    TextView mOldPriceTv;


    @Lookup(KEY_TYPE)
    int    mType    = 0;
    @Lookup(KEY_TITLE)
    String mTitle   = "";
    @Lookup(KEY_DESC)
    String mDesc    = "";
    @Lookup(KEY_ACTION_TEXT)
    String mActionText  = "";
    @Lookup(KEY_OLD_PRICE)
    String mOldPrice    = "";
    /**
     * Becomes true only in initOnCreate for TYPE_ANIMA; it decides whether confirm and dismiss
     * post the delete-blur event.
     */
    private boolean mIsVideo = false;
    private Consumer<BuyDialogNew> mBuyListener;

    public BuyDialogNew(Context context, Bundle bundle) {
        super(context, bundle);
    }

    public static BuyDialogNew newInst(Context context, int type, String title, String desc,
                                       String action, Consumer<BuyDialogNew> listener) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_DESC, desc);
        bundle.putString(KEY_ACTION_TEXT, action);
        // The Bundle goes to the constructor, from which the @Lookup fields are read.
        BuyDialogNew fragment = new BuyDialogNew(context, bundle);
        fragment.setBuyListener(listener);
        return fragment;
    }

    @Override
    protected void initOnCreate() {
        mTitleTv.setText(mTitle);
        mDescTv.setText(mDesc);
        mActionBtn.setText(mActionText);


        if (!TextUtils.isEmpty(mOldPrice)) {
            mOldPriceTv.setText(mOldPrice);
            // setFlags leaves only the strike-through flag set, so anti-aliasing is switched back
            // on right after.
            mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mOldPriceTv.getPaint().setAntiAlias(true);
        } else {
            mOldPriceTv.setVisibility(View.GONE);
        }

        mConfirmVg.setOnClickListener($ -> {
            if (mBuyListener != null) {
                mBuyListener.accept(this);
            }
            // The buy callback runs first, then the blur-removal event is posted for video-type
            // dialogs.
            if (mIsVideo) {
                VideoEvent.postDeleteBlure();
            }
        });
        // Presses on the confirm area shrink it to 95% scale, the same factor the other purchase
        // dialogs use.
        CommUtil.setViewTouch(mConfirmVg, 0.95f);
        switch (mType){
            case TYPE_MUSIC:{
                //音频类型
                mCoverIv.setImageResource(R.drawable.img_bug_music);
                break;
            }
        case TYPE_ANIMA:{
            //动画类型
            mIsVideo = true;
            mCoverIv.setImageResource(R.drawable.video_charging_bg_head);
            break;
        }
            // Types other than TYPE_MUSIC and TYPE_ANIMA keep the layout's cover and leave
            // mIsVideo false.
            default:
                break;
        }
        mCloseIv.setOnClickListener($ -> dismiss());
        // Every dismissal path, whether the close icon or any other, posts the delete-blur event
        // for video-type dialogs.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mIsVideo){
                    VideoEvent.postDeleteBlure();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.comm_bug_dialog;
    }

    @Override
    protected void initOnShow() {

    }

    @Override
    protected DialogAttr getAttr() {
        // A width of -1 equals ViewGroup.LayoutParams.MATCH_PARENT and a height of -2 equals
        // WRAP_CONTENT, centered.
        return new DialogAttr(-1, -2, Gravity.CENTER);
    }


    public void setBuyListener(Consumer<BuyDialogNew> buyListener) {
        mBuyListener = buyListener;
    }

}
