/*
 * An image view that can fix its height from its width using a width-to-height ratio from XML or
 * setRatio. It also darkens its drawable while pressed.
 */
package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import elsaria.haier.com.elsaria.R;

/**
 * 支持宽高比的图片
 */
public class RatioImageView extends AppCompatImageView {
    /**
     * Width divided by height; 0 means no ratio, so normal measuring applies.
     */
    private float mRatio = 0;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Styleable index 0, defaulting to 0 when the attribute is absent.
        mRatio = typedArray.getFloat(0, 0);
        typedArray.recycle();
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect at the next measure pass; no new layout is requested here.
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a width of 600 with ratio 1.5 yields an EXACTLY height of 400; the int cast
        // truncates fractions.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mRatio != 0) {
            // The height spec from the parent is discarded and replaced.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / mRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Drawable drawable = getDrawable();
                if (drawable == null) break;
                // mutate keeps the filter off other views that share this drawable's state;
                // MULTIPLY with gray darkens the picture.
                drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
            // Clearing on cancel too removes the tint when the gesture is intercepted or leaves
            // the view.
            case MotionEvent.ACTION_CANCEL:
                Drawable drawable1 = getDrawable();
                if (drawable1 == null) break;
                drawable1.mutate().clearColorFilter();
                break;
            default:
                break;
        }
        // The tint is only visual; super still handles clicks and long presses.
        return super.onTouchEvent(event);
    }
}
