package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elsaria.haier.com.elsaria.R;

/**
 * The older screens' title bar (layout view_title_bar): a left button (text, icon or both), the
 * title in the middle, and on the right a text button, an image button and a second image before
 * it ("right first").
 */
public class TitleBar extends RelativeLayout {

    private TextView  mLeftTv;
    private TextView  mTitleTv;
    private TextView  mRightTv;
    private ImageView mRightIv;
    private ImageView mRightFirstIv;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);
        mLeftTv = findViewById(R.id.title_bar_left_tv);
        mTitleTv = findViewById(R.id.title_bar_title_tv);
        mRightTv = findViewById(R.id.title_bar_right_tv);
        mRightIv = findViewById(R.id.title_bar_right_iv);
        mRightFirstIv = findViewById(R.id.title_bar_right_first_iv);
    }

    public void setTitleBarText(String title) {
        mTitleTv.setText(title);
    }

    /** In sp. */
    public void setTitleTextSize(float size) {
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTypeface(Typeface typeface) {
        mTitleTv.setTypeface(typeface);
    }

    /** A colour value (not a resource id) for the bar's background. */
    public void setTitleBarColor(int color) {
        setBackgroundColor(color);
    }

    public void setLeftDrawable(int drawable) {
        mLeftTv.setVisibility(VISIBLE);
        mLeftTv.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    public void setLeftText(String text) {
        mLeftTv.setVisibility(VISIBLE);
        mLeftTv.setText(text);
    }

    /** The icon goes before the text when leftOrRight is true, after it otherwise. */
    public void setLeftTextAndIcon(String text, int drawable, boolean leftOrRight) {
        setTextAndIcon(mLeftTv, text, drawable, leftOrRight);
    }

    public void setLeftVisibility(int visibility) {
        mLeftTv.setVisibility(visibility);
    }

    public void setRightDrawable(int drawable) {
        mRightIv.setVisibility(VISIBLE);
        mRightIv.setImageResource(drawable);
    }

    public void setRightText(String text) {
        mRightTv.setVisibility(VISIBLE);
        mRightTv.setText(text);
    }

    /** In sp. */
    public void setRightTextSize(float size) {
        mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** The icon goes before the text when leftOrRight is true, after it otherwise. */
    public void setRightTextAndIcon(String text, int drawable, boolean leftOrRight) {
        setTextAndIcon(mRightTv, text, drawable, leftOrRight);
    }

    /** The right text and the right image together. */
    public void setRightVisibility(int visibility) {
        mRightTv.setVisibility(visibility);
        mRightIv.setVisibility(visibility);
    }

    public void setRightFirstDrawable(int drawable) {
        mRightFirstIv.setVisibility(VISIBLE);
        mRightFirstIv.setImageResource(drawable);
    }

    public void setRightFirstVisibility(int visibility) {
        mRightFirstIv.setVisibility(visibility);
    }

    public ImageView getIvRight() {
        return mRightIv;
    }

    public void setTitleBarLeftClick(View.OnClickListener listener) {
        mLeftTv.setOnClickListener(listener);
    }

    /** The right text and the right image share the listener. */
    public void setTitleBarRightClick(View.OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
        mRightIv.setOnClickListener(listener);
    }

    public void setTitleBarRightFirstClick(View.OnClickListener listener) {
        mRightFirstIv.setOnClickListener(listener);
    }

    public void setTitleBarTitleClick(View.OnClickListener listener) {
        mTitleTv.setOnClickListener(listener);
    }

    private static void setTextAndIcon(TextView view, String text, int drawable, boolean leftOrRight) {
        view.setVisibility(VISIBLE);
        view.setText(text);
        if (leftOrRight) {
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        }
    }
}
