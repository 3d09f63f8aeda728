/*
 * A row item that inflates personal_body_rect_item into itself and fills its cover image, title,
 * content text and end arrow from PersonalBodyView XML attributes. Setters and hide methods change
 * those child views later.
 */
package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import elsaria.haier.com.elsaria.R;

/**
 * 我的主页面主体部分的item控件
 */
public class PersonalBodyViewRect extends ConstraintLayout {
    private ImageView mCoverIv;

    private TextView mTitleTv;
    private TextView mContentTv;
    /**
     * Gray unless the styleable entry at index 4 supplies a color; it is applied to both title and
     * content.
     */
    private int mTextColor = Color.GRAY;
    /**
     * Used only for the content text; TextView.setTextSize(float) reads it as scaled pixels.
     */
    private float mTextSize = 12f;
    private ImageView mArrowIv;
    private String mText;
    private String mContent;
    private Drawable mSrc;
    private Drawable mArrow;

    public PersonalBodyViewRect(Context context) {
        // Chains to the two-argument constructor so instances made in code also inflate and bind
        // their children.
        this(context,null);
    }

    public PersonalBodyViewRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }

    public PersonalBodyViewRect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void initAttr(Context ctx, AttributeSet attrs) {
        // Must run first, because every step below writes into the inflated children.
        initViews(ctx);
        TypedArray array = ctx.obtainStyledAttributes(attrs, R.styleable.PersonalBodyView);
        // The numbers are positions in the PersonalBodyView styleable array; each missing entry
        // yields null, leaving the layout's own value.
        mSrc = array.getDrawable(2);
        mText = array.getString(3);
        mContent = array.getString(1);
        mArrow = array.getDrawable(0);
        mTextColor = array.getColor(4, mTextColor);
        // All reads happen before recycle, since the array must not be used afterwards.
        array.recycle();
        mContentTv.setTextSize(mTextSize);
        if (mSrc != null) mCoverIv.setImageDrawable(mSrc);
        if (mText != null) mTitleTv.setText(mText);
        // getColor falls back to gray, so this is skipped only when a color of 0 is given
        // explicitly.
        if (mTextColor != 0){
            mTitleTv.setTextColor(mTextColor);
            mContentTv.setTextColor(mTextColor);
        }
        if (mContent != null) mContentTv.setText(mContent);
        if (mArrow != null) mArrowIv.setImageDrawable(mArrow);
    }

    private void initViews(Context context) {
        // Passing this as root attaches the inflated views here, so the lookups below search this
        // layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.personal_body_rect_item, this);
        mCoverIv = view.findViewById(R.id.personal_icon);
        mTitleTv = view.findViewById(R.id.personal_title_tv);
        mContentTv = view.findViewById(R.id.personal_content_tv);
        mArrowIv = view.findViewById(R.id.personal_end_tv);
    }

    /**
     * res is a drawable resource id.
     */
    public void setCoverIv(int res) {
        mCoverIv.setImageResource(res);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setContent(String content) {
        mContentTv.setText(content);
    }

    /**
     * GONE also frees the space in layout; hideCount does the same for the content text.
     */
    public void hideArrow() {
        mArrowIv.setVisibility(GONE);
    }

    public void hideCount() {
        mContentTv.setVisibility(GONE);
    }

    /**
     * hideCover and hideIcon both act on the cover image view.
     */
    public void hideCover() {
        mCoverIv.setVisibility(GONE);
    }

    public void hideIcon() {
        mCoverIv.setVisibility(GONE);
    }

}
