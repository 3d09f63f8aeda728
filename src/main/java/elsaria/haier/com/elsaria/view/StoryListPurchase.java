/*
 * A purchase bar for the bottom of a story list. A boolean XML attribute, read once at
 * construction, selects a course layout or a story layout. setPriceTv then shows the current price
 * with an optional struck-through original price, formatted to suit that layout, and taps on the
 * bar go to a PurchaseStoryListener.
 */
package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allevia.common.x.EmptyX;

import elsaria.haier.com.elsaria.R;

/**
 * 故事内部列表最底部的购买布局
 */
public class StoryListPurchase extends LinearLayout {
    private ConstraintLayout mLayout;

    /**
     * The two original-price views are always shown or hidden together.
     */
    private TextView mOldPirce0Tv;
    private TextView mOldPirce1Tv;
    private TextView mNewPriceTv;

    /**
     * Present only in the course layout; they stay null for the story layout.
     */
    private TextView mNewPricePreTv;
    private TextView mNewPriceAftTv;

    /**
     * Selects both the inflated layout and the price format in setPriceTv.
     */
    private boolean mIsCourseLayout = false;

    /**
     * Taps on the bar are ignored while this is null.
     */
    public PurchaseStoryListener mPurchaseListener;

    public StoryListPurchase(Context context) {
        this(context, null);
    }

    public StoryListPurchase(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryListPurchase(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StoryListPurchase);
        // Read before inflating because it decides which layout is inflated.
        mIsCourseLayout = array.getBoolean(0, false);
        if (mIsCourseLayout) {
            inflate(context, R.layout.story_course_purchase_layout, this);
        } else {
            inflate(context, R.layout.story_list_purchase_layout, this);
        }
        initViews();
    }

    private void initViews() {
        mLayout = findViewById(R.id.purchase_layout);
        mNewPriceTv = findViewById(R.id.price_new_tv);
        mOldPirce0Tv = findViewById(R.id.price_old_0_tv);
        mOldPirce1Tv = findViewById(R.id.price_old_1_tv);
        // setFlags replaces every paint flag with strike-through, dropping anti-aliasing, so the
        // next line turns it back on.
        mOldPirce1Tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mOldPirce1Tv.getPaint().setAntiAlias(true);
        if (mIsCourseLayout) {
            mNewPricePreTv = findViewById(R.id.price_new_pre_tv);
            mNewPriceAftTv = findViewById(R.id.price_new_aft_tv);
        }
        // ViewCompat.setElevation takes pixels, so this is 4px, not 4dp.
        ViewCompat.setElevation(mLayout, 4);
        mLayout.setOnClickListener(view -> {
            if (mPurchaseListener != null) {
                mPurchaseListener.purchaseStory(view);
            }
        });
    }

    /**
     * A null or empty mOriPrice, as judged by EmptyX, means no original price is shown.
     */
    public void setPriceTv(float mCurPrice, String mOriPrice) {
        if (mIsCourseLayout) {
            setCoursePrice(mCurPrice, mOriPrice);
        } else {
            setCoverPrice(mCurPrice, mOriPrice);
        }
    }

    /**
     * Example: 9.9f with "19.9" shows "优惠价：9.9元" and a struck "19.9元"; with an empty original it
     * shows "购买：9.9元"; a float such as 10f prints as "10.0".
     */
    private void setCoverPrice(float mCurPrice, String mOriPrice) {
        if (EmptyX.isEmpty(mOriPrice)) {
            mNewPriceTv.setText("购买：" + mCurPrice + "元");
            setOldPriceVisibleGone(false);
        } else {
            mNewPriceTv.setText("优惠价：" + mCurPrice + "元");
            mOldPirce1Tv.setText(mOriPrice + "元");
            setOldPriceVisibleGone(true);
        }
    }

    /**
     * Splits the text into prefix, number and suffix views, so it relies on the course layout's
     * extra views.
     */
    private void setCoursePrice(float mCurPrice, String mOriPrice) {
        if (EmptyX.isEmpty(mOriPrice)) {
            mNewPricePreTv.setText("购买: ");
            mNewPriceTv.setText(String.valueOf(mCurPrice));
            mNewPriceAftTv.setText("元");
            setOldPriceVisibleGone(false);
        } else {
            mNewPricePreTv.setText("限时优惠: ");
            mNewPriceTv.setText(String.valueOf(mCurPrice));
            mNewPriceAftTv.setText("元");
            mOldPirce1Tv.setText(mOriPrice + "元");
            setOldPriceVisibleGone(true);
        }
    }

    /*
     * 显示或隐藏原价的textView
     * */
    public void setOldPriceVisibleGone(boolean state) {
        mOldPirce0Tv.setVisibility(state ? VISIBLE : GONE);
        mOldPirce1Tv.setVisibility(state ? VISIBLE : GONE);
    }

    public void setPurchaseListener(PurchaseStoryListener listener) {
        mPurchaseListener = listener;
    }

    public interface PurchaseStoryListener {
        void purchaseStory(View view);
    }

    public void setCourseLayout(boolean isCourse) {
        // Affects only later routing in setPriceTv; the views are inflated once, in the
        // constructor.
        this.mIsCourseLayout = isCourse;
    }
}
